// Stand-in for com.simon.utils.DisplayUtil.
package com.simon.utils;

import android.content.Context;

public class DisplayUtil {
    public static int getDensityWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
