package com.veldelia.hui.alliance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridador.base.manager.SharedManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** A logged-in VIP user (level 2) for the tests of jobs that need one, and ways to click screens and call the server. */
public abstract class BillTestBase extends AppTestBase {

    protected String phone;
    protected String token;
    protected SharedManager s;

    @Before
    public void login() {
        phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        token = login(phone).get("token").getAsString();
        s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
        s.putBoolean("IS_LOGIN", true);
        s.putInt("USER_LEVEL", 2);
        SPUtils.savePhone(phone);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Clicks the view under root that shows exactly this text, or the nearest parent of it that takes clicks. */
    protected static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            return view.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Calls a path of the server with these name/value pairs as its query; returns the reply. */
    protected static JsonObject call(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(server.url() + "/" + path + query).openStream()) {
            return JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
