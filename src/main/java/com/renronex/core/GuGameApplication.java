/*
 * Starts Umeng for a phone device with the given key and channel, and stores the application
 * context that Umengs sends its events with, so initApp must run before any event is sent.
 */
package com.renronex.core;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class GuGameApplication {
    /** The application context that Umengs reports with. */
    static Context context;

    public static void initApp(Context ctx, String channel, String appKey) {
        context = ctx.getApplicationContext();
        UMConfigure.init(ctx, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
