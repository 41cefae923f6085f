package com.selberix.xdel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the backend replacement runs and the setting points the app at it
 * (XdelTestRunner), the launcher activity of the manifest is launched, the main looper runs a few
 * seconds of app time; then the activity shown and the texts on screen are printed and a PNG of the
 * top window is written. What a user does next is the app's.
 */
@RunWith(XdelTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XdelStart {

    private static final long RUN_MILLIS = 3000;

    @Test
    public void start() throws IOException {
        AppTestSupport app = AppTestSupport.launch();
        app.run(RUN_MILLIS);
        Activity shown = app.top();
        System.out.println("Backend replacement: " + System.getProperty(AppTestSupport.API_BASE_URL_PROPERTY));
        System.out.println("Activity shown: " + (shown == null ? "none, the app has closed" : shown.getClass().getName()));
        System.out.println("Texts on screen:");
        for (String text : AppTestSupport.textsOnScreen()) {
            System.out.println("  " + text);
        }
        View window = AppTestSupport.topWindow();
        if (window != null && window.getWidth() > 0 && window.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/xdel-start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Top window: " + png.getAbsolutePath());
        }
    }
}
