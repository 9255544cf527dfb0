// Stand-in for the CSJ SDK class com.ss.android.socialbase.downloader.logger.Logger.
package com.ss.android.socialbase.downloader.logger;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
