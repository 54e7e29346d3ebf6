package com.privetro.jy_jpush;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Native module "JY-JPush": script code registers here the callback that JYThirdActivity hands a
 * tapped notification's payload to.
 */
public class JYJPushWXModule extends WXModule {
    /**
     * Static, so only the last registered callback is kept, across all module instances.
     */
    public static JSCallback ReceiveOpenNotificationListener;

    @JSMethod
    public void addReceiveOpenNotificationListener(JSCallback callback) {
        ReceiveOpenNotificationListener = callback;
    }
}
