/*
 * Entry point for Weixin login callbacks, with all behavior inherited from the io.dcloud base
 * class.
 */
package com.seldato.thundermart.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
