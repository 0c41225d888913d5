// Stand-in for the China Unicom SDK's Application wrapper, which cannot be had: a plain
// Application whose onCreate logs that it ran.
package com.unicom.shield;

import android.app.Application;
import android.util.Log;

public class UnicomApplicationWrapper extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("UnicomWrapper", "onCreate");
    }
}
