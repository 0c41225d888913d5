/*
 * Robolectric tests for purchases, the exit prompt and the customer-service links on AppActivity.
 * Purchases go through CarrierBilling, which answers unpaid unless setPaid(true) was called. The
 * outcome is checked in the engine log, the CarrierBilling log tag and the Umeng events. Each test
 * starts with cleared logs and a new activity.
 */
package com.renronex.bkxkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import carrier.billing.CarrierBilling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3, 6 and 10: purchase, exit and customer service. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        EngineLog.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void unpaidPurchaseEndsInInteractionFaild() throws Exception {
        // Item 2 is charged as TOOL2 and reported to Umeng as one purchase of its named item.
        AppActivity.interactionForJava(2);
        EngineLog.awaitGlCall("interactionFaild()");
        assertEquals("[purchase {无敌大宝箱=1}]", ShadowMobclickAgent.events.toString());
        assertTrue(EngineLog.logged("CarrierBilling", "charge TOOL2: unpaid"));
        assertFalse(EngineLog.text().contains("interactionSuccess"));
        // isNowpay must be false again once the result has come back.
        assertFalse(AppActivity.isNowpay);
    }

    @Test
    public void paidPurchaseEndsInInteractionSuccess() throws Exception {
        CarrierBilling.setPaid(true);
        try {
            // Item 9 is charged as TOOL10, so item numbers and pay-code numbers do not match one
            // to one.
            AppActivity.interactionForJava(9);
            EngineLog.awaitGlCall("interactionSuccess()");
        } finally {
            // setPaid is static, so it is reset in finally to keep later tests on the unpaid
            // answer.
            CarrierBilling.setPaid(false);
        }
        assertTrue(EngineLog.logged("CarrierBilling", "charge TOOL10: paid"));
        assertFalse(EngineLog.text().contains("interactionFaild"));
        assertFalse(AppActivity.isNowpay);
    }

    private void answerExit(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Clicks the given button of the latest alert, then drains the main looper so the button's
        // handler runs.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitAsksFirstAndOnlyYesReachesTheEngine() throws Exception {
        // showExitFunction and ExitGame both raise the confirm dialog. Cancel must send nothing to
        // the engine, and confirm must send exitApplication.
        AppActivity.showExitFunction();
        answerExit(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(EngineLog.text().contains("exitApplication"));
        AppActivity.ExitGame();
        answerExit(DialogInterface.BUTTON_POSITIVE);
        assertTrue(EngineLog.text().contains("] exitApplication()\n"));
    }

    @Test
    public void customerServiceOpensQqChatAndThePhone() {
        AppActivity.openQQ();
        // Each helper posts to the main thread, so the looper is idled before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001", qq.getDataString());
        AppActivity.callServiceTel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel:", tel.getDataString());
    }
}
