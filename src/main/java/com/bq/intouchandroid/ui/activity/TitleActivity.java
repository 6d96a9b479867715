/*
 * Settings screen that shows the cache size, two switches for search visibility and push
 * notifications, and entries for complaints, contact and logout. setupViews looks up the plain
 * views and shows the current cache size. initListener sends the four clickable views to one
 * onClick switch. The push switch only saves a local flag. The search switch sends a JSON-RPC
 * BeSearched request and stores the new value only when the server returns true. Logout clears the
 * cache and the stored account, logs out of the chat client, finishes every activity in
 * MyApp.activities and opens LoginStepsone.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.AccountSDK;
import com.bq.intouchandroid.util.CleanDataUtils;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.hyphenate.chat.EMClient;
import com.zhy.autolayout.AutoLinearLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TitleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are found by hand in setupViews, while the two Switches below are filled in by
     * the generated binder.
     */
    private AutoLinearLayout autoLinearLayout;
    private TextView mLogout, cache;
    @Bind(R.id.BeSearched_button)
    Switch BeSearchedButton;
    @Bind(R.id.open_push_button)
    Switch openPushButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setupViews();
        // setChecked fires any attached OnCheckedChangeListener when the state changes. These
        // calls must therefore come before the listeners are registered in initListener, or
        // opening the screen would send a BeSearched request.
        openPushButton.setChecked(AccountSDK.getPushType());
        BeSearchedButton.setChecked(AccountSDK.getSearchType());
    }

    @Override
    public void initListener() {
        super.initListener();
        // All four clickable views share the single onClick switch below, which branches on the
        // view id.
        cache.setOnClickListener(this::onClick);
        mLogout.setOnClickListener(this::onClick);
        autoLinearLayout.setOnClickListener(this::onClick);
        findViewById(R.id.contact_us).setOnClickListener(this::onClick);
        // A toggle sends a request, and AccountSDK is updated only when the server replies true. A
        // false reply or an error leaves the Switch in its new position while the stored value is
        // unchanged.
        BeSearchedButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                BeSearched(isChecked);
            }
        });
        openPushButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The push preference is stored locally only, with no server call.
                AccountSDK.savePushType(isChecked);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_settings;
    }

    private void setupViews() {
        mLogout = findViewById(R.id.logout);
        autoLinearLayout = findViewById(R.id.complaintus);
        cache = findViewById(R.id.cache);
        // If the size cannot be computed, the error is only logged and the label keeps its layout
        // text.
        try {
            String size = CleanDataUtils.getTotalCacheSize(this);
            cache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToolbarTitle.setText("设置");
    }

    protected void onLogout(View view) {
        Toast.makeText(TitleActivity.this, "登出", Toast.LENGTH_SHORT).show();
        // The cache is cleared and the label refreshed before the account data is removed.
        try {
            CleanDataUtils.clearAllCache(TitleActivity.this);
            String size = CleanDataUtils.getTotalCacheSize(TitleActivity.this);
            cache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountSDK.removeUserInfo();
        // The chat client session is ended after the local account data is gone.
        EMClient.getInstance().logout(true);
        // Every activity tracked in MyApp.activities is finished before LoginStepsone starts, so
        // the back stack holds no screen from the old session.
        for (Activity activity : MyApp.activities) {
            activity.finish();
        }
        Intent intent = new Intent(TitleActivity.this, LoginStepsone.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complaintus:
                Intent intent = new Intent(TitleActivity.this, ComplaintTitle.class);
                startActivity(intent);
                break;
            case R.id.cache:
                // Clearing happens only when the user confirms; both buttons dismiss the dialog.
                showMaterialDialog("", "是否要清理缓存?", "清理", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            CleanDataUtils.clearAllCache(TitleActivity.this);
                            String size = CleanDataUtils.getTotalCacheSize(TitleActivity.this);
                            cache.setText(size);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideMaterialDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideMaterialDialog();
                    }
                });
                break;
            case R.id.logout:
                onLogout(view);
                break;
            case R.id.contact_us:
                Intent intent1 = new Intent(TitleActivity.this, ContactusActivity.class);
                startActivity(intent1);
                break;
        }
    }

    public void BeSearched(boolean searched) {
        JSONObject param = new JSONObject();
        try {
            // The envelope has the same shape as the user-info request on the splash screen, with
            // method BeSearched and a boolean searched param.
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.BeSearched");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("searched",searched);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.BeSearched(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataresponse -> {
                    // Only a true result saves the setting and shows the success toast; a false
                    // result does nothing.
                    if (dataresponse.getResult()) {
                        AccountSDK.saveSearchType(searched);
                        UIUtils.showToast("设置成功");
                    }
                }, this::loginError);
    }

    /**
     * Errors are only logged, and no dialog or state rollback follows.
     */
    private void loginError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
    }

}
