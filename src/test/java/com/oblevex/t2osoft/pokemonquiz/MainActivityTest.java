/*
 * Launches the app from its launcher intent with level 3 saved, then checks the level grid and
 * where each tap leads. Passed and current levels show their number with the lock hidden, and only
 * the current one shows tv_play. The first locked level shows its number in tv_level_lock. Taps
 * are read back as the next started intent, which Robolectric records instead of opening the
 * screen.
 */
package com.oblevex.t2osoft.pokemonquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;
import com.oblevex.t2osoft.pokemonquiz.view.GetCoinsActivity;
import com.oblevex.t2osoft.pokemonquiz.view.InfoPokemonActivity;
import com.oblevex.t2osoft.pokemonquiz.view.MainActivity;
import com.oblevex.t2osoft.pokemonquiz.view.PlayActivity;
import com.oblevex.t2osoft.pokemonquiz.view.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app at its launcher: `mvn -B test -Dtest=MainActivityTest`. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsLevelMapAndOpensScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Saved before the activity is built, so the first adapter, set in onResume, reads level
        // 3.
        SharedPreferencesUtils.put(app, StringUltils.LEVEL, 3);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();
        // Idling lets the grid lay out, so view holders exist for positions 0 to 3.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 3; i++) {
            View item = item(activity, i);
            assertEquals(View.GONE, item.findViewById(R.id.layout_lock).getVisibility());
            assertEquals(String.valueOf(i + 1), ((TextView) item.findViewById(R.id.tv_level)).getText().toString());
            // With LEVEL 3, index 2 is the level to play.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, item.findViewById(R.id.tv_play).getVisibility());
        }
        // Index 3, which is level 4, is locked: its unlocked layout is hidden.
        assertEquals(View.GONE, item(activity, 3).findViewById(R.id.layout_unlock).getVisibility());
        assertEquals("4", ((TextView) item(activity, 3).findViewById(R.id.tv_level_lock)).getText().toString());

        // Index 0 is not the current level, so info opens with ID 1.
        item(activity, 0).findViewById(R.id.layout_unlock).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoPokemonActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("ID", -1));
        item(activity, 2).findViewById(R.id.layout_unlock).performClick();
        assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_get_coins).performClick();
        assertEquals(GetCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A level passed meanwhile shows as soon as the map is back.
        SharedPreferencesUtils.put(app, StringUltils.LEVEL, 4);
        // Resuming sets a new LevelAdapter that reads level 4.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, item(activity, 3).findViewById(R.id.tv_play).getVisibility());
    }

    private static View item(MainActivity activity, int position) {
        RecyclerView levels = activity.findViewById(R.id.rv_level);
        // The holder is null for a position that is not laid out, so this throws unless the grid
        // shows that item.
        return levels.findViewHolderForAdapterPosition(position).itemView;
    }
}
