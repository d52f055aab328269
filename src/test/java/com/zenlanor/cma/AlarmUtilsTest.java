/*
 * Checks the daily alarm that is already scheduled when the test begins: firing it fetches the
 * upgrade page and posts a notification with a market details link when the page reports a newer
 * version, and posts nothing otherwise.
 */
package com.zenlanor.cma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import testutil.Await;
import testutil.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));

    @Test
    public void dailyAlarmNotifiesOfNewerVersion() throws Exception {
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // proxy() routes https requests to this server, so the fixed upgrade URL receives
        // version_code 2; the notification is posted from background work, hence Await.
        try (LocalServer s = new LocalServer().proxy()) {
            s.answer("/api/ios_launcher_upgrade.html", "{\"version_code\":2}");
            alarm.operation.send();
            Await.until(() -> nm.size() == 1);
        }
        assertEquals("market://details?id=com.zenlanor.cma.clauncher",
                shadowOf(nm.getNotification(1).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void sameVersionOrBadPageDoesNothing() {
        // version_code 1 and a page that is not JSON both leave the notification list empty.
        AlarmUtils.onUpgradeInfo("{\"version_code\":1}");
        AlarmUtils.onUpgradeInfo("<html>");
        assertEquals(0, nm.size());
    }
}
