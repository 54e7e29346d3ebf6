/*
 * Checks that both WeChat callback activities are declared exported for the package
 * com.seldato.thundermart. It also checks that creating either one finishes it at once, and that
 * the pay callback leaves RESULT_CANCELED as its result.
 */
package com.seldato.thundermart.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivitiesTest {
    @Test
    public void weChatCallbacksAreExportedAndFinishUnpaid() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String name : new String[] {"WXEntryActivity", "WXPayEntryActivity"}) {
            ComponentName component = new ComponentName("com.seldato.thundermart", "com.seldato.thundermart.wxapi." + name);
            // getActivityInfo throws NameNotFoundException for an undeclared component, so a
            // missing declaration fails the test through the throws clause.
            assertTrue(pm.getActivityInfo(component, 0).exported);
        }
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        assertTrue(pay.isFinishing());
        // A pay callback that finishes without setting this result would fail here.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
