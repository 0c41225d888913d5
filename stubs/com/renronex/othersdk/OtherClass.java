// Stand-in for the channel's other SDKs (ads), which cannot be had: it keeps the context, and
// pause() logs that the pause screen was asked for.
package com.renronex.othersdk;

import android.content.Context;
import android.util.Log;

public class OtherClass {
    private static final OtherClass INSTANCE = new OtherClass();
    private Context context;

    public static OtherClass getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Log.i("OtherClass", "init");
    }

    public void pause() {
        Log.i("OtherClass", "pause screen asked for");
    }
}
