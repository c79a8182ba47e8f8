package com.midalix.midalix.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat opens this screen with the answer to a share and the SDK hands it to onResp: the result
 * is shown as a toast, a successful share is counted, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WXEntryActivityTest {
    @Test
    public void reportsTheShareResultAndCloses() {
        MobclickAgent.EVENTS.clear();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(resp);
        assertEquals("Shared successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), MobclickAgent.EVENTS.get("wx_shared"));
        assertTrue(activity.isFinishing());

        // the harmless mistake: a cancelled share is reported but not counted
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.onResp(resp);
        assertEquals("Sharing was cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), MobclickAgent.EVENTS.get("wx_shared"));
    }
}
