/*
 * Second login screen: it shows the phone number passed in the "Number" extra, locks the resend
 * button for a 60-second countdown, and submits the code typed into the PhoneCode widget. Once the
 * code is complete, Login posts a JSON-RPC request. A returned result is stored in MyApp and
 * AccountSDK and cached for chat. The user is then signed into the EMClient chat server and sent
 * to LoginStepsthree on first login, or to MainActivity otherwise. A reply without a result opens
 * verifyFragment. The inner TimeCount drives the resend button's label and clickability.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.im.cache.UserCacheManager;
import com.bq.intouchandroid.model.data.Login;
import com.bq.intouchandroid.model.data.SendCode;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.ui.fragment.verifyFragment;
import com.bq.intouchandroid.util.AccountSDK;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.PhoneCode;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginStepstwo extends BaseActivity{
    private String number;
    @Bind(R.id.phoneNumber)
    TextView PhoneNumber;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.pc_1)
    PhoneCode pc_1;
    @Bind(R.id.sendcode)
    TextView sendcode;
    /**
     * Started in onCreate, so the resend button is locked from the moment the screen opens.
     */
    private TimeCount time;
    /**
     * Copied from the login result before the chat login so that the EMCallBack can pick the next
     * screen.
     */
    public boolean isFirstLogin;
    /**
     * Chat credentials taken from the login result and passed to EMClient.login.
     */
    private String EasemobUserId;
    private String EasemobPwd;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen calls ApiRetrofit directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_stepstwo;
    }

    @Override
    protected boolean isToolbarShow(){
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields. PhoneNumber is used just below and sendcode is used by
        // TimeCount, so this call must come before both.
        ButterKnife.bind(this);
        immersiveNotificationBar(this, Color.parseColor("#FFFFFFFF"));
        // Kept in a field because both SendCode and Login reuse it. It is null if the extra is
        // absent.
        number=getIntent().getStringExtra("Number");
        PhoneNumber.setText(number);
        // 60000 ms in total with a tick every 1000 ms. The label suffix is millisUntilFinished /
        // 1000, so a tick at 59999 ms shows 59.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    /**
     * Wraps the phone and code in a JSON-RPC 2.0 envelope, together with fixed location values and
     * empty push fields, and enqueues it through Retrofit. On Android, Retrofit delivers the
     * callbacks on the main thread.
     */
    public void Login(String number, final String verifycode) {
        JSONObject param=new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.Login");
             JSONObject params=new JSONObject();
             params.put("phone",number);
             params.put("longitude","1");
             params.put("latitude","2");
             params.put("height","3");
             params.put("code",verifycode);
             params.put("pushappId","");
             params.put("pushchannelID","");
             params.put("pushuserID","");
             params.put("pushUSER","");
             params.put("equipment","");
             param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<Login> call= ApiRetrofit.getInstance().mApi.LogIn(requestBody);
        // The dialog is hidden again on an error status, a null result, chat login success or
        // error, and network failure.
        showWaitingDialog("正在登陆中");
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // Retrofit returns a null body for a non-2xx reply or an empty body; in that case
                // the dialog closes and nothing else happens.
                Login login = response.body();
                if (login == null) {
                    hideWaitingDialog();
                    return;
                }
                if (login.getResult() != null) {
                    try {
                        // The static MyApp fields make the token available to later requests such
                        // as MyCommentActivity's.
                        UserCenterInfo loginresult = login.getResult();//全局变量保存数据
                        MyApp.userinfo=loginresult;
                        MyApp.Token=loginresult.getToken();
                        AccountSDK.saveUserInfo(loginresult.getName(),loginresult.getId(),loginresult.getToken(),loginresult.isFirstLogin());
                        //将用户信息保存到本地
                        if(UserCacheManager.notExistedOrExpired(loginresult.getEasemobUserId())
                                || UserCacheManager.get(loginresult.getEasemobUserId()).getNickName() != loginresult.getName()
                                || UserCacheManager.get(loginresult.getEasemobUserId()).getAvatarUrl() != loginresult.getPhoto()){
                            UserCacheManager.save(loginresult.getEasemobUserId(),loginresult.getName(),loginresult.getPhoto());//注册的应用用户将的信息保存到本地
                        }
                        isFirstLogin=loginresult.isFirstLogin();
                        EasemobUserId =loginresult.getEasemobUserId();
                        EasemobPwd=loginresult.getEasemobPwd();
                        // Ends any chat session that is still open before signing in with this
                        // account's credentials.
                        EMClient.getInstance().logout(true);
                        //登录环信
                        EMClient.getInstance().login(EasemobUserId, EasemobPwd, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // On success the dialog closes and this activity finishes, so Back
                                // does not return to code entry.
                                hideWaitingDialog();
                                Log.d("main", "登录聊天服务器成功！");
                                if (isFirstLogin){
                                jumpToActivity(LoginStepsthree.class);
                                finish();
                            }else {
                                    jumpToActivity(MainActivity.class);
                                    finish();
                                }
                            }
                            @Override
                            public void onProgress(int progress, String status) {

                            }
                            @Override
                            public void onError(int code, String error) {
                                // The user stays on this screen, but the app login data saved
                                // above remains stored.
                                hideWaitingDialog();
                                Log.d("Reg",error);
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else {
                    // A reply with a body but no result opens verifyFragment as a dialog.
                    hideWaitingDialog();
                    FragmentManager fm=getFragmentManager();
                    verifyFragment dialog=new verifyFragment();
                    dialog.show(fm,"输入手机号");
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                hideWaitingDialog();
              LogUtils.d("error"+t.getMessage());
            }
        });
    }


    /**
     * Posts the same JSON-RPC envelope carrying only the phone number to request a new code. It
     * does not restart the countdown.
     */
    public void SendCode(String number) {
        JSONObject param=new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method", "InTouch.AppPort.AjaxBasic.SendCode");
            JSONObject params=new JSONObject();
            params.put("phone",number);
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<SendCode> call= ApiRetrofit.getInstance().mApi.SendCode(requestBody);
        call.enqueue(new Callback<SendCode>() {
            @Override
            public void onResponse(Call<SendCode> call, Response<SendCode> response) {
                SendCode sendCode=response.body();
                if (sendCode == null || sendCode.getResult() == null) {
                    return;
                }
                sendCode.getResult().isSuccess();
            }
            @Override
            public void onFailure(Call<SendCode> call, Throwable t) {

            }
        });
    }

    @Override
    public void initListener() {
        // The button receives clicks only while it is clickable. TimeCount turns clicks off on
        // each tick and back on in onFinish.
        sendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendCode(number);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginStepsone without finishing this activity.
                jumpToActivity(LoginStepsone.class);
            }
        });
        // onSucess fires when the widget reports a complete code. The code is then read again from
        // pc_1 rather than taken from the argument.
        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                LogUtils.d(pc_1.getPhoneCode());
                Login(number,pc_1.getPhoneCode());

            }
            @Override
            public void onInput() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loginError(Throwable throwable) {
      hideWaitingDialog();
    }
    /**
     * An inner class, so it can reach the enclosing activity's sendcode. Each tick reapplies the
     * grey, disabled styling, and onFinish restores the normal style.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onTick(long millisUntilFinished) {
            sendcode.setBackgroundResource(R.drawable.mybutton2);
            sendcode.setTextColor(Color.argb(255, 155, 155, 155));
            sendcode.setClickable(false);
            // For example, 45300 ms remaining gives 45300 / 1000 = 45 in the label.
            sendcode.setText("重新获取(" + millisUntilFinished / 1000 +")");
        }
        @Override
        public void onFinish() {
            sendcode.setBackgroundResource(R.drawable.mybutton);
            sendcode.setText("重新获取");
            sendcode.setTextColor(Color.argb(255, 255, 255, 255));
            // Re-enabling clicks lets the sendcode listener request another code.
            sendcode.setClickable(true);
        }
    }


}
