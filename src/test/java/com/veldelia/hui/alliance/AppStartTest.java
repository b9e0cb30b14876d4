package com.veldelia.hui.alliance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bridador.base.widget.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The start: boots the manifest's launcher activity against the local server and lets the splash
 * run to the first screen a user sees (on a first launch the privacy dialog over the splash),
 * prints that screen's texts and saves its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void launchShowsThePrivacyDialogOverTheSplash() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(cls, launcher).setup().get();
        Dialog dialog = runUntilDialog();

        List<String> texts = Arrays.asList((texts(splash.getWindow().getDecorView()) + texts(dialog)).split("\n"));
        System.out.println("First screen: " + cls.getSimpleName() + " with a dialog");
        for (String text : texts) if (!text.isEmpty()) System.out.println("  " + text);
        File png = screenshot(splash, dialog);
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertTrue(texts.contains("同意"));
        assertTrue(texts.contains("不同意"));
    }

    /** Lets the delays (the splash's wait, the ad's countdown) pass until a dialog other than the loading one shows. */
    static Dialog runUntilDialog() throws Exception {
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static File screenshot(Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        View box = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawColor(0x99000000);
        canvas.translate((screen.getWidth() - box.getWidth()) / 2f, (screen.getHeight() - box.getHeight()) / 2f);
        box.draw(canvas);
        File png = new File("target", "start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
