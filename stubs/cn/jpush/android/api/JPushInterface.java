// Stand-in for the JPush SDK, whose Android artifact and server can't be had here: the report of a
// tapped notification is written as one log line instead of being sent.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i("JPushInterface", "notification opened: msgId=" + msgId + " rom_type=" + whichPushSDK);
    }
}
