/*
 * Keeps an unbound Android service listening for battery-change broadcasts while it exists, and on
 * each accepted broadcast has BatteryHelper update its state, then apply and show the battery
 * level. A static instance lets other code reach the running service. A static flag lets the first
 * broadcast after each onCreate through unconditionally. On destroy, the receiver is removed and
 * ServiceHelper is notified.
 */
package org.garvivo.android.jamesbattery.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import org.garvivo.android.jamesbattery.BatteryHelper;
import org.garvivo.android.jamesbattery.ServiceHelper;

public class MainService extends Service {
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // The first broadcast always triggers an update; later ones only when the state changed
                if (!initialized) {
                    initialized = true;
                    BatteryHelper.updateBatteryState(intent);
                } else {
                    if (!BatteryHelper.updateBatteryState(intent)) {
                        return;
                    }
                }
                BatteryHelper.applyBatteryLevel(context);
                BatteryHelper.showBatteryLevel(context);
              
            }
        }
    };

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no service is
     * alive.
     */
    private static MainService instance = null;
    private static boolean initialized = false;
    
    public static MainService getInstance() {
        return instance;
    }
    
    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }
    
    private void unregisterBatteryReceiver() {
        unregisterReceiver(batteryReceiver);
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset before registering so that the new receiver's first broadcast always reaches apply
        // and show.
        initialized = false;
        instance = this;
        registerBatteryReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBatteryReceiver();
        
        // Runs after unregistering, so no battery broadcast can arrive during or after this
        // callback.
        ServiceHelper.onServiceDestroyed(getApplicationContext(), this);
        instance = null;
    }
    
}
