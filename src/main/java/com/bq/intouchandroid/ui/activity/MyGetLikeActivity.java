/*
 * Shows the WonThePraise records for the current token in a vertical list, or an empty-state panel
 * when there are none. initView builds the RecyclerView with an adapter over
 * wonThePraiseArrayList. initData sends one JSON-RPC request, and the reply is appended to that
 * same list. The reply callback runs on the main thread: it notifies the adapter and uses the
 * list's size to choose which of the two views is visible. The callback relies on
 * myGetLikeAdapter, which is assigned only in initView.
 */
package com.bq.intouchandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.MyGetLikeAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.WonThePraise;
import com.bq.intouchandroid.model.response.ResponseOfWonThePraise;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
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

public class MyGetLikeActivity extends BaseActivity{
    @Bind(R.id.rl_mycomment)
    RecyclerView rlMycomment;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;
    /**
     * Holds every result received since the activity was created. It is handed to the adapter in
     * initView, and additions are announced with notifyDataSetChanged.
     */
    ArrayList<WonThePraise> wonThePraiseArrayList = new ArrayList<>();
    MyGetLikeAdapter myGetLikeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void initView() {
        super.initView();
        rlMycomment.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));
        rlMycomment.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.linegray)));
        myGetLikeAdapter = new MyGetLikeAdapter(wonThePraiseArrayList);
        rlMycomment.setItemAnimator(new DefaultItemAnimator());
        rlMycomment.setAdapter(myGetLikeAdapter);
        mToolbarTitle.setText("获赞");

    }

    @Override
    public void initData() {
        super.initData();
        FindAllWonThePraise();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_get_like;
    }
    public void FindAllWonThePraise() {

        // JSON-RPC 2.0 envelope with a fixed id, the method name and the session token from
        // MyApp.Token; params is an empty object, so no parameters are sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "1232");
            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("method", "InTouch.AppPort.AjaxWonThePraise.FindAllWonThePraise");
            jsonObject.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ResponseOfWonThePraise> praisesObservable = ApiRetrofit.getInstance().mApi.FindAllWonThePraise(body);
        // The network call runs on an io thread and the reply is observed on the main thread,
        // which the callback needs because it touches views.
        praisesObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfWonThePraise dataResponse) -> {
                    // addAll appends without clearing, so calling FindAllWonThePraise again adds
                    // the same records a second time.
                    wonThePraiseArrayList.addAll(dataResponse.getResult());
                    myGetLikeAdapter.notifyDataSetChanged();
                    // An empty list hides the RecyclerView and shows lackBackground; one or more
                    // records show the list and hide the panel.
                    if (wonThePraiseArrayList.size()==0) {
                        rlMycomment.setVisibility(View.GONE);
                        lackBackground.setVisibility(View.VISIBLE);
                    } else {
                        rlMycomment.setVisibility(View.VISIBLE);
                        lackBackground.setVisibility(View.GONE);
                    }

                }, this::loginError);
    }

    private void loginError(Throwable throwable) {
    }
}
