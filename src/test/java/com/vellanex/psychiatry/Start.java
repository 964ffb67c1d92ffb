/*
 * Looks up the package's launcher activity by intent, drives it through Robolectric's lifecycle,
 * then walks the grid's child cells and renders the window's decor view into a bitmap. The steps
 * only work in this order: setup() must have made the activity visible before the grid is read or
 * the decor view's size is used.
 */
package com.vellanex.psychiatry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part only, for the README's start command: starts the manifest's launcher activity
 * under Robolectric, prints the cells it shows and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Gives null when the manifest has no launcher activity, and the next statement would then
        // throw a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vellanex.psychiatry");
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
                .getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewGroup grid = activity.findViewById(R.id.grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Each cell must hold both views, or findViewById gives null; a ticked cell prints
            // like "Depression  [tick]".
            System.out.println(((TextView) cell.findViewById(R.id.grid_textId)).getText()
                    + (cell.findViewById(R.id.green_tick_image).getVisibility() == View.VISIBLE
                    ? "  [tick]" : ""));
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, which an unlaid-out window would have.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream fails if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }
}
