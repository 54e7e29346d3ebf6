// Stand-in for the app runtime's script callback; the runtime that hands one in is not served.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invokeAndKeepAlive(Object data);
}
