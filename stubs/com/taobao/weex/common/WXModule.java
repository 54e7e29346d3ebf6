// Stand-in for the app runtime's native module base class; the runtime is not served.
package com.taobao.weex.common;

public class WXModule {
}
