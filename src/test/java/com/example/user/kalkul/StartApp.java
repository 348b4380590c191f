package com.example.user.kalkul;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import wpsoft.id.kalkul.R;

/**
 * The start (README): runs the launcher activity against the stand-in, as on a device, and saves a
 * picture of what the main screen shows (-Dshot=FILE, else target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.fresh();
        utmf menu = Robolectric.buildActivity(utmf.class).setup().get();
        TextView names = menu.findViewById(R.id.txvwname);
        // The names arrive asynchronously on the main looper, so the screen is drawn only after
        // they do.
        StandIn.until(() -> names.getText().length() > 0);

        View screen = menu.getWindow().getDecorView();
        // Sized to the decor view, which setup() has already measured and laid out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/main-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: " + names.getText() + " -> saved " + System.getProperty("shot", "target/main-screen.png"));
    }
}
