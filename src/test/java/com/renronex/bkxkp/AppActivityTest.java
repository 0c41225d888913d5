package com.renronex.bkxkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        EngineLog.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void gameScreenShowsTheGlViewAndTurnsOnTheEngineCallbacks() throws Exception {
        assertTrue(shadowOf(activity).getContentView() instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(EngineLog.text().contains("] setSDKExitWindowEnable(true)\n"));
        assertTrue(EngineLog.text().contains("] setPauseCallBackJava(true)\n"));
    }

    @Test
    public void configSwitchesReachTheEngine() throws Exception {
        assertEquals("TPCP", AppActivity.GetMediaCode());
        EngineLog.await("setComplaintsEnable(false)");
        System.out.println(EngineLog.text());
    }
}
