/*
 * Shows the APPInformation messages for the current token in a vertical list, or an empty-state
 * panel when there are none. initView sets up the RecyclerView with an adapter over
 * appInformations. initData sends one JSON-RPC request for page 1. The reply, handled on the main
 * thread, appends the results, notifies the adapter and chooses which view is visible. The
 * callback relies on myAPPInformationAdapter, which only initView assigns; errors go to
 * loginError, which logs the message.
 */
package com.bq.intouchandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.MyAPPInformationAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.APPInformation;
import com.bq.intouchandroid.model.response.ResponseOfAPPInformationList;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMessageActivity extends BaseActivity {
    /**
     * Every result received is appended here. The list is handed to the adapter in initView, and
     * additions are announced with notifyDataSetChanged.
     */
    ArrayList<APPInformation> appInformations = new ArrayList<>();
    @Bind(R.id.rl_mymessage)
    RecyclerView rlmymessage;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;

    private MyAPPInformationAdapter myAPPInformationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initView() {
        super.initView();
        rlmymessage.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));
        rlmymessage.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.linegray)));
        myAPPInformationAdapter = new MyAPPInformationAdapter(appInformations);
        rlmymessage.setItemAnimator(new DefaultItemAnimator());
        rlmymessage.setAdapter(myAPPInformationAdapter);
        mToolbarTitle.setText("消息");

    }

    @Override
    public void initData() {
        super.initData();

        GetAPPInformationList();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_message;
    }
    public void GetAPPInformationList() {
        JSONObject jsonObject = new JSONObject();
        // JSON-RPC 2.0 envelope with a fixed id, the method name, the session token from
        // MyApp.Token, and params asking for page 1 with pageSize 10.
        try {
            jsonObject.put("id", "1232");
            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("method", "InTouch.AppPort.AjaxAPPInformation.GetAPPInformationList");
            jsonObject.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            // Only page 1 is requested; nothing in this class asks for a later page.
            params.put("page", 1);
            params.put("pageSize", 10);
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ResponseOfAPPInformationList> informationListObservable = ApiRetrofit.getInstance().mApi.GetAPPInformationList(body);
        // The network call runs on an io thread and the reply is observed on the main thread,
        // since the callback updates the adapter and the views' visibility.
        informationListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfAPPInformationList dataResponse) -> {
                    // addAll appends without clearing, so a second call to GetAPPInformationList
                    // adds page 1 again.
                    appInformations.addAll(dataResponse.getResult());
                    myAPPInformationAdapter.notifyDataSetChanged();
                    // No results hides the list and shows lackBackground; one or more results show
                    // the list and hide the panel.
                    if (appInformations.size()==0) {
                        rlmymessage.setVisibility(View.GONE);
                        lackBackground.setVisibility(View.VISIBLE);
                    } else {
                        rlmymessage.setVisibility(View.VISIBLE);
                        lackBackground.setVisibility(View.GONE);
                    }
                }, this::loginError);
    }

    private void loginError(Throwable throwable) {
        // String concatenation turns a null message into the text "null", so such an error logs as
        // "errornull".
        LogUtils.d("error" + throwable.getMessage());
    }
}
