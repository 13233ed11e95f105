/*
 * Finds the launcher activity through the package manager instead of naming it, drives it through
 * Robolectric's lifecycle and main looper, then reads the page URL and the root layout's last
 * child before rendering the window's decor view.
 */
package com.renlenix.appfe17385e77b444fa87d9b31bccc5177f;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.apache.cordova.DroidGap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The README's start, not a test: launches the app as Android does, prints what the screen holds
// and saves it as target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The launch intent for this package names whichever activity the manifest declares as the
        // launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.class.getPackage().getName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        DroidGap activity = (DroidGap) Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs work posted to the main thread, such as a banner's load result, before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) activity.appView.getParent();
        // With no banner added, the last child is the web view itself, which the check below
        // reports as false.
        View banner = root.getChildAt(root.getChildCount() - 1);
        System.out.println("activity: " + launcher.getName() + "\npage: " + shadowOf(activity.appView).getLastLoadedUrl()
                + "\nbanner below the page: " + (banner != activity.appView && banner.isShown()) + ", " + banner.getHeight() + "px high");
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream throws and the run fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
