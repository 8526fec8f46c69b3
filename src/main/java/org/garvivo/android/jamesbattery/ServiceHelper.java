package org.garvivo.android.jamesbattery;

import android.app.Service;
import android.content.Context;

public class ServiceHelper {
    public static void onServiceDestroyed(Context context, Service service) {
        // The level in the status bar is no longer kept up to date, so it is taken off.
        service.stopForeground(true);
    }
}
