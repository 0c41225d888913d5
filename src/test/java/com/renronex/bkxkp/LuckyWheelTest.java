/*
 * Robolectric tests for the lucky wheel dialog that AppActivity.getActivitiesPrize opens. Each
 * test sets startTime back by a chosen number of minutes to fake the time since the last spin,
 * then idles the main looper by Robolectric time so the dialog, the spin and the alerts run. Setup
 * turns the isshowActiveUI switch on and teardown turns it off.
 */
package com.renronex.bkxkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.renronex.luck.ui.LuckPanDialog;
import com.renronex.luck.view.Turnplate;
import com.renronex.mxzdy.luck.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the lucky wheel. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    @Before
    public void start() throws Exception {
        EngineLog.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.isshowActiveUI = 1;
    }

    @After
    public void switchOff() {
        AppActivity.isshowActiveUI = 0;
    }

    private void openAfterMinutes(long minutes) {
        // startTime is kept in whole minutes since the epoch, so subtracting from the current
        // minute makes exactly that many minutes appear to have passed.
        AppActivity.startTime = System.currentTimeMillis() / 60000 - minutes;
        AppActivity.getActivitiesPrize();
        // 600 ms of looper time lets the dialog or the toast appear.
        idle(Duration.ofMillis(600));
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void wheelIsClosedWhenSwitchedOffOrCoolingDown() {
        AppActivity.isshowActiveUI = 0;
        openAfterMinutes(60);
        assertEquals("活动暂未开放!", ShadowToast.getTextOfLatestToast());
        AppActivity.isshowActiveUI = 1;
        // With 4 minutes gone, the toast asks for 6 more, while the 10-minute case in the next
        // test opens the wheel.
        openAfterMinutes(4);
        assertEquals("6分钟后才能抽奖!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LuckPanDialog);
    }

    @Test
    public void spinGrantsThePrizeToTheEngineAfterConfirming() throws Exception {
        openAfterMinutes(10);
        LuckPanDialog wheel = (LuckPanDialog) ShadowDialog.getLatestDialog();
        // The wheel must show nine prize slots.
        assertEquals(9, ((Turnplate) wheel.findViewById(R.id.rotatePan)).getRadioList().size());
        // Setting prize directly fixes where the wheel stops. The alert below shows what slot 3
        // grants.
        wheel.prize = 3;
        wheel.findViewById(R.id.go).performClick();
        // Four seconds of looper time lets the spin finish and the result alert show.
        idle(Duration.ofSeconds(4));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("恭喜获得：安全护盾+2", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // This minute is taken before the click, so startTime, which is reset on confirm, must be
        // at least this value.
        long clicked = System.currentTimeMillis() / 60000;
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wheel.isShowing());
        // Confirming closes the wheel and sends the engine a call carrying slot 3 and amount 2 on
        // the GL thread.
        EngineLog.awaitGlCall("putActivitiesPrize(1, [3], [2])");
        assertTrue(AppActivity.startTime >= clicked);
    }

    @Test
    public void closeGrantsNothing() throws Exception {
        openAfterMinutes(30);
        LuckPanDialog wheel = (LuckPanDialog) ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.close).performClick();
        idle(Duration.ofSeconds(2));
        assertFalse(wheel.isShowing());
        // A real-time wait gives any GL-thread call time to land before the check that no prize
        // call was made.
        Thread.sleep(200);
        assertFalse(EngineLog.text().contains("putActivitiesPrize"));
    }
}
