/*
 * Runs MainService under Robolectric and sends three battery broadcasts, then counts the toasts
 * and reads the foreground notification title. It then destroys the service and checks that the
 * foreground notification was stopped and the instance cleared.
 */
package org.garvivo.android.jamesbattery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.garvivo.android.jamesbattery.service.MainService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    @Test
    public void showsLevelOnChangeAndTakesItOffOnDestroy() {
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        MainService service = controller.get();
        // At scale 200 these levels give 50, 50 and 51 percent, so the repeat is expected to add
        // no toast, leaving two.
        for (int level : new int[] {100, 100, 102}) {
            service.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 200));
            // Idling delivers each broadcast before the next is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("51%", shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));
        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(MainService.getInstance());
    }
}
