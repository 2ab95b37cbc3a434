// Stand-in for com.simon.view.webview.WebUtil.
package com.simon.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtil {
    /** Opens the link outside the app. */
    public static void viewLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
