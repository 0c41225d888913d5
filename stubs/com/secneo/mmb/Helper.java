// Stand-in for the app protection shell's installer, which cannot be had: it does nothing.
package com.secneo.mmb;

import android.app.Application;

public class Helper {
    public static void install(Application application) {
    }
}
