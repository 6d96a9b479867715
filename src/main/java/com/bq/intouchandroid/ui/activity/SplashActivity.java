/*
 * Decides at launch, after a one-second delay, whether to open the login flow or the main screen.
 * initView reads the stored token, user id and first-run flag. If either string is missing or
 * empty, or the flag is set, it opens LoginStepsone. Otherwise it stores the token in MyApp.Token
 * and calls GetUserCenterInfo. That method posts a JSON-RPC 2.0 request and opens MainActivity
 * only when the returned profile's id matches the requested user; a null result, a mismatch or an
 * error all return to LoginStepsone.
 */
package com.bq.intouchandroid.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.im.cache.UserCacheManager;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.AccountSDK;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    private String userid;

    @Override
    public void initView() {
        super.initView();
        fullScreen(this);
        String token = AccountSDK.getUserToken();
        final String userid = AccountSDK.getUserId();
        final Boolean isfirst = AccountSDK.getUserIsfirst();
        // The null checks come before equals, so a missing token or id is caught without calling a
        // method on null.
        if (token == null || userid == null || token.equals("") || isfirst ||
                userid.equals("")) {
            // A Handler built without a Looper uses the calling thread's looper, so the jump runs
            // on the UI thread after 1000 ms; finish removes the splash from the back stack.
            new Handler().postDelayed(() -> {
                jumpToActivity(LoginStepsone.class);
                finish();
            }, 1000);
        } else {
            // This must be set before GetUserCenterInfo runs, because the request body reads the
            // token from MyApp.Token.
            MyApp.Token = token;
            new Handler().postDelayed(() -> {
                GetUserCenterInfo(userid);
            }, 1000);

        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    public void GetUserCenterInfo(String userId) {
        JSONObject param = new JSONObject();
        try {
            // The envelope holds a fixed id, the protocol version, the method name, the session
            // token and a params object carrying userId. A JSONException is only logged, so the
            // body is still sent with whatever fields were added.
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("userId", userId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // The request runs on the io scheduler and the result arrives on the main thread, so the
        // navigation in the callback happens on the UI thread.
        ApiRetrofit.getInstance().mApi.GetUserCenterInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataresponse -> {
                    // For example, a request for "42" that returns a profile with id "42" goes on;
                    // a profile with any other id is treated like an invalid session.
                    if (dataresponse.getResult() != null && userId.equals(dataresponse.getResult().getId())) {
                        MyApp.userinfo = dataresponse.getResult();
                        UserCenterInfo userCenterInfo = dataresponse.getResult();
                        // The cache entry for the chat user id is rewritten only when it is
                        // missing or expired, or when its nickname or avatar differs from the
                        // fresh profile. Short-circuiting means the get calls run only after
                        // notExistedOrExpired has returned false.
                        if (UserCacheManager.notExistedOrExpired(userCenterInfo.getEasemobUserId())
                                || !TextUtils.equals(UserCacheManager.get(userCenterInfo.getEasemobUserId()).getNickName(), userCenterInfo.getName()) ||
                                !TextUtils.equals(UserCacheManager.get(userCenterInfo.getEasemobUserId()).getAvatarUrl(), userCenterInfo.getPhoto())) {
                            UserCacheManager.save(userCenterInfo.getEasemobUserId(), userCenterInfo.getName(), userCenterInfo.getPhoto());
                        }
                        jumpToActivity(MainActivity.class);
                        finish();
                    } else {
                        jumpToActivity(LoginStepsone.class);
                        finish();
                    }
                },this::loginError);
    }
    /**
     * A failed request is handled like an invalid session and sends the user back to login.
     */
    private void loginError(Throwable throwable) {
        jumpToActivity(LoginStepsone.class);
        finish();
    }
}
