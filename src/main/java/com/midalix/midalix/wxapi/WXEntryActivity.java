/*
 * Receives WeChat SDK callbacks after a share, turns the response code into a toast message, logs
 * successful shares as an analytics event, and then closes with a slide animation.
 */
package com.midalix.midalix.wxapi;

import android.os.Bundle;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import unnamed.ResourceUtils;
import com.midalix.midalix.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);  
        // Passes the launching intent to the SDK, which calls back onReq or onResp on this
        // activity.
        wxApi.handleIntent(getIntent(), this); 
    }

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = null;  
		
		// Only ERR_OK counts an event; denied auth and every other code show the same failure
		// text.
		switch (resp.errCode) { 
		case BaseResp.ErrCode.ERR_OK:
			result = ResourceUtils.getString(this, R.string.share_succ);
			MobclickAgent.onEvent(this, "wx_shared");  // 微信分享次数
			break;  
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = ResourceUtils.getString(this, R.string.share_cancel);
			break;  
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = ResourceUtils.getString(this, R.string.share_fail);
			break;  
		default:  
			result = ResourceUtils.getString(this, R.string.share_fail);
			break;  
		}
		
		ToastUtils.show(this, result);
		// The activity closes whatever the result, so it shows no screen of its own afterwards.
		finish();
		
	}
	
	@Override
    public void finish() {
        super.finish();
        // This is called after super.finish() so the custom exit animation replaces the default
        // one.
        overridePendingTransition(R.anim.wx_translate_up,  
                R.anim.wx_translate_down);
    }	

}
