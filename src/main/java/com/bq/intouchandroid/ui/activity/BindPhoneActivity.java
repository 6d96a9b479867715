/*
 * Links a WeChat profile, passed in as the wxUserInfo extra, to a phone number checked with a code
 * sent to that phone. The send-code button starts a 60-second countdown that locks it and requests
 * a code. The bind button sends phone, code and profile in a WeChatBinding JSON-RPC call. On a
 * reply with a user, the session is stored in MyApp and AccountSDK and the Easemob client is
 * logged out and in again with the returned credentials. Only after that login succeeds are all
 * tracked activities finished and MainActivity opened.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.im.cache.UserCacheManager;
import com.bq.intouchandroid.model.data.SendCode;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.model.data.WXUserInfo;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.AccountSDK;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//绑定手机号
public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.send_code_button)
    TextView sendCodeButton;
    @Bind(R.id.bind_phone_button)
    TextView bindPhoneButton;
    @Bind(R.id.input_Phone)
    EditText inputPhone;
    /**
     * A single timer is reused for every send-code tap and restarted each time.
     */
    private TimeCount time;
    private WXUserInfo wxUserInfo;

    @Override
    public void init() {
        super.init();
        // getExtras must be non-null and hold a WXUserInfo under "wxUserInfo", or this line
        // throws. WeChatBinding later reads its fields, so the profile is needed before binding.
        wxUserInfo= (WXUserInfo) getIntent().getExtras().getSerializable("wxUserInfo");
        // 60000 ms in total with 1000 ms ticks gives a countdown of 60 seconds that updates about
        // once a second.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initListener() {
        super.initListener();
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!inputPhone.getText().toString().trim().isEmpty()) {
                    // The timer starts before the request is sent, and its first tick comes right
                    // away, so the button locks at once whatever the reply turns out to be.
                    time.start();
                    SendCode(inputPhone.getText().toString().trim());
                }else {
                    UIUtils.showToast("手机号不能为空");
                }
            }
        });
        bindPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both phone and code must be non-blank after trimming, and the trimmed values are
                // the ones sent.
                if(!inputPhone.getText().toString().trim().isEmpty()&&!inputCode.getText().toString().trim().isEmpty()) {
                    WeChatBinding(inputPhone.getText().toString().trim(),inputCode.getText().toString().trim(),wxUserInfo);
                }else {
                    UIUtils.showToast("输入不能为空");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    /**
     * Drives the send-code button's locked state. While it runs, every tick keeps the button grey
     * and unclickable with the seconds left. When it finishes, the button is clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the active background and white text once the 60 seconds run out, and
            // labels the button for a resend.
            sendCodeButton.setBackgroundResource(R.drawable.mybutton);
            sendCodeButton.setText("重新获取");
            sendCodeButton.setTextColor(Color.argb(255, 255, 255, 255));
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Every tick reapplies the grey look and blocks clicks. The label shows whole seconds
            // by integer division, for example 59400 ms / 1000 = 59.
            sendCodeButton.setBackgroundResource(R.drawable.mybutton2);
            sendCodeButton.setTextColor(Color.argb(255, 155, 155, 155));
            sendCodeButton.setClickable(false);
            sendCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Unlike the calls that use MyApp.Token, this request carries no token. The profile fields are
     * copied one by one, and latitude, longitude and height are sent as empty strings.
     */
    public void WeChatBinding(String phone,String code,WXUserInfo wxUserInfo){
        JSONObject param =new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxUser.WeChatBinding");
            JSONObject params=new JSONObject();
            params.put("phone",phone);
            params.put("phoneCode",code);
            params.put("name", wxUserInfo.getNickname());
            params.put("sex", wxUserInfo.getSex());
            params.put("province", wxUserInfo.getProvince());
            params.put("city", wxUserInfo.getCity());
            params.put("country", wxUserInfo.getCountry());
            params.put("icon", wxUserInfo.getHeadimgurl());
            params.put("privilege", wxUserInfo.getPrivilege());
            params.put("unionId", wxUserInfo.getUnionid());
            params.put("latitude", "");
            params.put("longitude", "");
            params.put("height", "");
            params.put("openId", wxUserInfo.getOpenid());
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // The call is made on the io scheduler and observed on the main thread. Errors go to
        // loginError.
        ApiRetrofit.getInstance().mApi.WeChatBinding(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // 同手机号登录：保存登录信息，登录环信后进入主页（验证码错误时 result 为空，留在本页）
                    UserCenterInfo userinfo = dataResponse.getResult();
                    if (userinfo != null) {
                        MyApp.userinfo = userinfo;
                        // MyApp.Token is replaced here, so requests built after this point, such
                        // as those that read MyApp.Token when they are assembled, carry the new
                        // user's token.
                        MyApp.Token = userinfo.getToken();
                        AccountSDK.saveUserInfo(userinfo.getName(), userinfo.getId(), userinfo.getToken(), userinfo.isFirstLogin());
                        // Caches the user's chat id, name and photo under the Easemob user id
                        // before the chat login starts.
                        UserCacheManager.save(userinfo.getEasemobUserId(), userinfo.getName(), userinfo.getPhoto());
                        // Any existing chat session is ended before logging in as the Easemob user
                        // returned in the reply.
                        EMClient.getInstance().logout(true);
                        // The screen changes only in onSuccess. A login error is only logged,
                        // which leaves the user on this screen with the session already saved.
                        EMClient.getInstance().login(userinfo.getEasemobUserId(), userinfo.getEasemobPwd(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Loops over a copy so that changes to MyApp.activities while
                                // activities finish cannot disturb the iteration.
                                for (Activity activity : new ArrayList<>(MyApp.activities)) {
                                    activity.finish();
                                }
                                jumpToActivity(MainActivity.class);
                            }

                            @Override
                            public void onError(int code, String error) {
                                LogUtils.d(error);
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }
                }, this::loginError);
    }

    private void loginError(Throwable throwable) {

    }

    /**
     * Sends the trimmed phone number in a SendCode JSON-RPC call with no token. Retrofit's enqueue
     * sends it in the background and, on Android, delivers the callbacks on the main thread.
     */
    public void SendCode(String number){
        JSONObject param =new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxBasic.SendCode");
            JSONObject params=new JSONObject();
            params.put("phone",number);
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<SendCode> call = ApiRetrofit.getInstance().mApi.SendCode(body);
        call.enqueue(new retrofit2.Callback<SendCode>() {
            @Override
            public void onResponse(Call<SendCode> call, Response<SendCode> response) {
                SendCode sendCode = response.body();
                // A null body, as from an unsuccessful HTTP status, or a reply without a result
                // shows the failure toast and stops there.
                if (sendCode == null || sendCode.getResult() == null) {
                    UIUtils.showToast("发送失败");
                    return;
                }
                sendCode.getResult().isSuccess();
            }

            @Override
            public void onFailure(Call<SendCode> call, Throwable t) {
                // Transport failures show "发送失败", as an error status or an error reply does above.
                UIUtils.showToast("发送失败");
            }
        });
    }
}
