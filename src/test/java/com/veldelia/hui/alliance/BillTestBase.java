package com.veldelia.hui.alliance;

import android.app.Dialog;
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
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** A logged-in VIP user (level 2) for the media, bill and top-up tests, and ways to read and click screens. */
public abstract class BillTestBase extends AppTestBase {

    protected String phone;
    protected String token;
    protected SharedManager s;

    @Before
    public void login() {
        phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        token = server.tokenOf(phone);
        s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
        s.putBoolean("IS_LOGIN", true);
        s.putString("TOKEN", token);
        s.putInt("USER_LEVEL", 2);
        SPUtils.saveToken(token);
        SPUtils.savePhone(phone);
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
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

    protected static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(server.url() + "/" + path).openStream()) {
            return JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
