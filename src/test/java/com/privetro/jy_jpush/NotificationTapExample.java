/*
 * Runs as a Robolectric test to show what JYThirdActivity does with the payload given in the
 * "payload" system property. It prints the started intent, the cached lastPush, the value
 * delivered to the script listener and every report line.
 */
package com.privetro.jy_jpush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: does the part of the app runtime (registering a script listener unless
 * -Dlistener=false) and of the system (delivering the tap of a notification carrying -Dpayload).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapExample {
    @Test
    public void tap() throws Exception {
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(1);
        // Any value other than "false", including an absent property, registers the listener.
        boolean listening = !"false".equals(System.getProperty("listener"));
        if (listening) {
            new JYJPushWXModule().addReceiveOpenNotificationListener(received::add);
        }
        // Without -Dpayload, the data is an empty URI.
        Robolectric.buildActivity(JYThirdActivity.class,
                new Intent().setData(Uri.parse(System.getProperty("payload", "")))).create();

        Application app = RuntimeEnvironment.getApplication();
        // Prints null when no activity was started.
        System.out.println("started:  " + shadowOf(app).getNextStartedActivity());
        System.out.println("LASTPUSH: " + app.getSharedPreferences("LASTPUSH", 0).getString("lastPush", null));
        // After three seconds without a callback, poll returns null and "null" is printed.
        System.out.println("listener: " + (listening ? received.poll(3, TimeUnit.SECONDS) : "none registered"));
        ShadowLog.getLogsForTag("JPushInterface").forEach(log -> System.out.println("report:   " + log.msg));
    }
}
