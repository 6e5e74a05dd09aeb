/*
 * Exercises GetCoinsActivity's ways to earn balls, each test starting from the default 40. Every
 * tap idles the main looper afterwards, so work posted by the click has run before the saved count
 * and the dialog on screen are read. A reward shows NhanThuongDialog with its amount.
 * BillingClient answers unpaid unless payNextFlow was called just before.
 */
package com.oblevex.t2osoft.pokemonquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.oblevex.t2osoft.pokemonquiz.dialog.DaNhanThuongDialog;
import com.oblevex.t2osoft.pokemonquiz.dialog.NhanThuongDialog;
import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;
import com.oblevex.t2osoft.pokemonquiz.view.GetCoinsActivity;
import com.oblevex.t2osoft.pokemonquiz.view.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GetCoinsActivityTest {
    /**
     * A new activity per test, since JUnit builds the class anew for every test method; setup()
     * takes it through resume.
     */
    private final GetCoinsActivity activity = Robolectric.buildActivity(GetCoinsActivity.class).setup().get();

    private int ball() {
        return SharedPreferencesUtils.get(activity, StringUltils.BALL, 40);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen is of this type, and OK dismisses it. */
    private static Dialog dismissWithOk(Class<? extends Dialog> type) {
        // This is the latest dialog shown, and it stays the latest after it is dismissed, so the
        // isShowing check is needed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /** The reward dialog on screen shows "+coin". */
    private static void assertReward(int coin) {
        Dialog dialog = dismissWithOk(NhanThuongDialog.class);
        assertEquals("+" + coin, ((TextView) dialog.findViewById(R.id.tv_ball)).getText().toString());
    }

    @Test
    public void checkInGivesThirtyOnceADay() {
        tap(R.id.btn_diem_danh);
        assertEquals(70, ball());
        Calendar today = Calendar.getInstance();
        // CHECK_TIME is day-month-year with Calendar's 0-based month, so the first month is stored
        // as 0.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "-" + today.get(Calendar.MONTH) + "-" + today.get(Calendar.YEAR),
                SharedPreferencesUtils.get(activity, StringUltils.CHECK_TIME, ""));
        assertReward(30);

        // A second claim the same day adds nothing and shows DaNhanThuongDialog.
        tap(R.id.btn_diem_danh);
        assertEquals(70, ball());
        dismissWithOk(DaNhanThuongDialog.class);
    }

    @Test
    public void watchedVideoGivesTwenty() {
        tap(R.id.btn_watch_video);
        // One tap plays the video through all its listener calls at once: 40 + 20 = 60.
        assertEquals(60, ball());
        assertReward(20);
        // A later video closed early gives nothing.
        activity.onRewardedVideoAdClosed();
        // The latest dialog is still the dismissed reward, so no new one was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backEndsTheScreen() {
        tap(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidPurchaseGivesNothing() {
        // Unpaid, the flow reports USER_CANCELED with no purchase, so no balls are added and no
        // dialog appears.
        tap(R.id.btn_buy_100);
        assertEquals(40, ball());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidPacksCreditTheirBallsAndAreConsumed() {
        int[] packs = {R.id.btn_buy_100, R.id.btn_buy_250, R.id.btn_buy_600, R.id.btn_buy_1500, R.id.btn_buy_100};
        int[] coins = {100, 250, 600, 1500, 100};
        int expected = 40;
        // The last pack is bought a second time: only a consumed purchase can be bought again.
        for (int i = 0; i < packs.length; i++) {
            // Only the very next flow is paid, so this comes before every tap.
            BillingClient.payNextFlow();
            tap(packs[i]);
            // Running total: 140, 390, 990, 2490, then 2590.
            expected += coins[i];
            assertEquals(expected, ball());
            assertReward(coins[i]);
        }
    }
}
