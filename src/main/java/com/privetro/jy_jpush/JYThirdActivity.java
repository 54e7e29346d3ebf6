/*
 * Handles a tap on a push notification. It reads the notification JSON from the launching intent,
 * caches it in shared preferences, opens the app and reports the open to JPush. The JSON comes
 * from the intent's data URI or, failing that, from the JMessageExtra extra. When the static
 * listener on JYJPushWXModule is set, the io.dcloud.PandoraEntry activity is started and the JSON
 * is passed to that listener 900 ms later. Otherwise the package's launcher activity is started.
 * getPushSDKName turns the numeric channel field into a text label for a summary string.
 */
package com.privetro.jy_jpush;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONException;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class JYThirdActivity extends Activity {
    private static final String TAG = "JYThirdActivity";

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    /**
     * 处理点击事件
     */
    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        //获取自定义消息内容
        String customContent = null;
        // The URI form takes priority; the extras string is read only when the data URI is absent
        // or gives an empty string.
        if(getIntent().getData() != null){
            Uri uri = getIntent().getData();
            customContent = uri.toString();
        }

        if(TextUtils.isEmpty(customContent) && getIntent().getExtras() != null){
            customContent = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w(TAG, "msg content is " + customContent);

        // With neither source present there is nothing to parse or report, so the activity finishes
        // without launching anything.
        if (TextUtils.isEmpty(customContent)) {
            finish();
            return;
        }

        //解析自定义消息内容
        try {
            // A payload that is not JSON throws here and lands in the final catch, which finishes
            // without launching or reporting. The jy_type marker added next appears in both the
            // cached copy and the copy sent to the listener.
            JSONObject jsonObject = new JSONObject(customContent);
            jsonObject.put("jy_type","third");
            String msgId = jsonObject.optString(KEY_MSGID);
            // optInt yields 0 when the field is missing, and getPushSDKName maps 0 to its default
            // label. The byte cast keeps only the low 8 bits, so 264 becomes 8.
            byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            StringBuilder showMsg = new StringBuilder();
            showMsg.append("msgId:" + msgId + "\n");
            showMsg.append("title:" + title + "\n");
            showMsg.append("content:" + content + "\n");
            showMsg.append("extras:" + extras + "\n");
            showMsg.append("platform:" + getPushSDKName(whichPushSDK));
            //缓存下最后的推送信息
            // 然后跳转首页
            SharedPreferences sp = getApplicationContext().getSharedPreferences("LASTPUSH", MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();

            // The cached value is double-encoded: a JSON object whose lastPush member holds the
            // notification JSON as a string, e.g. {"lastPush":"{...}"}. commit writes
            // synchronously, so the value is stored before either launch below.
            com.alibaba.fastjson.JSONObject fastjson = new com.alibaba.fastjson.JSONObject();

            fastjson.put("lastPush", jsonObject.toString());
            edit.putString("lastPush", fastjson.toJSONString());
            edit.commit();

            // The listener is a static field, so this branch depends on whether it was assigned
            // earlier in this process.
            if (JYJPushWXModule.ReceiveOpenNotificationListener != null) {
                Log.d(TAG, "打开uni通知");

                try {
                    Intent launchIntent = new Intent(this, Class.forName("io.dcloud.PandoraEntry"));
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(launchIntent);
                    finish();

                    // Delivery happens 900 ms after this activity has finished, on the Timer's own
                    // thread rather than the main thread. The task captures jsonObject, and cancel
                    // stops the timer thread after its single run.
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            Log.d(TAG, "发送了uni通知");
                            JYJPushWXModule.ReceiveOpenNotificationListener.invokeAndKeepAlive(jsonObject.toString());
                            timer.cancel();
                        }
                    };

                    timer.schedule(timerTask, 900);
                } catch (JSONException e) {
                    Log.d(TAG, "打开uni通知失败" + e.toString());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d(TAG, "打开自定义");
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK replaces any existing task of the app. No
                // listener is called in this branch, so the data is available only from the cache.
                Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplicationContext().startActivity(launchIntent);
            }
            // Reached in both branches after the launch, passing the same byte channel value that
            // was read from the payload.
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
        } catch (org.json.JSONException e) {
            Log.w(TAG, "parse notification error");
            finish();
        }
    }

    /**
     * Any value without its own case falls to the default label.
     */
    private String getPushSDKName(byte whichPushSDK) {
        String name;
        switch (whichPushSDK) {
            case 8:
                name = "fcm";
                break;
            case 2:
                name = "huawei";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 3:
                name = "meizu";
                break;
            case 6:
                name = "asus";
                break;
            default:
                // 极光通道
                name = "jpush";
        }
        return name;
    }
}
