/*
 * Entry point for Weixin payment results, with all behavior inherited from the io.dcloud base
 * class.
 */
package com.seldato.thundermart.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
