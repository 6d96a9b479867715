/*
 * Shows the user's influence total, yesterday's reward and a paged list of influence records, with
 * pull-to-refresh and load-more. initData fires two independent JSON-RPC 2.0 requests: one for the
 * two counters and one for the current page of records. The page number and the record list are
 * shared by the list request, the refresh and load-more callbacks and the adapter. Refresh resets
 * the page to 1 and empties the list, load-more advances the page, and each response appends its
 * rows. Both requests run on the io scheduler and deliver on the main thread.
 */
package com.bq.intouchandroid.ui.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.InfluenceListAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.influenceMessageDetail;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfluenceParticularsDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.influence_recycler)
    RecyclerView influenceRecycler;
    @Bind(R.id.title_bg_color)
    AutoRelativeLayout titleBgColor;
    private InfluenceListAdapter influenceListAdapter;
    @Bind(R.id.influence_number)
    TextView influenceNumber;
    @Bind(R.id.influence_Yesterday)
    TextView influenceYesterday;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * page is 1-based and is sent as is together with pageSize 10. Only refresh resets it, and
     * otherwise only load-more and the list request's failure path change it.
     */
    private int page = 1, pageSize = 10;
    /**
     * The list handed to the adapter; responses append to it and refresh clears it, each followed
     * by notifyDataSetChanged.
     */
    ArrayList<influenceMessageDetail> influenceMessageDetails = new ArrayList<>();
    @Override
    public void initView() {
        super.initView();
        influenceRecycler.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));
        influenceRecycler.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 18, getResources().getColor(R.color.divider)));
        influenceListAdapter = new InfluenceListAdapter(influenceMessageDetails);
        influenceRecycler.setItemAnimator(new DefaultItemAnimator());
        influenceRecycler.setAdapter(influenceListAdapter);
        mToolbarTitle.setText("我的影响力");
        // Both colours carry FF alpha, so the title text and the bar are fully opaque.
        mToolbarTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
        titleBgColor.setBackgroundColor(Color.parseColor("#FFFC2741"));

    }

    @Override
    public void initData() {
        super.initData();
        // The list request uses page 1 here, since no refresh or load-more has run yet; the two
        // requests can finish in either order.
        GetInfluenceParticularsDetail();
        GetMyInfluence();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    private void initRefreshLayout() {
        // Registering this activity as the delegate routes pull-down and scroll-to-end to the two
        // callbacks at the bottom.
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getInstance(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_influence_particulars_detail;
    }

    private void GetInfluenceParticularsDetail() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInfluence.GetInfluenceParticularsDetail");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("page",page);
            params.put("pageSize", pageSize);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.GetInfluenceParticularsDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Header and footer are stopped before the result is checked, so a null result
                    // still ends the spinner.
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                    if (dataResponse.getResult() != null) {

                        // Rows are appended. After a refresh the list is empty, so page 1 fills
                        // it; a load-more to page 2 then adds its rows after the first page's
                        // rows.
                        influenceMessageDetails.addAll(dataResponse.getResult().getInfluenceMessageDetailList());
                        influenceListAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // The page that failed is the one the next load-more asks for again.
                    if (page > 1) page--;
                    loginError(throwable);
                });
    }

    private void GetMyInfluence() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInfluence.GetInfluenceParticulars");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.GetInfluenceParticulars(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if (dataResponse.getResult() != null) {
                        influenceNumber.setText(dataResponse.getResult().getInfluenceMessage().getTotalInfluence());
                        // The yesterday value is appended to a fixed text prefix.
                        influenceYesterday.setText("昨日奖励" + dataResponse.getResult().getInfluenceMessage().getYesterdayTotalInfluence());
                    }
                }, this::loginError);
    }

    /**
     * Stops the refresh header and the load-more footer and logs the message.
     */
    private void loginError(Throwable throwable) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        LogUtils.e(throwable.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields are bound before initRefreshLayout, which needs refreshLayout.
        ButterKnife.bind(this);
        initRefreshLayout();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                page = 1;
                // onPreExecute runs on the main thread, so the page reset and the clearing happen
                // before the request is built, and the list shows empty until the response
                // arrives.
                influenceMessageDetails.clear();
                influenceListAdapter.notifyDataSetChanged();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // This only builds and subscribes the request. The network call runs on the io
                // scheduler and the result arrives on the main thread, so the task ends before the
                // response and onPostExecute has nothing to wait for.
                GetInfluenceParticularsDetail();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // Same AsyncTask pattern as refresh, except that the list is kept and the next page is
        // appended to it.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                // The page advances before the request and goes back if the request fails.
                page++;
            }

            @Override
            protected Void doInBackground(Void... params) {
                GetInfluenceParticularsDetail();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
        // Returns true on every call, so load-more is never refused here; endLoadingMore in the
        // response or error handler stops the footer.
        return true;
    }
}
