/*
 * Lists the users the current user follows or is followed by, chosen by the "type" extra, with
 * pull-to-refresh and paged load-more. GetFocusUsers posts one page request and, on the main
 * thread, ends both indicators, replaces the list for page 1 or appends otherwise, and toggles the
 * empty view. Tapping a row's follow button calls Follow as an unfollow, and the row is removed
 * once the server confirms. type has to be read in init before initView hands it to the adapter
 * and the title. loginError resets every loading state after any failed request.
 */
package com.bq.intouchandroid.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.MyAttentionAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.FocusUsers;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//我的关注
public class MyattentionActivity extends BaseActivity implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, MyAttentionAdapter.InnerItemOnclickListener {
    @Bind(R.id.rl_myattention)
    RecyclerView rlMyattention;
    private MyAttentionAdapter myAttentionAdapter;
    /**
     * The adapter gets this same list instance, so edits followed by notifyDataSetChanged show in
     * the RecyclerView; reassigning the field would break that link.
     */
    ArrayList<FocusUsers> FocusUserslists = new ArrayList<FocusUsers>();
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Sent to the server and given to the adapter; 1 selects the "关注" title, any other value the
     * "粉丝" one.
     */
    int type;
    /**
     * 1-based; a refresh resets it to 1 and load-more increments it before requesting.
     */
    private int page = 1;
    private int pageSize = 10;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses refreshLayout, so it relies on the views being bound by the time super.onCreate
        // returns.
        initRefreshLayout();
    }
    @Override
    public void init() {
        super.init();
        // getInt gives 0 when the key is absent, which selects the follower title.
        type=this.getIntent().getExtras().getInt("type");
    }
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder;
        refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }
    @Override
    public void initView() {
        super.initView();
        rlMyattention.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));
        rlMyattention.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 0, this.getResources().getColor(R.color.linegray)));
        // Built with type, so init must have run first.
        myAttentionAdapter = new MyAttentionAdapter(FocusUserslists,type);
        rlMyattention.setItemAnimator(new DefaultItemAnimator());
        rlMyattention.setAdapter(myAttentionAdapter);
        mToolbarTitle.setText(type==1?"关注":"粉丝");
    }
    @Override
    public void initData() {
        super.initData();
        GetFocusUsers(page, pageSize);
    }
    @Override
    public void initListener() {
        super.initListener();
        myAttentionAdapter.setOnInnerItemOnClickListener(this);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myattention;
    }
    /**
     * The page parameter shadows the field and the callback captures it, so each response is
     * handled by the page it asked for, not by the field's current value.
     */
    public void GetFocusUsers(final int page, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetFocusUsers");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("page", page);
            params.put("pageSize", pageSize);
            params.put("type", type);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetFocusUsers(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Both indicators are ended whichever gesture started the request.
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                    // Page 1 replaces the rows and later pages append. For example, 10 rows from
                    // page 1, then 10 more from page 2, give 20.
                    if (page==1){
                        FocusUserslists.clear();
                    }
                    FocusUserslists.addAll(dataResponse.getResult());
                    myAttentionAdapter.notifyDataSetChanged();
                    // The empty view shows only for an empty first page; any later page hides it.
                    if (FocusUserslists.size()==0&&page==1){
                        lackBackground.setVisibility(View.VISIBLE);
                    } else{
                        lackBackground.setVisibility(View.GONE);
                    }
                }, this::loginError);
    }
    //关注/取消关注
    public void Follow(ArrayList<String> userIdList,boolean isfollow,int pos) {
        // The dialog is closed in the success callback and in loginError alike.
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", isfollow?"InTouch.AppPort.AjaxUserOperation.UnFollow":"InTouch.AppPort.AjaxUserOperation.Follow");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<userIdList.size();i++){
                jsonArray.put(userIdList.get(i));
            }
            params.put("userIdList",jsonArray);
            param.put("params",params);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.Follow(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // A false result keeps the row; the dialog is already closed above.
                    if (dataResponse.getResult()) {
                        Toast.makeText(MyApp.getContext(),isfollow?"取消关注":"关注成功",Toast.LENGTH_SHORT).show();
                        // The row goes only once the server has dropped the follow, so unfollowing
                        // the last row switches to the empty state.
                        FocusUserslists.remove(pos);
                        myAttentionAdapter.notifyDataSetChanged();
                        if (FocusUserslists.size()==0){
                            rlMyattention.setVisibility(View.GONE);
                            lackBackground.setVisibility(View.VISIBLE);
                        }else{
                            rlMyattention.setVisibility(View.VISIBLE);
                            lackBackground.setVisibility(View.GONE);
                        }
                    }
                }, this::loginError);
    }
    /**
     * Shared error handler. It stops both refresh indicators and closes the waiting dialog so the
     * screen does not stay in a loading state.
     */
    private void loginError(Throwable throwable) {
        LogUtils.d("error" + throwable.getMessage());
        hideWaitingDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }
    /**
     * A no-op; rows are handled through the adapter's inner listener in itemClick.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void itemClick(View v) {
        // Needs the tapped view's tag to be an Integer row index into FocusUserslists.
        int position = (Integer) v.getTag();
        LogUtils.d("内部item----->");
        // Only the follow button acts; taps on other inner views are ignored.
        if(v.getId()==R.id.tv_square_isattention){
            ArrayList<String> attentionlist = new ArrayList<String>();
            //取消关注
            attentionlist.add(FocusUserslists.get(position).getId());
            // true sends an unfollow; the position tells the callback which row to drop.
            Follow(attentionlist,true,position);
        }
    }
    //下拉刷新开启异步任务
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // beginRefreshing runs on the UI thread in onPreExecute. The background step only starts
        // GetFocusUsers, whose request has its own io scheduler and whose reply lands on the main
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                refreshLayout.beginRefreshing();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Resetting to 1 makes the callback clear the list before adding the fresh first
                // page.
                page = 1;
                GetFocusUsers(page, pageSize);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }
    //上拉加载更多开启异步任务
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Incremented before the request, so after the first load the first load-more asks
                // for page 2.
                page++;
                GetFocusUsers(page, pageSize);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
        // true keeps the load-more state on until endLoadingMore runs in the response or error
        // handler.
        return true;
    }
}
