/*
 * Launches the app's launcher activity under Robolectric with native graphics, calls the render
 * view's run once on the test thread, and saves two PNG files under target: the drawn window and
 * the render view's own frame buffer. The launcher class comes from the package manager's launch
 * intent. The activity is then cast to SpiderGame to reach its renderView, so the launcher must be
 * that class.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (mvn -Pstart test): Robolectric as the host launches the manifest's launcher
 * activity, lets the render loop draw, and writes target/window.png and target/frame.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameSurfaceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        SpiderRenderView renderView = ((SpiderGame) activity).renderView;
        // The flag is set before run is called directly on this thread rather than on a thread of
        // its own.
        renderView.running = true;
        renderView.run();
        // Runs whatever the main looper has queued, so posted work lands before the window is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // Sized to the decor view after layout; a zero width or height makes createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        write(screenshot, "window.png");
        write(renderView.frameBuffer, "frame.png");
    }

    private static void write(Bitmap bitmap, String name) throws IOException {
        File file = new File("target", name);
        // The target directory must already exist, or FileOutputStream fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
