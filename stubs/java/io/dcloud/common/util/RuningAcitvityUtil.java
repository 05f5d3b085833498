// Stand-in for the mini-program SDK (a host runtime): the name of the process this code runs in.
package io.dcloud.common.util;

import android.app.Application;
import android.content.Context;

public class RuningAcitvityUtil {
    public static String getAppName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }
}
