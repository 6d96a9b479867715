/*
 * Shows a paged list of friend-circle posts. It fills the list first from a per-user cache and
 * otherwise from a JSON-RPC request; pull-to-refresh reloads page 1 and pull-up appends the next
 * page. The page counter and the Squarelists list are shared by the cache read, both loaders and
 * the per-row actions, and the adapter is notified after each change. Row taps route by post
 * category to a detail, topic or web screen. Buttons inside a row send comment, forward, follow
 * and like requests that update the matching Square in place. When scrolling stops, the first
 * fully visible video starts playing, at most once every three seconds.
 */
package com.bq.intouchandroid.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.SquaremessageAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.model.response.ResponseOfFollow;
import com.bq.intouchandroid.model.response.ResponseOfInformation;
import com.bq.intouchandroid.model.response.ResponseOfSquare;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 朋友圈消息列表界面
 */
public class TabFriendFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, SquaremessageAdapter.InnerItemOnclickListener {

    /**
     * The one waiting dialog on screen, or null when none is shown; showWaitingDialog and
     * hideWaitingDialog keep that rule.
     */
    private CustomDialog mDialogWaiting;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.lv_tabattention)
    ListView lvTabattention;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;

    /**
     * Handler message code: the handler opens InformationActivity with the Square carried in
     * msg.obj.
     */
    public static final int GotoFormation = 10001;
    public static final int FollowMessage = 10011;
    public static final int LikeMessage = 10012;
    /**
     * The adapter holds this same list instance, so every loader clears or appends to it instead
     * of replacing it, and list-view positions index straight into it.
     */
    ArrayList<Square> Squarelists = new ArrayList<>();
    ArrayList<newsCommentaryMessageList> newsCommentaryMessageLists = new ArrayList<>();
    /**
     * These are snapshots from onScroll; firstVisible moves only when the first visible row
     * changes. autoPlayVideo checks visibleCount child views.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    SquaremessageAdapter msquaremessageAdapter = new SquaremessageAdapter();
    /**
     * Page sent in the next list request. Page 1 replaces the list and later pages append.
     * readcache and pull-to-refresh reset it to 1; load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Uptime in milliseconds of the last auto-play attempt. Example: an idle stop at 10000 plays
     * and stores 10000; one at 12500 is skipped because 2500 < 3000; one at 13000 plays again.
     */
    long times = 0;
    /**
     * The user id is appended to this prefix, so each account reads and writes its own cached
     * first page.
     */
    public static final String cache_key = "FRIEND_MESSAGE";


    /**
     * Runs on the main thread. GotoFormation opens the detail screen with the fetched Square
     * serialized under "informationid"; code 1 and any other code do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case GotoFormation:
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    Square square = (Square) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("informationid", square);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    break;
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tabfriend;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The adapter gets Squarelists by reference before any data exists, so later clear/addAll
        // calls on that list appear after notifyDataSetChanged.
        lvTabattention.setAdapter(msquaremessageAdapter);
        msquaremessageAdapter.setData(Squarelists);
        lvTabattention.setAdapter(msquaremessageAdapter);
        msquaremessageAdapter.notifyDataSetChanged();
        initRefreshLayout();
    }


    @Override
    public void initData() {
        super.initData();
        // Cache first: readcache falls back to the network request only when no cached list can be
        // read.
        readcache();
    }

    //绑定事件的位置
    @Override
    public void initListener() {
        super.initListener();
        // The same fragment serves as the row click listener and as the adapter's listener for
        // buttons inside rows.
        lvTabattention.setOnItemClickListener(this);
        msquaremessageAdapter.setOnInnerItemOnClickListener(this);
        lvTabattention.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Auto-play runs only once the list has come to rest, never during a touch
                    // scroll or a fling.
                    case SCROLL_STATE_IDLE:
                        long now = SystemClock.uptimeMillis();
                        // Throttle: a stop within 3000 ms of the last auto-play attempt is
                        // ignored, and times is not updated.
                        if (now - times < 3000) {
                            break;
                        }
                        autoPlayVideo(view);
                        times = now;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires very often. The counts are recorded on every call, so a scroll
                // that keeps the first visible index still scans the rows on screen.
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
     * Checks the on-screen rows in order and takes the first whose player is shown in full,
     * meaning its local visible rect runs from 0 to the player's height. Example: a 300 px player
     * with 50 px scrolled off the top has rect.top 50 and is passed over. On the first full player
     * the method returns; it starts that player only if it is idle or in error, so a player
     * already playing keeps going. When no row qualifies, all videos are released.
     */
    void autoPlayVideo(AbsListView view) {
        // i is a child index counted from the first visible row, not a position in Squarelists.
        for (int i = 0; i < visibleCount; i++) {
            if (view == null
                    || view.getChildAt(i) == null
                    || view.getChildAt(i).findViewById(R.id.jz_video) == null) {
                continue;
            }
            JzvdStd videoPlayer = view.getChildAt(i).findViewById(R.id.jz_video);
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            int videoheight = videoPlayer.getHeight();
            if (rect.top == 0 && rect.bottom == videoheight) {
                // 只有在状态 0 或 7 时才自动开始播放
                if (videoPlayer.currentState == Jzvd.CURRENT_STATE_NORMAL
                        || videoPlayer.currentState == Jzvd.CURRENT_STATE_ERROR) {
                    // Playback starts through the player's own start-button click path, and
                    // MyApp.VideoPlaying records which player is running.
                    videoPlayer.startButton.performClick();
                    MyApp.VideoPlaying = videoPlayer;
                }
                return;
            }
        }
        // Reached only when no visible row holds a fully shown player.
        JzvdStd.releaseAllVideos();
    }


    /**
     * Reads the per-user cache on the io scheduler and delivers the result on the main thread.
     * Cached items replace what the shared fragment kept from its last view.
     */
    public void readcache() {
        // MyApp.userinfo is dereferenced here and must already be set. The view's first load
        // starts at page 1, whatever page the shared fragment reached before.
        page = 1;
        // The key is cache_key plus the user id, the same key loaddatabody writes a non-empty
        // first page under.
        CacheUtils.getCacheFile(MyApp.getContext(), cache_key + MyApp.userinfo.getId())
                .subscribeOn(Schedulers.io())//订阅读取本地缓存，发生在子线程，不会阻塞UI
                .observeOn(AndroidSchedulers.mainThread())//发布者，在UI线程，更新UI
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        // No cache (null) and a read error (below) both fall back to requesting
                        // page 1 from the server.
                        if (data == null) {
                            loaddatabody();
                        } else {

                            Squarelists.clear();
                            // The cached object is cast to a collection of Square without a check.
                            // A cache hit does not contact the server and does not switch the
                            // empty-state view.
                            Squarelists.addAll((Collection<? extends Square>) data);
                            msquaremessageAdapter.notifyDataSetChanged();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("thanatos", "没有缓存文件");
                        loaddatabody();
                    }

                });
    }

    /**
     * Wraps the token, page and pageSize in a JSON-RPC 2.0 envelope and posts it off the main
     * thread. On the main thread it replaces the list for page 1 or appends for later pages. Only
     * a non-empty first page is cached, so an empty reply leaves the older cache in place. Errors
     * go to loginError.
     */
    public void loaddatabody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "123");
            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("method", "InTouch.AppPort.AjaxInformation.GetMessageListOfFriendCircle");
            jsonObject.put("token", MyApp.Token);

            JSONObject content = new JSONObject();
            content.put("page", page);
            content.put("pageSize", pageSize);
            jsonObject.put("params", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiRetrofit.getInstance().mApi.GetMessageListOfFriendCircle(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseOfSquare>() {
                    @Override
                    public void call(ResponseOfSquare response) {
                        // Runs for every reply, including one with a null result, so the pull-down
                        // indicator always closes.
                        refreshLayout.endRefreshing();
                        // A null result leaves the list, the cache and the empty-state view
                        // unchanged.
                        if (response.getResult() != null) {
                            if (page == 1 && response.getResult().size() > 0) {
                                if (MyApp.userinfo.getId() != null) {
                                    CacheUtils.cacheData(MyApp.getContext(), response.getResult(), cache_key + MyApp.userinfo.getId());
                                }
                            }
                            if (page == 1) {
                                Squarelists.clear();
                            }
                            Squarelists.addAll(response.getResult());
                            if (msquaremessageAdapter != null) {
                                msquaremessageAdapter.notifyDataSetChanged();
                            }

                            // The empty-state background replaces the list view whenever the
                            // combined list ends up with no rows.
                            if (Squarelists.size() == 0) {
                                lvTabattention.setVisibility(View.GONE);
                                lackBackground.setVisibility(View.VISIBLE);
                            } else {
                                lvTabattention.setVisibility(View.VISIBLE);
                                lackBackground.setVisibility(View.GONE);
                            }
                        }
                    }

                }, this::loginError);

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // The AsyncTask thread only resets page and builds and subscribes the request. The network
        // call runs on the io scheduler and the reply is handled on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                page = 1;
                loaddatabody();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();

    }

    private void initRefreshLayout() {
        // This fragment becomes the delegate for both pull-down refresh and pull-up load-more.
        refreshLayout.setDelegate(this);

        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mApp, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Example: after page 1, the first pull-up asks for page 2 (rows 11–20 with
                // pageSize 10). Replies are appended whatever their page, and they are neither
                // cached nor checked for emptiness.
                page++;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", "123");
                    jsonObject.put("jsonrpc", "2.0");
                    jsonObject.put("method", "InTouch.AppPort.AjaxInformation.GetMessageListOfFriendCircle");
                    jsonObject.put("token", MyApp.Token);
                    JSONObject content = new JSONObject();
                    content.put("page", page);
                    content.put("pageSize", pageSize);
                    jsonObject.put("params", content);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

                ApiRetrofit.getInstance().mApi.GetMessageListOfFriendCircle(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseOfSquare>() {
                            @Override
                            public void call(ResponseOfSquare response) {
                                // Closes the pull-up footer for every reply; the error path closes
                                // it through loginError.
                                refreshLayout.endLoadingMore();
                                if (response.getResult() != null) {
                                    Squarelists.addAll(response.getResult());
                                    msquaremessageAdapter.notifyDataSetChanged();
                                }
                            }
                        }, throwable -> {
                            // The failed page is asked for again by the next load-more.
                            page--;
                            loginError(throwable);
                        });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
        // Returns at once; the request finishes later through the subscribers above.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes by category: "消息" (message) fetches the full post by id before opening it, "话题"
        // (topic) opens a topic screen chosen by message type, and "文章" (article) opens the web
        // view with the Square. Any other category does nothing.
        switch (Squarelists.get(position).getInformationCategory()) {
            case "消息":
                GotoinformationActivity(Squarelists.get(position).getId());
                break;
            case "话题":
                GotoTopicActivity(Squarelists.get(position).getId(), Squarelists.get(position).getMessageType());
                break;
            case "文章":
                GotoWebViewActivity(getActivity(), Squarelists.get(position));
                break;
            default:
                break;
        }
    }

    private void GotoTopicActivity(String topicid, String message) {
        // "单选" (single choice) opens the single-choice topic screen and "多选" (multiple choice) the
        // multi-choice one; any other type opens nothing. Both pass the id under "topicid".
        if ("单选".equals(message)) {
            Intent intent = new Intent(getActivity(), TopicMesSingletonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicid", topicid);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if ("多选".equals(message)) {
            Intent intent = new Intent(getActivity(), TopicMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicid", topicid);
            intent.putExtras(bundle);
            startActivity(intent);

        }

    }

    public int commentpostion;
    /**
     * Kept in a field so the cancel callback can dismiss this dialog.
     */
    private Forwarddialog forwarddialog;

    @Override
    public void itemClick(View v) {
        // Buttons inside a row carry their row position as an Integer view tag, and the clicked
        // view's id picks the action. Example: tag 3 on the forward button forwards
        // Squarelists.get(3).
        final int position = (Integer) v.getTag();
        LogUtils.d("内部item----->");
        switch (v.getId()) {
            case R.id.squarelist_item_nineimage:
                // The image grid toggles its expanded flag only for posts with more than one
                // attachment. A position missing from isSelected counts as collapsed, so the first
                // tap stores true. setSelection then scrolls that row to the top.
                if (Squarelists.get(position).getAttachmentInfoList().size() > 1) {
                    if (msquaremessageAdapter.isSelected.containsKey(position)) {
                        msquaremessageAdapter.isSelected.put(position, !msquaremessageAdapter.isSelected.get(position));
                    } else {
                        msquaremessageAdapter.isSelected.put(position, true);
                    }
                    msquaremessageAdapter.notifyDataSetChanged();
                    lvTabattention.setSelection(position);
                }
                break;
            case R.id.img_squar_omment:
                String eventid = Squarelists.get(position).getId();
                Log.e("内部item--->", position + "");
                commentpostion = position;
                Commentdialog commentdialog = new Commentdialog(getContext(), eventid);
                commentdialog.setCancelButtion(new Commentdialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        commentdialog.dismiss();
                    }
                });
                commentdialog.setCallBack(new Commentdialog.ICallBack() {
                    @Override
                    public void callback(String s) {
                        LogUtils.d(s);
                        // Each successful comment raises the row's comment count by one locally,
                        // without refetching the post.
                        Squarelists.get(position).setCommentQuantity(Squarelists.get(position).getCommentQuantity() + 1);
                        msquaremessageAdapter.notifyDataSetChanged();
                    }

                });
                commentdialog.show();
                WindowManager manager = getActivity().getWindowManager();
                Display display = manager.getDefaultDisplay();
                Window dialogWindow = commentdialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The comment dialog is sized to 70% of the display height after it is shown; for
                // example, a 1920 px display gives 1344 px.
                lp.height = (int) (display.getHeight() * 0.7);
                commentdialog.getWindow().setAttributes(lp);

                break;

            case R.id.forwar_button:
                String informationid;
                // A row that is itself a forward passes its forwardMessageID, so a re-forward
                // points at that id rather than the row's own id.
                if (Squarelists.get(position).getForwardMessageID() == null) {
                    informationid = Squarelists.get(position).getId();
                } else {
                    informationid = Squarelists.get(position).getForwardMessageID();
                }

                forwarddialog = new Forwarddialog(getContext(), informationid, Squarelists.get(position));
                forwarddialog.show();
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
            case R.id.tv_square_isattention:
                // The current attention flag picks the request: true sends UnFollow and false
                // sends Follow, for a one-user list.
                boolean isfollow = Squarelists.get(position).isAttention();

                ArrayList<String> userIdlist = new ArrayList<>();
                userIdlist.add(Squarelists.get(position).getUserId());
                Follow(userIdlist, isfollow, position);
                break;
            case R.id.rl_like_line:
                InformationLike(Squarelists.get(position).getId(), Squarelists.get(position).isLike(), position);
                break;
        }

    }

    public void ForwardMessage(String informationid, boolean ispublic, String content) {

        // The non-cancelable waiting dialog stays up until the reply handler or loginError hides
        // it.
        showWaitingDialog("马上回来");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "1232");
            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("method", "InTouch.AppPort.AjaxUserOperation.ForwardMessage");
            jsonObject.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("informationId", informationid);
            params.put("isPublic", ispublic);
            params.put("content", content);

            // The location values from AppConst and the fixed source "android" go with every
            // forward.
            params.put("latitude", AppConst.LOCATION_Latitude);
            params.put("longitude", AppConst.LOCATION_Longitude);
            params.put("height", AppConst.LOCATION_Height);
            params.put("source", "android");
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiRetrofit.getInstance().mApi.ForwardMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // A false result hides the dialog and shows nothing.
                    if (dataResponse.getResult()) {
                        UIUtils.showToast("转发成功");
                    }
                }, this::loginError);
    }

    public void GotoWebViewActivity(Context context, Square square) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WebviewSquare", square);
        intent.putExtras(bundle);
        // Started through the given context; the whole Square is serialized under "WebviewSquare".
        context.startActivity(intent);


    }

    /**
     * Fetches the post by id and, when a result arrives, hands it to the handler as GotoFormation,
     * which opens the detail screen.
     */
    private void GotoinformationActivity(String id) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "123");
            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("method", "InTouch.AppPort.AjaxInformation.GetInformationByID");
            jsonObject.put("token", MyApp.Token);

            JSONObject content = new JSONObject();
            content.put("informationId", id);
            jsonObject.put("params", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        ApiRetrofit.getInstance().mApi.GetInformationByID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseOfInformation>() {
                    @Override
                    public void call(ResponseOfInformation dataResponse) {
                        // An error reply (the post was deleted meanwhile) has no post to open.
                        if (dataResponse.getResult() == null) return;
                        // Message.obtain takes a pooled Message instead of allocating a new one
                        // each time.
                        Message msg = Message.obtain();
                        msg.what = GotoFormation;
                        msg.obj = dataResponse.getResult();
                        handler.sendMessage(msg);
                    }

                }, this::loginError);
    }

    /**
     * isfollow is the row's state at click time and picks UnFollow or Follow. Both go through the
     * same Follow endpoint. On a true result the row's attention flag is flipped and the adapter
     * refreshed; on false only the dialog is hidden.
     */
    public void Follow(ArrayList<String> userIdList, final boolean isfollow, final int pos) {

        showWaitingDialog("马上回来");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "1232");
            jsonObject.put("jsonrpc", "2.0");
            String method = isfollow ? "InTouch.AppPort.AjaxUserOperation.UnFollow" : "InTouch.AppPort.AjaxUserOperation.Follow";
            jsonObject.put("method", method);
            jsonObject.put("token", MyApp.Token);

            JSONObject content = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < userIdList.size(); i++) {
                jsonArray.put(userIdList.get(i));
            }
            content.put("userIdList", jsonArray);
            jsonObject.put("params", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiRetrofit.getInstance().mApi.Follow(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseOfFollow>() {
                    @Override
                    public void call(ResponseOfFollow dataResponse) {
                        hideWaitingDialog();
                        if (dataResponse.getResult()) {
                            Toast.makeText(getActivity(), isfollow ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                            Squarelists.get(pos).setAttention(!Squarelists.get(pos).isAttention());
                            msquaremessageAdapter.notifyDataSetChanged();
                        }
                    }

                }, this::loginError);
    }

    /**
     * isLiked picks InformationUnLike or InformationLike. On a true result the like flag flips and
     * the count moves one step. Example: a liked row with 5 likes becomes unliked with 4.
     */
    public void InformationLike(String informationid, final boolean isLiked, final int position) {

        showWaitingDialog("马上回来");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "1232");
            jsonObject.put("jsonrpc", "2.0");
            String method = isLiked ? "InTouch.AppPort.AjaxUserOperation.InformationUnLike" : "InTouch.AppPort.AjaxUserOperation.InformationLike";
            jsonObject.put("method", method);
            jsonObject.put("token", MyApp.Token);

            JSONObject content = new JSONObject();
            content.put("informationId", informationid);
            jsonObject.put("params", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiRetrofit.getInstance().mApi.InformationLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult()) {

                        Toast.makeText(getActivity(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        Squarelists.get(position).setLike(!Squarelists.get(position).isLike());
                        Squarelists.get(position).setLikeQuantity(isLiked ? Squarelists.get(position).getLikeQuantity() - 1 : Squarelists.get(position).getLikeQuantity() + 1);
                        msquaremessageAdapter.notifyDataSetChanged();
                    }
                }, this::loginError);
    }


    /**
     * Any earlier dialog is dismissed first, so at most one exists. An empty tip keeps the
     * layout's own text. The dialog cannot be cancelled by the user, so a success handler or
     * loginError must hide it.
     */
    public Dialog showWaitingDialog(String tip) {
        hideWaitingDialog();
        View outerView = View.inflate(getContext(), R.layout.dialog_waiting, null);
        if (!TextUtils.isEmpty(tip)) {
            TextView tvTip = outerView.findViewById(R.id.tvTip);
            tvTip.setText(tip);
        }
        mDialogWaiting = new CustomDialog(getContext(), outerView, R.style.MyDialog);
        mDialogWaiting.show();
        // Made non-cancelable right after showing, so back presses and outside taps do not close
        // it.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    public void hideWaitingDialog() {
        // Does nothing when no dialog is shown. Resetting the field lets the next show or hide
        // call see that none exists.
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    /**
     * Shared error handler for the requests that pass it. It stops the refresh and load-more
     * indicators and hides the waiting dialog, and shows no message.
     */
    private void loginError(Throwable throwable) {
        refreshLayout.endRefreshing();
        // Both indicators are ended whichever request failed, since this one handler is passed to
        // the loaders and to the row actions.
        refreshLayout.endLoadingMore();
        hideWaitingDialog();
    }
}
