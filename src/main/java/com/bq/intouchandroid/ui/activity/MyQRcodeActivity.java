/*
 * Shows the signed-in user's QR code and lets them share a link from it. initData posts a JSON-RPC
 * request on the io thread; on the main thread the reply's image is loaded into QRimage with
 * Glide, and its URL is kept in share. The share button asks the package manager for every
 * activity that accepts plain-text ACTION_SEND and keeps those whose app label equals one of three
 * fixed labels. The third label has a further check on the activity's own label. It then opens a
 * chooser over the kept intents. Until the request succeeds, share is null, so a share before then
 * carries a null text extra.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//我的二维码

public class MyQRcodeActivity extends BaseActivity {
    @Bind(R.id.QRimage)
    ImageView QRimage;
    @Bind(R.id.shar_button)
    TextView sharButton;
    /**
     * Set only by the FindUserQrCode callback; the share button sends it as EXTRA_TEXT.
     */
    private String share;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText("我的二维码");
        sharButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                PackageManager pm = getPackageManager();
                // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which
                // an implicit startActivity needs.
                List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // With no matching activity at all, the click does nothing and shows no toast.
                if (!resInfo.isEmpty()) { List<Intent> targetedShareIntents = new ArrayList<Intent>();
                    // Each match gets its own intent pinned to one package and activity class, so
                    // a chooser entry opens exactly that activity.
                    for (ResolveInfo info : resInfo) { Intent targeted = new Intent(
                            Intent.ACTION_SEND); targeted.setType("text/plain");
                        ActivityInfo activityInfo = info.activityInfo;
                        Log.v("logcat","packageName=" + activityInfo.packageName +"Name=" + activityInfo.name);
                        targeted.putExtra(Intent.EXTRA_TEXT, MyQRcodeActivity.this.share);
                        targeted.putExtra(Intent.EXTRA_SUBJECT, "主题");
                        targeted.setPackage(activityInfo.packageName);
                        targeted.setClassName(activityInfo.packageName, info.activityInfo.name);
                        PackageManager pm2 = getApplication().getPackageManager();
                        // The filter compares the app's visible label exactly, so an app whose
                        // label differs, even slightly, is left out. The three labels are
                        // distinct, so one match is added at most once.
                        if((info.activityInfo.applicationInfo.loadLabel(pm2).toString()).equals("微信")){
                            targetedShareIntents.add(targeted);
                        }
                        if((info.activityInfo.applicationInfo.loadLabel(pm2).toString()).equals("QQ")){
                            targetedShareIntents.add(targeted);
                        }
                        // For this label, activities whose own label contains the given substring
                        // are skipped, so only some share activities of that one app are kept.
                        if((info.activityInfo.applicationInfo.loadLabel(pm2).toString()).equals("信息")&&!info.loadLabel(pm2).toString().contains("新信息")){
                            targetedShareIntents.add(targeted);
                        }
                    }
                    // Apps exist for text but none passed the label filter, so the user gets a
                    // toast instead of an empty chooser.
                    if (targetedShareIntents.isEmpty()) {
                        UIUtils.showToast("找不到该分享应用组件");
                        return;
                    }
                    // createChooser takes one target intent, so the first kept intent is taken out
                    // of the list and the rest become EXTRA_INITIAL_INTENTS. Three matches, for
                    // example, give one target plus two extras. Removing it first keeps it from
                    // being listed twice.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "选择分享"); // 目前获取到的第一个分享用的Activity
                    if (chooserIntent == null) {
                        return;
                    }
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                            targetedShareIntents.toArray(new Parcelable[]{}));
                    // The pinned activity can vanish between the query and the launch, which would
                    // throw here.
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        UIUtils.showToast("找不到该分享应用组件");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        FindUserQrCode();
    }

    /**
     * Builds the JSON-RPC envelope: fixed id, method name, the token from MyApp and an empty
     * params object. The reply arrives on the main thread.
     */
    public void FindUserQrCode(){
        JSONObject param = new JSONObject();
        try{
            param.put("id","1232");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxUser.FindUserQrCode");
            param.put("token",MyApp.Token);
            JSONObject params = new JSONObject();
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.FindUserQrCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // A null result leaves the image and share unchanged; a failed request is only
                    // logged.
                    if (dataResponse.getResult() != null) {
                        Glide.with(MyQRcodeActivity.this).load(dataResponse.getResult().getInviteQrCode()).into(QRimage);
                        share = dataResponse.getResult().getUrl();
                    }
                }, throwable -> LogUtils.d("error" + throwable.getMessage()));
    }
}
