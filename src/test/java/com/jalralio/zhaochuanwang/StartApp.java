/*
 * A start command run by hand rather than in the test suite. It launches the app, then prints the
 * top screen's name and visible texts and saves a PNG of it. It waits in real time, with 50 ms
 * sleeps and idling of the main looper, until the splash leaves, then records the next screen the
 * same way. It does not call AppRun.reset, so the splash timer runs on the normal clock.
 */
package com.jalralio.zhaochuanwang;

import static com.jalralio.zhaochuanwang.AppRun.top;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalralio.zhaochuanwang.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not in the test run): prints each screen, saving a PNG of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Numbers the printed screens and the PNG file names, counting from 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.launch();
        show(activity);
        // Ends only once the top fragment is no longer the splash, which takes as long as the
        // splash really lasts.
        while (top(activity) instanceof SplashFragment) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(activity);
    }

    private void show(MainActivity activity) throws Exception {
        Fragment top = top(activity);
        // An empty container is the main screen, so a null top is named "MainScreen".
        String name = top == null ? "MainScreen" : top.getClass().getSimpleName();
        View decor = activity.getWindow().getDecorView();
        List<CharSequence> texts = new ArrayList<>();
        collectTexts(decor, texts);
        // The "target" directory must already exist, or FileOutputStream throws.
        String file = "target/screen-" + (++screens) + "-" + name + ".png";
        System.out.println("Screen " + screens + ": " + name + ", texts " + texts + ", saved as " + file);
        // The decor view must already have a laid-out size, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the views depth-first in child order. Buttons are TextViews, so their labels are
     * collected too.
     */
    private static void collectTexts(View view, List<CharSequence> texts) {
        // A hidden TextView is skipped entirely, and being a TextView it is never searched as a
        // group.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
