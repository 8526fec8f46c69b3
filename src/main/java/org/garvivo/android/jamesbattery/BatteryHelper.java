/*
 * Turns battery-changed intents into a whole percentage kept in one static field, and reports
 * whether it moved. The other two methods show that stored value as a foreground notification
 * title or a short toast, so updateBatteryState must run first.
 */
package org.garvivo.android.jamesbattery;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.Toast;

import org.garvivo.android.jamesbattery.service.MainService;

public class BatteryHelper {
    private static final int NOTIFICATION_ID = 1;
    /**
     * -1 marks that there is no reading yet, so the first non-negative level counts as a change.
     */
    private static int batteryLevel = -1;

    public static boolean updateBatteryState(Intent intent) {
        // Integer division truncates: level 102 at scale 200 gives 10200 / 200 = 51.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        boolean changed = level != batteryLevel;
        batteryLevel = level;
        return changed;
    }

    public static void applyBatteryLevel(Context context) {
        // The same id replaces the notification, so the status bar shows the latest level.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_lock_idle_low_battery)
                .setContentTitle(batteryLevel + "%")
                .build();
        MainService.getInstance().startForeground(NOTIFICATION_ID, notification);
    }

    public static void showBatteryLevel(Context context) {
        Toast.makeText(context, batteryLevel + "%", Toast.LENGTH_SHORT).show();
    }
}
