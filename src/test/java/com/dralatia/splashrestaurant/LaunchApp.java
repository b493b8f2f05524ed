/*
 * Launches the app from its launcher entry and waits for pending work to finish. It then draws the
 * window the app lands on into a bitmap, saves that as a PNG and prints the landing activity's
 * name with the stored product count.
 */
package com.dralatia.splashrestaurant;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (bash run.sh start): launches Splash as the launcher does, against the stand-ins, and
 * saves the screen the app lands on as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity landed = AppDriver.launch();
        AppDriver.idle();
        View screen = landed.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app landed on " + landed.getClass().getSimpleName() + " with "
                + AppDriver.rows("product") + " products stored; its screen: target/screen.png");
    }
}
