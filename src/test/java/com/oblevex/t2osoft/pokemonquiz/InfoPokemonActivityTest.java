/*
 * Opens InfoPokemonActivity with an ID extra, as MainActivity does for a level already passed. It
 * checks the screen for a stored document, for a missing one, and for a close before the document
 * arrives.
 */
package com.oblevex.t2osoft.pokemonquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevex.t2osoft.pokemonquiz.view.InfoPokemonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoPokemonActivityTest {

    private static ActivityController<InfoPokemonActivity> start(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoPokemonActivity.class).putExtra("ID", id);
        return Robolectric.buildActivity(InfoPokemonActivity.class, intent);
    }

    @Test
    public void showsTheDocumentsNameAndImage() throws InterruptedException {
        InfoPokemonActivity activity = start(2).setup().get();
        // Document 2's image fitted to the 200 x 200 view is 225 - 25 x 2 = 175 high.
        assertEquals(175, Idle.untilImageHeight(activity.findViewById(R.id.img_pokemon)));
        assertEquals("Ivysaur", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void documentThatDoesNotExistLeavesTheScreenEmpty() {
        InfoPokemonActivity activity = start(700).setup().get();
        // Idling delivers the lookup's answer first, so the empty name and image are the final
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(null, ((ImageView) activity.findViewById(R.id.img_pokemon)).getDrawable());
    }

    @Test
    public void closeEndsTheScreenEvenBeforeTheDocumentArrives() {
        // Resumed, with the document still on its way.
        ActivityController<InfoPokemonActivity> controller = start(1).create().start().resume();
        controller.get().findViewById(R.id.btn_close).performClick();
        assertTrue(controller.get().isFinishing());
        // Destroying, then idling, hands the late document to a closed activity; the test passes
        // only if that throws nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
