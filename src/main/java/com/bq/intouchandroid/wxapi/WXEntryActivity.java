/*
 * The activity that receives WeChat SDK results. onCreate passes its intent to handleIntent, which
 * calls back onReq or onResp. A successful login response's code is exchanged for an access token
 * and openid, which then fetch the user's profile. The profile is handed to BindPhoneActivity.
 * Every other outcome simply closes this activity.
 */
package com.bq.intouchandroid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.api.WeixinApi;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.ui.activity.BindPhoneActivity;
import com.bq.intouchandroid.util.UIUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信回调页：授权 code 换取 access_token，再取微信用户信息，打开绑定手机号页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent is not one the SDK handles, no callback will come, so the activity closes
        // at once.
        if (!WXAPIFactory.createWXAPI(this, AppConst.WEIXIN_APP_ID, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses that are not login responses, and any non-OK error code such as a refusal or
        // cancellation, close the activity without a network call.
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        WeixinApi weixinApi = ApiRetrofit.getInstance().mWeixinApi;
        // flatMap runs the profile request only after the token request succeeds, so a failure in
        // either step reaches the error handler. The requests run on an io thread, and the results
        // are observed on the main thread, where starting activities and showing toasts happen.
        weixinApi.GetAccessToken(AppConst.WEIXIN_APP_ID, AppConst.WEIXIN_APP_SECRET, ((SendAuth.Resp) baseResp).code, "authorization_code")
                .flatMap(wxMode -> weixinApi.GetUserInfo(wxMode.getAccess_token(), wxMode.getOpenid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wxUserInfo -> {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("wxUserInfo", wxUserInfo);
                    startActivity(intent);
                    finish();
                }, throwable -> {
                    // Any failure in either request shows a toast and closes the activity.
                    UIUtils.showToast("微信登录失败");
                    finish();
                });
    }
}
