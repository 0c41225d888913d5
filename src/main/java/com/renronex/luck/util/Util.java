package com.renronex.luck.util;

import android.content.Context;

public class Util {
    /** dp to whole pixels by the display density, rounded. */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
