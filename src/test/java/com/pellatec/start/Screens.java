/*
 * Records what an activity's screen holds. show draws the window's decor view into a bitmap and
 * saves it as a numbered PNG under target/screens. It then prints the activity's visible texts,
 * gathered by texts, followed by the picture's path. showDialogText prints only a dialog's
 * message. The static count numbers the pictures in call order across the whole run.
 */
package com.pellatec.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows what a screen holds: its visible texts on the console and a PNG of its window.
 */
final class Screens {
    /**
     * A relative path, resolved against the working directory of the test run.
     */
    static final File DIR = new File("target/screens");
    /**
     * Incremented before use, so the first picture is "01-name.png"; %02d only pads, so the
     * hundredth picture becomes "100-name.png".
     */
    private static int count;

    private Screens() {
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        DIR.mkdirs();
        File png = new File(DIR, String.format("%02d-%s.png", ++count, name));
        // Bitmap.createBitmap rejects a zero width or height, so a window that has not been laid
        // out still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // After drawing, so that lists have made their rows
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts(root, new ArrayList<String>())) {
            System.out.println("   " + text);
        }
        System.out.println("   picture: " + png.getPath());
    }

    static void showDialogText(String name, CharSequence message) {
        System.out.println("== " + name + " (dialog)");
        System.out.println("   " + message);
    }

    private static List<String> texts(View view, List<String> out) {
        // Both INVISIBLE and GONE views are skipped together with all their children; walking down
        // from the root keeps any hidden ancestor's texts out.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped so that blank labels don't add empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        // Returns the list it was given, so show can pass in a new list and loop over the result.
        return out;
    }
}
