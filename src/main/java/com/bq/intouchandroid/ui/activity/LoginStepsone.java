/*
 * First login screen: it takes an 11-character phone number and moves on to LoginStepstwo, or
 * starts a WeChat authorization, while showing a random quote fetched from the server. On creation
 * it reads the stored token, user id and first-login flag from AccountSDK. When a token exists and
 * the user is not a first-timer, it copies the token into MyApp.Token and fetches the user's
 * profile, which on success opens MainActivity and finishes this screen. Every server call posts a
 * JSON-RPC 2.0 body with the fixed id "123" and a method name, built the same way in each request
 * method. Pressing back twice within two seconds exits the app.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.im.cache.UserCacheManager;
import com.bq.intouchandroid.model.data.Rhesis;
import com.bq.intouchandroid.model.data.SendCode;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.ui.fragment.DatePickerFragment;
import com.bq.intouchandroid.util.AccountSDK;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginStepsone extends BaseActivity {

    @Bind(R.id.weixin)
    ImageView weixin;
    @Bind(R.id.loginone_next)
    ImageView loginoneNext;
    @Bind(R.id.loginone_num)
    EditText loginoneNum;
    @Bind(R.id.AutherEN)
    TextView autheren;
    @Bind(R.id.AutherCn)
    TextView authercn;
    @Bind(R.id.stepsonetext)
    TextView textcontent;
    /**
     * Trimmed phone text from the last tap on next, passed to SendCode and to LoginStepstwo.
     */
    private String number;
    /**
     * Set to true when the server reports the code was sent; static, so it is shared by every
     * instance of this activity in the process, and nothing here resets it.
     */
    private static boolean code = false;
    /**
     * Back-press counter: 0 means no recent press, and it is put back to 0 two seconds after a
     * first press.
     */
    private int exit = 0;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the activity calls the API itself.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_stepsone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        immersiveNotificationBar(this, Color.parseColor("#FFFFFFFF"));
        String token = AccountSDK.getUserToken();
        String userid = AccountSDK.getUserId();
        Boolean isfirst = AccountSDK.getUserIsfirst();
        // Both conditions must hold: a returning user with a saved token skips the phone step,
        // while an empty token or a first login stays on this screen.
        if (!token.equals("")&&!isfirst) {
            // MyApp.Token must be set before GetUserCenterInfo runs, because that method puts it
            // into the request body.
            MyApp.Token = token;
                 GetUserCenterInfo(userid);
        }
        // Runs on every creation, even when GetUserCenterInfo is about to leave for MainActivity.
        getRhesis();
    }


    public void getRhesis() {
        // No params object is sent; the method name alone asks for a random quote.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxBasic.GetRandomRhesis");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<Rhesis> call = ApiRetrofit.getInstance().mApi.GetRandomRhesis(body);
        call.enqueue(new Callback<Rhesis>() {
            @Override
            public void onResponse(Call<Rhesis> call, Response<Rhesis> response) {
                Rhesis rhesis = response.body();
                // The English author and the content are written only when the Chinese author is
                // present; otherwise the three views keep their layout text.
                if ((rhesis != null) && (rhesis.getResult() != null) && (rhesis.getResult().getAuthorCN() != null)) {
                    authercn.setText(rhesis.getResult().getAuthorCN());
                    autheren.setText(rhesis.getResult().getAuthorEN());
                    textcontent.setText(rhesis.getResult().getContent());
                }
            }

            @Override
            public void onFailure(Call<Rhesis> call, Throwable t) {
                // Failures are only logged, and the quote views keep their layout text.
                LogUtils.d(t.getMessage());
            }
        });
    }

    /**
     * Asks the server to text a verification code to the given number; success only flips the
     * static code flag, and a failure is ignored.
     */
    public void SendCode(String number) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxBasic.SendCode");
            JSONObject params = new JSONObject();
            params.put("phone", number);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<SendCode> call = ApiRetrofit.getInstance().mApi.SendCode(body);
        call.enqueue(new Callback<SendCode>() {
            @Override
            public void onResponse(Call<SendCode> call, Response<SendCode> response) {
                SendCode sendCode = response.body();
                if (sendCode != null && sendCode.getResult() != null && sendCode.getResult().isSuccess()) {
                    code = true;
                }
            }

            @Override
            public void onFailure(Call<SendCode> call, Throwable t) {

            }
        });
    }

    /**
     * Error path of GetUserCenterInfo: it only dismisses the waiting dialog, leaving the user here
     * to log in by phone or WeChat.
     */
    private void loginError(Throwable throwable) {
        hideWaitingDialog();
    }

    @Override
    public void initListener() {
        loginoneNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = loginoneNum.getText().toString().trim();
                // Only emptiness and length are checked after trimming: " 13800138000 " trims to
                // 11 characters and passes, while a 10-character entry shows the dialog.
                if (number.equals("") || number.length() != 11) {
                    FragmentManager fm = getFragmentManager();
                    // A DatePickerFragment serves as the error dialog, shown under a fixed tag.
                    DatePickerFragment dialog = new DatePickerFragment();
                    dialog.show(fm, "请输入正确手机号");
                } else {
                    // The code request is only enqueued; the activity moves to LoginStepstwo with
                    // the number and finishes without waiting for the server's answer.
                    SendCode(number);
                    jumpToActivity(LoginStepstwo.class, number);
                    finish();
                }
            }
        });
        // 微信登录：微信授权后由 wxapi.WXEntryActivity 收到 code
        weixin.setOnClickListener(v -> {
            // Without the WeChat package installed, the tap does nothing.
            if (isWeixinAvilible(this)) {
                IWXAPI api = WXAPIFactory.createWXAPI(this, AppConst.WEIXIN_APP_ID, false);
                // Each tap creates and registers a fresh IWXAPI with the app id before sending the
                // authorization request.
                api.registerApp(AppConst.WEIXIN_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
            }
        });
    }

    public void GetUserCenterInfo(String userid) {
        // The dialog is hidden on success, by loginError on failure, and again in onDestroy.
        showWaitingDialog("正在载入");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("userId", userid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // The request runs on an IO thread and delivers on the main thread, where the views and
        // navigation are touched.
        ApiRetrofit.getInstance().mApi.GetUserCenterInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // A response without a result hides the dialog and stays on this screen.
                    if (dataResponse.getResult() != null) {
                        MyApp.userinfo = dataResponse.getResult();
                        UserCenterInfo userCenterInfo = dataResponse.getResult();
                        // The cached name and photo for getEasemobUserId are saved from the
                        // profile when the entry is missing or expired, or when either != check
                        // against the profile's name or photo holds.
                        if (UserCacheManager.notExistedOrExpired(userCenterInfo.getEasemobUserId())
                                || (UserCacheManager.get(userCenterInfo.getEasemobUserId()).getNickName() != userCenterInfo.getName())
                                || (UserCacheManager.get(userCenterInfo.getEasemobUserId()).getAvatarUrl() != userCenterInfo.getPhoto())) {
                               UserCacheManager.save(userCenterInfo.getEasemobUserId(), userCenterInfo.getName(), userCenterInfo.getPhoto());
                        }
                        // With the profile loaded, go straight to the main screen and finish this
                        // one.
                        jumpToActivity(MainActivity.class);
                        finish();
                    }
                }, this::loginError);
    }

    public static boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits whose first three are 130-139, 140-149, 150-159 except 154,
        // 170-179 or 180-189; 13812345678 matches and 15412345678 does not.
        Pattern p = Pattern.compile("^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }


    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // A null package list is treated as not installed.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Only an exact package-name match counts, and the scan stops at the first hit.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The post-increment compares the old value: a first press sees 0 and shows the toast, and
        // a second press while exit is still 1 sees 1 and calls MyApp.exit.
        if (exit++ == 1) {
            MyApp.exit();
        } else {
            hideWaitingDialog();
            UIUtils.showToast("再按一次退出");
            // The reset runs on the Timer's own thread after 2000 ms, so a second press later than
            // that starts over with another toast.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exit = 0;
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any waiting dialog still showing from GetUserCenterInfo as the activity goes
        // away.
        hideWaitingDialog();
    }
}
