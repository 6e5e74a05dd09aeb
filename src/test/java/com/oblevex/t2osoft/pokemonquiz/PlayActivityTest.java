/*
 * Drives PlayActivity over the stored question documents, starting at the default level 1 with 40
 * balls. start() waits for document 1's image, 200 high in the 200 x 200 view, so every test
 * begins with the question loaded. The tests cover a right answer typed with padding and other
 * case, a wrong and an empty answer, and help with enough and with too few balls.
 */
package com.oblevex.t2osoft.pokemonquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevex.t2osoft.pokemonquiz.dialog.NextDialog;
import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;
import com.oblevex.t2osoft.pokemonquiz.view.PlayActivity;
import com.oblevex.t2osoft.pokemonquiz.view.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private PlayActivity activity;
    private EditText answer;

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        answer = activity.findViewById(R.id.edt_answer);
        // Without this wait, no question would be loaded yet: check would show the wrong-answer
        // toast and help would do nothing.
        assertEquals(200, Idle.untilImageHeight(activity.findViewById(R.id.img_pokemon)));
    }

    private int saved(String key, int defValue) {
        return SharedPreferencesUtils.get(activity, key, defValue);
    }

    @Test
    public void rightAnswerPassesTheLevelAndNextShowsTheNextQuestion() throws InterruptedException {
        start();
        // Padding and lower case still match, since the answer is trimmed and compared ignoring
        // case.
        answer.setText("  bulbasaur ");
        activity.findViewById(R.id.btn_check).performClick();
        assertEquals(2, saved(StringUltils.LEVEL, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NextDialog && dialog.isShowing());
        assertEquals("Bulbasaur", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());

        dialog.findViewById(R.id.btn_next).performClick();
        assertFalse(dialog.isShowing());
        // Next reloads the screen for level 2, which clears the answer.
        assertEquals("", answer.getText().toString());
        ImageView image = activity.findViewById(R.id.img_pokemon);
        // Cleared so the wait ends on level 2's image, 175 high, not on the one still shown.
        image.setImageDrawable(null);
        assertEquals(175, Idle.untilImageHeight(image));
    }

    @Test
    public void wrongOrEmptyAnswerKeepsTheLevel() throws InterruptedException {
        start();
        String[] answers = {"Ivysaur", ""};
        for (int i = 0; i < answers.length; i++) {
            answer.setText(answers[i]);
            activity.findViewById(R.id.btn_check).performClick();
            // The level stays 1 and each try adds exactly one toast.
            assertEquals(1, saved(StringUltils.LEVEL, 1));
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Sai rồi, thử lại nhé", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void helpSpendsTenBallsForTheName() throws InterruptedException {
        start();
        activity.findViewById(R.id.btn_help).performClick();
        // 40 - 10 = 30, both in the store and on the label.
        assertEquals(30, saved(StringUltils.BALL, 40));
        assertEquals("Bulbasaur", answer.getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_ball)).getText().toString());
    }

    @Test
    public void helpWithTooFewBallsTakesNone() throws InterruptedException {
        // Stored before start so initData reads 5, fewer than the 10 that help costs.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), StringUltils.BALL, 5);
        start();
        activity.findViewById(R.id.btn_help).performClick();
        assertEquals(5, saved(StringUltils.BALL, 40));
        assertEquals("", answer.getText().toString());
    }
}
