/*
 * Lets a test wait for an image load that finishes off the test thread. It returns the loaded
 * bitmap's height so the caller can tell which document's image arrived.
 */
package com.oblevex.t2osoft.pokemonquiz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

/** Idles the main looper while Glide loads on its own threads. */
final class Idle {

    /**
     * The height of the image that reaches the view, once Glide has set it: fitted to the 200 x 200 view,
     * document n's placeholder (64 x (72 - 8n) pixels) is 225 - 25n high. Default graphics keep no pixels.
     */
    static int untilImageHeight(ImageView view) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds; with no bitmap by then, the line
        // below throws and fails the test.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
    }
}
