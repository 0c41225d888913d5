/*
 * Robolectric tests that drive AppActivity and its static entry points, then check the effects in
 * three places: the engine log file read through EngineLog, Android log lines by tag, and the
 * Umeng events that ShadowMobclickAgent records. Each test starts from cleared logs and a freshly
 * created activity. The config test puts the static switches back when it ends.
 */
package com.renronex.bkxkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.renronex.core.PhoneUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 5, 7, 8 and 9: app start, game screen, config switches, analytics, pause, toasts. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        EngineLog.clear();
        // setup() runs the activity through create, start and resume, so onCreate's engine calls
        // are already in the log when a test body starts.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void setSimOperator(String operator) {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the shadowed TelephonyManager, which PhoneUtils.getProvidersType reads on every
        // call.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    @Test
    public void appStartRunsTheUnicomWrapperOnlyForUnicomAndStartsTheSdks() {
        Application app = RuntimeEnvironment.getApplication();
        // With a type-1 code, onCreate must skip the Unicom wrapper while Bugly, Umeng and
        // OtherClass still start.
        setSimOperator("46000");
        app.onCreate();
        assertFalse(EngineLog.logged("UnicomWrapper", "onCreate"));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals("YOUR_APP_KEY", UMConfigure.sAppkey);
        assertEquals("RenroNexP", UMConfigure.sChannel);
        assertTrue(EngineLog.logged("OtherClass", "init"));
        // Running onCreate again after switching to a type-2 code shows that the wrapper runs only
        // for that carrier type.
        setSimOperator("46001");
        app.onCreate();
        assertTrue(EngineLog.logged("UnicomWrapper", "onCreate"));
    }

    @Test
    public void carrierTypeFollowsTheSimOperatorCode() {
        // Each row holds the expected type first and then the codes that must map to it. The first
        // row holds codes that are not listed.
        String[][] codes = {{"0", "", "46010", "310260"}, {"1", "46000", "46002", "46004", "46007", "46008"},
            {"2", "46001", "46006", "46009"}, {"3", "46003", "46005", "46011"}};
        for (String[] group : codes) {
            for (int i = 1; i < group.length; i++) {
                setSimOperator(group[i]);
                assertEquals(group[i], Integer.parseInt(group[0]), PhoneUtils.getProvidersType(activity));
            }
        }
    }

    @Test
    public void gameScreenShowsTheGlViewAndTurnsOnTheEngineCallbacks() throws Exception {
        assertTrue(shadowOf(activity).getContentView() instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The ']' requires the call to follow a thread tag, whichever thread it ran on, and the
        // newline stops a longer call name from matching.
        assertTrue(EngineLog.text().contains("] setSDKExitWindowEnable(true)\n"));
        assertTrue(EngineLog.text().contains("] setPauseCallBackJava(true)\n"));
    }

    @Test
    public void configSwitchesReachTheEngineOnTheGlThread() throws Exception {
        // isGouMai and isRequest turn on only at exactly 1; the others at any nonzero value.
        AppActivity.isView = 2;
        AppActivity.isShowAGift = 2;
        AppActivity.isShowBGift = 0;
        AppActivity.isGouMai = 2;
        AppActivity.isRequest = 1;
        try {
            // The engine calls awaited below are expected to follow from this GetMediaCode call.
            assertEquals("TPCP", AppActivity.GetMediaCode());
            // Polls only until the first call appears. The next four calls are each read once,
            // right after it.
            EngineLog.awaitGlCall("setComplaintsEnable(true)");
            assertTrue(EngineLog.gotOnGlThread("setTariffEnable(true)"));
            assertTrue(EngineLog.gotOnGlThread("setGiftTypeAEnable(true)"));
            assertTrue(EngineLog.gotOnGlThread("setGiftTypeBEnable(false)"));
            assertTrue(EngineLog.gotOnGlThread("setPurchesButtonEnable(false)"));
            // buyConfigSetting logs the switch values as one caret-joined string under the tag
            // pxh, and await polls until that line appears.
            AppActivity.buyConfigSetting();
            EngineLog.await("the config string", () -> EngineLog.logged("pxh", "String == 5082242^0^2^0^2^0^1^0^2^0^0^0^0^0^0^0"));
        } finally {
            AppActivity.isView = 1;
            AppActivity.isShowAGift = 0;
            AppActivity.isShowBGift = 1;
            AppActivity.isGouMai = 1;
            AppActivity.isRequest = 0;
        }
    }

    @Test
    public void levelInfoSendsTheLevelToUmengAndRejectsANonNumber() {
        // The level string is parsed as an int, so "12" reaches Umeng as the level event, with
        // both numbers sent as strings.
        AppActivity.LevelInfo("12", 1);
        // The keys come out sorted, level before type, because the shadow copies each map into a
        // TreeMap.
        assertEquals("[level {level=12, type=1}]", ShadowMobclickAgent.events.toString());
        assertThrows(NumberFormatException.class, () -> AppActivity.LevelInfo("abc", 1));
    }

    @Test
    public void pauseReachesTheOtherSdkOnTheMainThread() {
        // The pause is posted to the main looper, so nothing is logged until the looper is idled.
        AppActivity.pauseFunction();
        assertFalse(EngineLog.logged("OtherClass", "pause screen asked for"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EngineLog.logged("OtherClass", "pause screen asked for"));
    }

    @Test
    public void shortToastsSayNoGoldAndNoDiamonds() {
        // Each toast is posted to the main thread, so the looper must idle before the latest toast
        // text can be read.
        AppActivity.showNoGoldToast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        AppActivity.showNoDimToast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
    }
}
