/*
 * Shows a pull-to-refresh ListView of posts from followed users, with a horizontal strip of
 * suggested users as its header row, and handles per-post actions: like, follow, comment, forward,
 * report and hide. Each server call posts a JSON-RPC 2.0 body through ApiRetrofit on the IO
 * scheduler and handles the reply on the main thread. Each call is added to subscriptions, so
 * onDestroyView can cancel it. Squarelists is the one list shared by the row adapter, the paging
 * code and the row actions, and page tracks the last feed page asked for. initData shows the
 * current user's cached first page, or fetches it when there is no cache, and any network first
 * page overwrites that cache. Every request except the cache read sends its errors to loginError.
 */
package com.bq.intouchandroid.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.SquareRandomAttentionAdapter;
import com.bq.intouchandroid.adapter.SquaremessageAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Attention;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.model.response.ResponseOfFollow;
import com.bq.intouchandroid.model.response.ResponseOfInformation;
import com.bq.intouchandroid.model.response.ResponseOfRandomAttention;
import com.bq.intouchandroid.model.response.ResponseOfSquare;
import com.bq.intouchandroid.ui.activity.ComplaintPeppleActivity;
import com.bq.intouchandroid.ui.activity.InformationActivity;
import com.bq.intouchandroid.ui.activity.TopicMesSingletonActivity;
import com.bq.intouchandroid.ui.activity.TopicMessageActivity;
import com.bq.intouchandroid.ui.activity.WebViewActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.CacheUtils;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.dialog.Commentdialog;
import com.bq.intouchandroid.widget.dialog.CustomDialog;
import com.bq.intouchandroid.widget.dialog.Forwarddialog;
import com.bq.intouchandroid.widget.dialog.ShareBottomDialog;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/*
 * 类说明：关注页
 */
public class TabAttentionFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, SquaremessageAdapter.InnerItemOnclickListener {

    /**
     * These three fields are filled by the generated ViewBinder in onCreateView and nulled in
     * onDestroyView, so they are only usable while the view exists.
     */
    @Bind(R.id.lv_tabattention)
    ListView        lvTabattention;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;

    /**
     * Adapter for the header strip. It is created in initView over Attentionlist, which is why
     * loadListOfAttention checks it for null before notifying.
     */
    SquareRandomAttentionAdapter     msquareRandomAttentionAdapter;
    /**
     * Created with the fragment, not with the view, so it and Squarelists outlive a destroyed
     * view; initView attaches it to each new ListView.
     */
    SquaremessageAdapter              msquaremessageAdapter = new SquaremessageAdapter();
    /**
     * Written by the scroll listener in initListener. autoPlayVideo reads visibleCount as the
     * number of on-screen child views to scan.
     */
    public  int    firstVisible   = 0;
    public  int    visibleCount   = 0;
    public  int    totalCount     = 0;
    /**
     * Attentionlist feeds the header strip and Squarelists the post rows. Both are changed in
     * place with clear, addAll and remove and are never reassigned. Each change is followed by
     * notifyDataSetChanged on the adapter that was given that list.
     */
    ArrayList<Attention>                 Attentionlist                = new ArrayList<>();
    ArrayList<Square>                    Squarelists                  = new ArrayList<>();
    ArrayList<newsCommentaryMessageList> newsCommentaryMessageLists   = new ArrayList<>();
    /**
     * Kept in a field so the cancel callback can dismiss the dialog; a new one replaces it on each
     * forward click.
     */
    private Forwarddialog forwarddialog;
    /**
     * The waiting dialog on screen, or null. showWaitingDialog hides any previous one first, so at
     * most one is tracked.
     */
    private CustomDialog  mDialogWaiting;
    /**
     * The requests under way, whose callbacks touch the views; released with the view.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * msg.what code that the handler turns into starting InformationActivity with the Square from
     * GotoinformationActivity.
     */
    public static final  int GotoFormation      = 10001;
    public static final  int FollowMessage      = 10011;
    public static final  int LikeMessage        = 10012;
    /**
     * page starts at 1, and page 1 also refreshes the cache and replaces the rows. Load-more
     * raises page by one, and a failed load-more lowers it again. pageSize is the number of posts
     * asked for per request.
     */
    private              int page               = 1;
    private              int pageSize           = 10;
    /**
     * Uptime in milliseconds of the last auto-play scan. It limits scans to one per 3000 ms.
     */
    long times=0;

    /**
     * Squarelists index of the post whose comment dialog was opened last.
     */
    public int commentpostion;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tabattention;
    }

    /**
     * Pull-to-refresh: resets to page 1 and reissues both the feed request and the suggested-user
     * request. The AsyncTask only builds and subscribes the requests off the main thread; the
     * replies arrive on the main thread through observeOn. There, loaddatabody's callback or
     * loginError ends the refresh indicator.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            protected void onPreExecute() {
                refreshLayout.beginRefreshing();
            }

            protected Void doInBackground(Void... voids) {
                //下拉刷新各种方法
                page = 1;
                loaddatabody();
                loadListOfAttention();
                return null;
            }

            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
    }

    private void initRefreshLayout() {
        // This fragment receives the refresh and load-more callbacks. The second argument of
        // BGANormalRefreshViewHolder turns on the load-more footer.
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mApp, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Unbinding nulls the three views. removeCallbacksAndMessages drops any queued GotoFormation
     * message, so no activity starts after the view is gone. clear cancels all requests still
     * running, whose callbacks would touch the nulled views. Unlike unsubscribe, clear leaves the
     * CompositeSubscription usable for the next view's requests.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        handler.removeCallbacksAndMessages(null);
        subscriptions.clear();
    }

    /**
     * Load-more: raises page and asks for that page with the same body loaddatabody builds; for
     * example, after the first page it sends page 2 with pageSize 10. On success the rows are
     * appended and the footer ends, and the cache is not touched. Returning true tells
     * BGARefreshLayout that loading has started, so the footer stays until endLoadingMore or
     * loginError ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... voids) {
                page = page + 1;
                JSONObject param = new JSONObject();
                try {
                    param.put("id", "123");
                    param.put("jsonrpc", "2.0");
                    param.put("method", "InTouch.AppPort.AjaxInformation.GetMessageListOfAttention");
                    param.put("token", MyApp.Token);
                    JSONObject params = new JSONObject();
                    params.put("page", page);
                    params.put("pageSize", pageSize);
                    param.put("params", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
                subscriptions.add(ApiRetrofit.getInstance().mApi.GetMessageListOfAttention(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((ResponseOfSquare dataResponse) -> {
                            // Appended after the existing rows; unlike loaddatabody, this path
                            // never clears the list or writes the cache.
                            Squarelists.addAll(dataResponse.getResult());
                            msquaremessageAdapter.notifyDataSetChanged();
                            refreshLayout.endLoadingMore();
                        }, throwable -> {
                            // The failed page is asked for again by the next load-more.
                            page = page - 1;
                            loginError(throwable);
                        }));
                return null;
            }

            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
        return true;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("整体item----->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super supplies the root view. Binding must come before initRefreshLayout, which uses the
        // bound refreshLayout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initRefreshLayout();
        return rootView;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        View mHead = View.inflate(mApp.getApplicationContext(), R.layout.head_attention_view, null);
        RecyclerView recyclerView = mHead.findViewById(R.id.recyclerView);
        msquareRandomAttentionAdapter = new SquareRandomAttentionAdapter(Attentionlist);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(msquareRandomAttentionAdapter);
        msquaremessageAdapter.setData(Squarelists);
        // addHeaderView is called before setAdapter, which older ListView versions require.
        lvTabattention.addHeaderView(mHead);
        lvTabattention.setAdapter(msquaremessageAdapter);
        msquaremessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        loadListOfAttention();
        readcache();
    }

    /**
     * Fetches suggested users for the header strip; the body has no params object. A null result
     * leaves the current strip unchanged, while a non-null result, even an empty one, replaces it.
     */
    public void loadListOfAttention() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetRandomUserListOfAttention");
            param.put("token", MyApp.Token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.GetRandomUserListOfAttention(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfRandomAttention dataResponse) -> {
                    if (dataResponse.getResult() != null) {
                        Attentionlist.clear();
                        Attentionlist.addAll(dataResponse.getResult());
                        if (msquareRandomAttentionAdapter != null) {
                            msquareRandomAttentionAdapter.notifyDataSetChanged();
                        }
                    }

                }, this::loginError));

    }

    /**
     * Prefix of the cache name for the first feed page. readcache and loaddatabody both append the
     * user id to it.
     */
    public static final String cache_key = "ATTENTION_MESSAGE";
    /**
     * Shows the cached first page if there is one, otherwise loads it from the network. A cache
     * that exists but holds no rows shows lackBackground and makes no network request. Only a null
     * result or a read error leads to loaddatabody.
     */
    public void readcache() {
        // The cache is per user, e.g. user id "42" reads "ATTENTION_MESSAGE42".
        // The view's first load: the shared fragment may keep the page of its last view.
        page = 1;
        subscriptions.add(CacheUtils.getCacheFile(MyApp.getContext(), cache_key + MyApp.userinfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data == null) {
                        loaddatabody();
                    } else {
                        // Cached rows replace what the shared fragment kept from its last view.
                        Squarelists.clear();
                        // Only the ArrayList type is checked by this cast at run time. Element
                        // types are not checked until a row is used as a Square.
                        Squarelists.addAll((ArrayList<Square>) data);
                        if (Squarelists.size() > 0) {
                            msquaremessageAdapter.notifyDataSetChanged();
                            lackBackground.setVisibility(View.GONE);
                        } else {
                            lackBackground.setVisibility(View.VISIBLE);
                        }
                    }

                }, error -> {
                    Log.d("thanatos", "没有缓存文件");
                    loaddatabody();
                }));
    }

    /**
     * Requests feed page page. When the reply arrives and page is 1, the result is cached under
     * the user's key and replaces Squarelists; for later pages it is appended. For example, page 1
     * with 0 rows clears the list and shows lackBackground, and page 1 with 10 rows clears the
     * list, hides lackBackground and adds all 10. A null result changes no rows. page is read when
     * the reply arrives, not when the request is sent.
     */
    public void loaddatabody() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetMessageListOfAttention");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("page", page);
            params.put("pageSize", pageSize);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.GetMessageListOfAttention(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfSquare dataResponse) -> {
                    if (dataResponse.getResult() != null) {
                        if (page == 1) {
                            CacheUtils.cacheData(MyApp.getContext(), dataResponse.getResult(), cache_key + MyApp.userinfo.getId());
                            Squarelists.clear();
                            // An empty first page must still redraw here, because the list was
                            // just cleared and the add branch below is skipped.
                            if (dataResponse.getResult().size() == 0) {
                                lackBackground.setVisibility(View.VISIBLE);
                                msquaremessageAdapter.notifyDataSetChanged();
                            }
                        }
                        if (dataResponse.getResult().size() > 0) {
                            lackBackground.setVisibility(View.GONE);
                            Squarelists.addAll(dataResponse.getResult());
                            if (msquaremessageAdapter != null) {
                                msquaremessageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Runs after each successful reply, a null result included. It drops Glide's
                    // in-memory images and ends the refresh indicator.
                    Glide.get(MyApp.getContext()).clearMemory();
                    refreshLayout.endRefreshing();
                }, this::loginError));

    }

    /**
     * Wires row clicks, the buttons inside rows and the scroll listener that drives video
     * auto-play.
     */
    public void initListener() {
        super.initListener();
        lvTabattention.setOnItemClickListener(this);
        msquaremessageAdapter.setOnInnerItemOnClickListener(this);
        lvTabattention.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Auto-play runs only when scrolling stops, and at most once per 3000 ms. For
                    // example, stops at uptime 10000, 12000 and 13000 ms scan at 10000 and 13000.
                    // At 12000 the gap is 2000, and times stays at 10000.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        long getTime = SystemClock.uptimeMillis();
                        if (getTime - times < 3000) {
                            return;
                        } else {
                            autoPlayVideo(view);
                            times = getTime;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // onScroll fires many times per scroll. The counts are stored on every call, so a
                // scroll that keeps the first visible row still scans the rows on screen.
                visibleCount = visibleItemCount;
                totalCount = totalItemCount;
                if (firstVisible == firstVisibleItem) {
                    return;
                }
                firstVisible = firstVisibleItem;
            }
        });

    }

    /**
     * Scans the on-screen children in order and starts the first video player that is fully
     * visible vertically. getLocalVisibleRect gives the visible part in the player's own
     * coordinates, so top 0 and bottom equal to the height means nothing is cut off. For example,
     * a 300 px player showing 0..300 qualifies, but one showing 40..300 does not. A fully visible
     * player that is already playing ends the scan unchanged. If no child qualifies, all players
     * are released and MyApp.VideoPlaying is cleared.
     */
    void autoPlayVideo(AbsListView view) {

        for (int i = 0; i < visibleCount; i++) {

            if (view != null && view.getChildAt(i) != null) {

                if (view.getChildAt(i).findViewById(R.id.jz_video) != null) {
                    final JzvdStd videoPlayer = view.getChildAt(i).findViewById(R.id.jz_video);
                    Rect rect = new Rect();
                    videoPlayer.getLocalVisibleRect(rect);
                    int videoheight = videoPlayer.getHeight();


                    if (rect.top == 0 && rect.bottom == videoheight) {
                        // only start a player that is idle or has failed
                        if (videoPlayer.currentState == Jzvd.CURRENT_STATE_NORMAL
                                || videoPlayer.currentState == Jzvd.CURRENT_STATE_ERROR) {
                            // performClick starts the player the same way a tap would, and the
                            // player is recorded as the one playing.
                            videoPlayer.startButton.performClick();
                            MyApp.VideoPlaying = videoPlayer;
                        }
                        return;
                    }
                }
            }
        }
        JzvdStd.releaseAllVideos();
        MyApp.VideoPlaying = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.d("整体item----->");
        // For example, ListView position 3 is Squarelists index 2.
        int                  position_Sq_arraylist = position - 1;
        // the list header has no entry in Squarelists
        if (position_Sq_arraylist < 0) {
            return;
        }
        // Articles ("文章") open WebViewActivity with the whole Square; messages and topics are
        // opened by id. For those, a set ForwardMessageID is used instead of the post's own id.
        // Any other category does nothing.
        switch (Squarelists.get(position_Sq_arraylist).getInformationCategory()){
            case "文章":
                GotoWebViewActivity(getActivity(), Squarelists.get(position_Sq_arraylist));
                break;
            case "消息": //消息类型
                GotoinformationActivity(Squarelists.get(position_Sq_arraylist).getForwardMessageID()==null? Squarelists.get(position_Sq_arraylist).getId() : Squarelists.get(position_Sq_arraylist).getForwardMessageID());
                break;
            case "话题": //话题类型
                GotoTopicActivity(Squarelists.get(position_Sq_arraylist).getForwardMessageID()==null? Squarelists.get(position_Sq_arraylist).getId() : Squarelists.get(position_Sq_arraylist).getForwardMessageID(),Squarelists.get(position_Sq_arraylist).getMessageType());
                break;
        }
    }
    /**
     * Chooses the topic screen by message type. "单选" opens TopicMesSingletonActivity and "多选"
     * opens TopicMessageActivity, both with the id under "topicid". Any other value, null
     * included, opens nothing because equals is called on the literal.
     */
    private void GotoTopicActivity(String topicid, String message) {
        if("单选".equals(message)){
            Intent intent = new Intent(getActivity(),TopicMesSingletonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicid",topicid);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if("多选".equals(message)){
            Intent intent = new Intent(getActivity(),TopicMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicid",topicid);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /*
    * 内部item点击事件监听
    * */

    @Override
    public void itemClick(View v) {
        // The clicked view's tag is used directly as the Squarelists index, with no header offset,
        // unlike onItemClick.
        final int position = (Integer) v.getTag();
        LogUtils.d("内部item----->");
        switch (v.getId()) {
            case R.id.Uninterested_button://右上角下拉菜单
                // Row menu: the first item opens ComplaintPeppleActivity with the post author's
                // user id; the second calls Uninterested for this post.
                new ShareBottomDialog(getActivity()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("举报", ShareBottomDialog.SheetItemColor.Blue,
                                new ShareBottomDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(getActivity(), ComplaintPeppleActivity.class);
                                        Bundle data = new Bundle();
                                        data.putString("USERID", Squarelists.get(position).getUserId());
                                        intent.putExtras(data);
                                        startActivity(intent);
                                    }
                                })
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拉黑", ShareBottomDialog.SheetItemColor.Blue,
                                new ShareBottomDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //不感兴趣操作
                                        Uninterested(Squarelists.get(position).getId(), position);
                                    }
                                })
                        .show();
                break;
            case R.id.forwar_button://转发
                String informid = "";
                // Same id rule as onItemClick: a set ForwardMessageID is sent instead of the
                // post's own id.
                informid = Squarelists.get(position).getForwardMessageID()==null? Squarelists.get(position).getId() : Squarelists.get(position).getForwardMessageID();
                forwarddialog = new Forwarddialog(getContext(), informid, Squarelists.get(position));
                forwarddialog.show();
                // doConfirm sends the forward through ForwardMessage; doCancel closes the dialog
                // kept in the field.
                forwarddialog.setClicklistener(new Forwarddialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String informationid, boolean ispublic, String content) {
                        ForwardMessage(informationid, ispublic, content);
                    }
                    @Override
                    public void doCancel() {
                        forwarddialog.dismiss();
                    }
                });
                break;
                case R.id.img_squar_omment:////评论
                    Log.e("内部item--->", position + "");
                    commentpostion = position;
                    final Commentdialog commentdialog = new Commentdialog(getContext(), Squarelists.get(position).getId());
                    commentdialog.setCancelButtion(new Commentdialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            commentdialog.dismiss();
                        }
                    });
                    commentdialog.setCallBack(new Commentdialog.ICallBack() {
                        @Override
                        public void callback(String string) {
                            // The comment count is raised by one locally for each successful
                            // comment, without reloading the post.
                            Squarelists.get(position).setCommentQuantity(Squarelists.get(position).getCommentQuantity() + 1);
                            msquaremessageAdapter.notifyDataSetChanged();
                        }
                    });
                    commentdialog.show();
                    WindowManager windowManager = getActivity().getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    Window window = commentdialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The dialog height becomes 70% of the display height, for example 1344 px on
                    // a 1920 px display.
                    lp.height = (int) (display.getHeight() * 0.7);
                    commentdialog.getWindow().setAttributes(lp);
                    break;

                case R.id.rl_like_line://点赞
                    // The current like state is passed so InformationLike can choose the unlike
                    // call for a liked post.
                    InformationLike(Squarelists.get(position).getId(), Squarelists.get(position).isLike(), position);
                    break;
                case R.id.tv_square_isattention://关注
                    // The current follow state chooses UnFollow or Follow; the list holds just
                    // this post's author.
                    boolean isfollow = Squarelists.get(position).isAttention();
                    ArrayList<String> userIdlist = new ArrayList<>();
                    userIdlist.add(Squarelists.get(position).getUserId());
                    Follow(userIdlist, isfollow, position);
                    break;

            }
    }

    /**
     * 不感兴趣
     */
    public void Uninterested(String guid, int postion) {
        // Asks the server to hide a post. On a true result, the row at the index captured at click
        // time is removed; the row is found by that index, not by guid.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.Uninterested");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", guid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.Uninterested(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfFollow dataResponse) -> {
                    if (dataResponse.getResult()) {
                        Squarelists.remove(postion);
                        msquaremessageAdapter.notifyDataSetChanged();
                    }

                }, this::loginError));

    }

    public void GotoWebViewActivity(Context context, Square square) {
        // The whole Square goes as a Serializable extra, and the activity is started from the
        // given context.
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WebviewSquare", square);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. It starts InformationActivity
     * for a GotoFormation message whose obj is the fetched Square; case 1 does nothing. As a field
     * it outlives each view, which is why onDestroyView clears its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:

                    break;
                case GotoFormation://跳转
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    Square square = (Square) msg.obj;
                    Bundle bundle = new Bundle();
                    // The key "informationid" carries the whole Square, not just an id.
                    bundle.putSerializable("informationid", square);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void GotoinformationActivity(String id) {
        // Fetches the post by id; the reply is passed to the handler, which opens
        // InformationActivity.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetInformationByID");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", id);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.GetInformationByID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfInformation dataResponse) -> {
                    // The result goes through the handler, so removeCallbacksAndMessages in
                    // onDestroyView drops a start that is still queued.
                    // An error reply (the post was deleted meanwhile) has no post to open.
                    if (dataResponse.getResult() == null) return;
                    Message message = Message.obtain();
                    message.what = GotoFormation;
                    message.obj = dataResponse.getResult();
                    handler.sendMessage(message);
                }, this::loginError));


    }




    /**
     * 关注
     */
    public void Follow(ArrayList<String> userIdList, boolean isfollow, int pos) {
        // Follows or unfollows the listed users in one call; isfollow true sends UnFollow. A true
        // result shows the matching toast and flips the attention flag of the row at pos only,
        // even when the same author has other rows. A false result only closes the waiting dialog.
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", isfollow ? "InTouch.AppPort.AjaxUserOperation.UnFollow" : "InTouch.AppPort.AjaxUserOperation.Follow");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < userIdList.size(); i++) {
                // Each user id becomes one element of the JSON array.
                jsonArray.put(userIdList.get(i));
            }
            params.put("userIdList", jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.Follow(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfFollow dataResponse) -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult()) {
                        Toast.makeText(getActivity(), isfollow ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                        Squarelists.get(pos).setAttention(!Squarelists.get(pos).isAttention());
                        msquaremessageAdapter.notifyDataSetChanged();
                    }
                }, this::loginError));

    }

    public void InformationLike(String informid, boolean isLiked, int pos) {
        // Likes or unlikes one post and updates the row locally. For example, an unliked post with
        // 5 likes becomes liked with 6, and a liked post with 5 becomes unliked with 4. The
        // server's count is not fetched again.
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", isLiked ? "InTouch.AppPort.AjaxUserOperation.InformationUnLike" : "InTouch.AppPort.AjaxUserOperation.InformationLike");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", informid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.InformationLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfFollow dataResponse) -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult()) {
                        Toast.makeText(getActivity(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        Squarelists.get(pos).setLike(!Squarelists.get(pos).isLike());
                        Squarelists.get(pos).setLikeQuantity(isLiked?Squarelists.get(pos).getLikeQuantity()-1:Squarelists.get(pos).getLikeQuantity()+1);
                        msquaremessageAdapter.notifyDataSetChanged();
                    }

                }, this::loginError));


    }
    public void ForwardMessage(String informid, boolean ispublic, String content) {
        // Forwards a post with the user's text and public flag, plus the location values held in
        // AppConst and source "android". A true result only shows a toast; the list is not
        // reloaded.
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.ForwardMessage");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", informid);
            params.put("isPublic", ispublic);
            params.put("content", content);
            params.put("latitude", AppConst.LOCATION_Latitude);
            params.put("longitude", AppConst.LOCATION_Longitude);
            params.put("height", AppConst.LOCATION_Height);
            params.put("source", "android");
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        subscriptions.add(ApiRetrofit.getInstance().mApi.ForwardMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult())
                        UIUtils.showToast("转发成功");
                }, this::loginError));

    }
    /**
     * This is the shared error handler. It hides the waiting dialog so a failed request does not
     * leave the non-cancelable dialog on screen, and ends a refresh or load-more under way.
     */
    private void loginError(Throwable throwable) {
        hideWaitingDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        LogUtils.d("error123" + throwable.getMessage());
    }

    /**
     * 显示整孩等待的对话框
     *
     * @param str : 对话框上面显示的内容
     */
    public Dialog showWaitingDialog(String str) {
        // Hiding first keeps one dialog on screen, with mDialogWaiting pointing at it.
        hideWaitingDialog();
        View view = View.inflate(getContext(), R.layout.dialog_waiting, null);
        // With empty or null text, the layout's own tip text stays.
        if (!TextUtils.isEmpty(str)) {
            TextView tvTip = view.findViewById(R.id.tvTip);
            tvTip.setText(str);
        }
        mDialogWaiting = new CustomDialog(getContext(), view, R.style.MyDialog);
        mDialogWaiting.show();
        // Not cancelable, so the dialog stays until hideWaitingDialog runs; each request that
        // shows it closes it on both success and error.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 隐藏正在等待的对话框
     */
    public void hideWaitingDialog() {
        // Does nothing when no dialog is tracked, so callers may call it without checking.
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
}
