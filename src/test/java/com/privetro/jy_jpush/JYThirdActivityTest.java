/*
 * Robolectric tests that launch JYThirdActivity with one notification payload, passed either as
 * the intent's data URI or as the "JMessageExtra" extra. They then check which activity it starts
 * and with what flags, whether it finishes, what reaches the script callback, what is cached in
 * the "LASTPUSH" preferences, and the report line logged under the "JPushInterface" tag. The
 * listener is a static field, so it is reset before each test to keep one test's callback from
 * reaching another.
 */
package com.privetro.jy_jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.alibaba.fastjson.JSON;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JYThirdActivityTest {
    /**
     * msg_id "5" and rom_type 2 are the values that assertReported expects to see in the report
     * line.
     */
    private static final String PAYLOAD = "{\"msg_id\":\"5\",\"n_title\":\"Sale\",\"rom_type\":2}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearListener() {
        JYJPushWXModule.ReceiveOpenNotificationListener = null;
    }

    @Test
    public void tapWithListenerOpensEntryAndHandsPayloadToScript() throws Exception {
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(1);
        // The method reference implements JSCallback's single method, invokeAndKeepAlive, so
        // whatever the activity passes to the script lands in this one-slot queue.
        new JYJPushWXModule().addReceiveOpenNotificationListener(received::add);
        JYThirdActivity activity = Robolectric.buildActivity(JYThirdActivity.class,
                new Intent().setData(Uri.parse(PAYLOAD))).create().get();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("io.dcloud.PandoraEntry", started.getComponent().getClassName());
        // With a listener, only CLEAR_TOP is checked through the bitmask, whereas the no-listener
        // test compares the exact flag set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // The poll waits up to five seconds, so a callback delivered after create() returns is
        // still caught.
        String payload = (String) received.poll(5, TimeUnit.SECONDS);
        // The activity adds "jy_type":"third" to the payload before handing it on.
        assertEquals("third", new JSONObject(payload).getString("jy_type"));
        // The cached string must equal the one given to the script.
        assertEquals(payload, JSON.parseObject(cached()).getString("lastPush"));
        assertReported();
    }

    @Test
    public void tapWithoutListenerRelaunchesAppFromExtra() throws Exception {
        Robolectric.buildActivity(JYThirdActivity.class, new Intent().putExtra("JMessageExtra", PAYLOAD)).create();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("io.dcloud.PandoraEntry", started.getComponent().getClassName());
        // Without a listener, the entry activity is relaunched in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started.getFlags());
        JSONObject lastPush = new JSONObject(JSON.parseObject(cached()).getString("lastPush"));
        assertEquals("5", lastPush.getString("msg_id"));
        assertEquals("third", lastPush.getString("jy_type"));
        assertReported();
    }

    @Test
    public void tapWithoutPayloadOrWithBadJsonDoesNothing() {
        Robolectric.buildActivity(JYThirdActivity.class, new Intent()).create();
        // The string "not json" still parses as a URI, so this run reaches the JSON step and must
        // be rejected there.
        Robolectric.buildActivity(JYThirdActivity.class, new Intent().setData(Uri.parse("not json"))).create();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(cached());
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").isEmpty());
    }

    private String cached() {
        // Mode 0 is MODE_PRIVATE, and the call returns null while "lastPush" has never been
        // written.
        return app.getSharedPreferences("LASTPUSH", 0).getString("lastPush", null);
    }

    private void assertReported() {
        // Only the first log entry under the tag is compared.
        assertEquals("notification opened: msgId=5 rom_type=2", ShadowLog.getLogsForTag("JPushInterface").get(0).msg);
    }
}
