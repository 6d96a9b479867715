/*
 * Shows the square feed: a paged list of posts loaded as JSON-RPC requests, first from a per-user
 * disk cache and then from the network, with pull-to-refresh and load-more driven by
 * BGARefreshLayout. Squarelists is the backing list given to the adapter, and the loaders and row
 * actions change it and then call notifyDataSetChanged. Whole-row taps and inner-button taps open
 * web, information or topic screens by category, or send like, follow, forward and hide requests
 * whose success updates the row in place. Scroll callbacks pause image loading during flings and,
 * once idle, autoplay the first fully visible video. Network calls run on Schedulers.io and
 * deliver on the main thread, with failures routed to loginError.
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

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.SquaremessageAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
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
import com.bq.intouchandroid.widget.JzvdStdVolumeAfterFullscreen;
import com.bq.intouchandroid.widget.dialog.Commentdialog;
import com.bq.intouchandroid.widget.dialog.CustomDialog;
import com.bq.intouchandroid.widget.dialog.Forwarddialog;
import com.bq.intouchandroid.widget.dialog.ShareBottomDialog;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own refresh delegate, list-item listener and adapter inner-click listener, so all
 * three kinds of callback land in this class and share Squarelists and page.
 */
public class TabSquareFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener ,
        SquaremessageAdapter.InnerItemOnclickListener {
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.lv_tabattention)
    ListView lvTabattention;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;
    /**
     * Backing list handed to the adapter in initView; positions from both click paths index into
     * it, so each change here is followed by notifyDataSetChanged to keep the adapter's rows in
     * step.
     */
    ArrayList<Square> Squarelists = new ArrayList<Square>();
    /**
     * Message.what value that handler turns into an InformationActivity launch;
     * GotoinformationActivity posts it with the fetched Square as obj.
     */
    public static final int GotoFormation = 10001;
    public static final int LikeMessage = 10012;
    public static final int FollowMessage = 10011;
    /**
     * Set from onScroll; firstVisible only when the first visible row changes. visibleCount bounds
     * the child scan in autoPlayVideo.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    /**
     * Row index of the last comment dialog opened from itemClick.
     */
    public int commentpostion = 0;
    /**
     * Kept in a field so the dialog's cancel callback can dismiss the instance it belongs to.
     */
    private Forwarddialog forwarddialog;
    SquaremessageAdapter msquaremessageAdapter= new SquaremessageAdapter();
    /**
     * One-based page for the square list. Refresh and readcache reset it to 1; load-more raises it
     * before its request and lowers it again on failure, so after pages 1 and 2 have loaded, a
     * failed third request leaves it at 2.
     */
    private int page = 1;
    /**
     * Sent as pageSize in both the first-page and the load-more requests.
     */
    private int pageSize = 10;
    /**
     * uptimeMillis of the last autoplay attempt; starting at 0 means the first idle check passes
     * whenever device uptime exceeds 3000 ms.
     */
    long times=0;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this fragment builds and sends its own requests.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tabsquare;
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        lvTabattention.setAdapter(msquaremessageAdapter);
        // Sets the player class's static Wi-Fi-tip flag to shown, so starting a video, including
        // autoplay, skips that prompt.
        JzvdStdVolumeAfterFullscreen.WIFI_TIP_DIALOG_SHOWED = true;
        // The adapter gets Squarelists while it is still empty; rows arrive later from readcache
        // or loaddatabody.
        msquaremessageAdapter.setData(Squarelists);
        lvTabattention.setAdapter(msquaremessageAdapter);
        msquaremessageAdapter.notifyDataSetChanged();
        // Must run after view binding, since it configures refreshLayout.
        initRefreshLayout();
    }

    @Override

    public void initListener() {
        super.initListener();
        // Whole-row taps go to onItemClick; taps on controls inside a row come back through
        // itemClick via the adapter's inner listener.
        lvTabattention.setOnItemClickListener(this::onItemClick);
        msquaremessageAdapter.setOnInnerItemOnClickListener(this);
        lvTabattention.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Idle: autoplay runs at most once per 3000 ms, e.g. idle at 10000 ms runs it,
                    // idle at 11500 ms is skipped, idle at 13200 ms runs again; then image loading
                    // paused during a fling resumes.
                    case SCROLL_STATE_IDLE:
                        long now = SystemClock.uptimeMillis();
                        if(now-times>=3000L)
                        {   autoPlayVideo(view);
                            times=now;}
                        try {
                            // Glide needs a context, and getContext is null once the fragment is
                            // detached, so a late scroll event skips the call instead of failing.
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    // Fling: Glide requests pause so images are not loaded for rows that fly past;
                    // the next idle state resumes them.
                    case SCROLL_STATE_FLING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Passes the current scroll window to the player class, which can release a
                // playing video that has left it.
                JzvdStdVolumeAfterFullscreen.onScrollReleaseAllVideos(view, firstVisibleItem, visibleItemCount, totalItemCount);
                visibleCount = visibleItemCount;
                totalCount = totalItemCount;
                if (firstVisible == firstVisibleItem) {
                    return;//如果当前firstVisible和刚刚传过里的值相同，则返回，因为移动时小于item高度时，会重新计算可见item，此时可见item虽然会重新赋值(重新赋值是为了保证准确性)，但不应该执行下面代码
                }

                firstVisible = firstVisibleItem;
            }

        });
    }

    @Override
    public void initData() {
        super.initData();
        // The startup load goes through the cache; readcache falls back to the network on its own.
        readcache();
    }

    /**
     * Scans the visible rows top-down for the first video player whose local visible rect spans
     * its whole height. That player starts through its start button if it is idle or in error, and
     * becomes MyApp.VideoPlaying; either way the scan stops there. When no visible row has a fully
     * shown player, all videos are released. Example: a 400 px player whose visible rect is 0 to
     * 250 fails the test, so the next row is checked.
     */
    void autoPlayVideo(AbsListView view) {

        for (int i = 0; i < visibleCount; i++) {
            // getChildAt indexes the on-screen children, not adapter positions; rows without a
            // jz_video view are passed over.
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.jz_video) == null) {
                continue;
            }
            final JzvdStdVolumeAfterFullscreen videoPlayer = view.getChildAt(i).findViewById(R.id.jz_video);
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            int videoheight = videoPlayer.getHeight();
            // Fully visible means the visible rect starts at the player's top and ends at its full
            // height; a player cut off at either edge fails this.
            if (rect.top == 0 && rect.bottom == videoheight) {
                // Only a player in the normal or error state is started; one already playing keeps
                // playing, and the return below still ends the scan so no second video starts.
                if ((videoPlayer.currentState == Jzvd.CURRENT_STATE_NORMAL || videoPlayer.currentState == Jzvd.CURRENT_STATE_ERROR)) {
                    videoPlayer.startButton.performClick();
                    MyApp.VideoPlaying=videoPlayer;
                }
                return;
            }

        }

        // Reached only when no visible row had a fully shown player.
        JzvdStdVolumeAfterFullscreen.releaseAllVideos();

    }
    /**
     * Loads the first page from the per-user cache file, off the main thread, and shows it on the
     * main thread. A null payload or a read error falls back to loaddatabody, which fetches page 1
     * and writes the cache again.
     */
    public void readcache()
    {  // The view's first load starts at page 1, whatever page the shared fragment reached before.
       page = 1;
       // The key ties the cache to the logged-in user, so each account on the device reads its own
       // file; MyApp.userinfo must be set before this runs.
       CacheUtils.getCacheFile(MyApp.getContext(), cache_key+ MyApp.userinfo.getId()).
            subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    .subscribe(
                data ->{
                   // No cached list yet: fetch page 1 from the server instead.
                   if(data==null) { loaddatabody(); }
                    else {
                        // Holds whatever loaddatabody cached, which is the result list of page 1.
                        // It replaces the rows that the shared fragment kept from its last view.
                        Squarelists.clear();
                        Squarelists.addAll((Collection<Square>) data);
                        msquaremessageAdapter.notifyDataSetChanged();
                   }
                },
                error -> {
                    Log.d("thanatos", "没有缓存文件");
                    loaddatabody();

                });


    }
  /**
   * Requests the current page of the square feed as a JSON-RPC 2.0 call and applies the reply on
   * the main thread. Page 1 replaces the list and, when non-empty, is written to the cache that
   * readcache reads; later pages append. A null result leaves the list alone but still ends the
   * refresh spinner.
   */
  public void loaddatabody(){

      // The envelope carries method, token and params with page and pageSize; a JSONException is
      // only logged, and the body is sent with whatever keys were already put.
      JSONObject param = new JSONObject();
      try {
          param.put("id", "123");
          param.put("jsonrpc", "2.0");
          param.put("method", "InTouch.AppPort.AjaxInformation." + "GetMessageListOfSquare");
          param.put("token", MyApp.Token);
          JSONObject params = new JSONObject();
          params.put("page", page);
          params.put("pageSize", pageSize);
          param.put("params", params);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      // Sent as a raw application/json body rather than as form fields.
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
      ApiRetrofit.getInstance().mApi.GetMessageListOfSquare(body)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(data -> {
                  if (data.getResult()!= null) {
                      // Only a non-empty first page with a known user id is cached, so an empty
                      // reply never overwrites a stored list.
                      if(page == 1&&data.getResult().size()>0&&MyApp.userinfo.getId()!=null) {
                          CacheUtils.cacheData(MyApp.getContext(), data.getResult(), cache_key + MyApp.userinfo.getId());
                      }
                      if (page == 1)
                          Squarelists.clear();
                      Squarelists.addAll( data.getResult());
                      if (msquaremessageAdapter != null) {
                          msquaremessageAdapter.notifyDataSetChanged();
                      }
                      // The empty-state background shows only when the list is empty after this
                      // load, e.g. page 1 returning zero rows.
                      lackBackground.setVisibility(Squarelists.size() == 0 ? View.VISIBLE : View.GONE);
                  }
                  // Runs for every successful reply, including a null result, so the
                  // pull-to-refresh header closes; failures close it in loginError.
                  refreshLayout.endRefreshing();
              }, this::loginError);
  }
    /**
     * Pull-to-refresh. The AsyncTask only resets page to 1 and starts loaddatabody; the request
     * itself runs on Schedulers.io and its result comes back on the main thread, so onPostExecute
     * has nothing left to do.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                page = 1;
                loaddatabody();
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
            }
        }.execute();
    }

    private void initRefreshLayout() {
        // Routes the begin-refreshing and begin-loading-more callbacks to this fragment.
        refreshLayout.setDelegate(this);

        // mApp comes from BaseFragment; the true flag turns on the load-more footer, which
        // triggers onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mApp, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Load-more. Returning true tells BGARefreshLayout a load is under way; it stays in the
     * loading state until endLoadingMore, which both the success handler and loginError call.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Raised before the body is built so the request asks for the next page, e.g. 2
                // after the first page.
                page++;
                JSONObject param = new JSONObject();
                try {
                    param.put("id", "123");
                    param.put("jsonrpc", "2.0");
                    param.put("method", "InTouch.AppPort.AjaxInformation." + "GetMessageListOfSquare");
                    param.put("token", MyApp.Token);
                    JSONObject params = new JSONObject();
                    params.put("page", page);
                    params.put("pageSize", pageSize);
                    param.put("params", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
                // Results are appended after the rows already shown and are not cached; only page
                // 1 goes to the cache.
                ApiRetrofit.getInstance().mApi.GetMessageListOfAttention(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            Squarelists.addAll(data.getResult());
                            msquaremessageAdapter.notifyDataSetChanged();
                            refreshLayout.endLoadingMore();
                        }, throwable -> {
                            // The failed page is asked for again by the next load-more.
                            page--;
                            loginError(throwable);
                        });
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
            }
        }.execute();
        return true;
    }

    /**
     * Opens a post by its category: 文章 (article) opens the web view with the whole Square, 消息
     * (message) fetches the full post first, and 话题 (topic) opens a topic screen chosen by its
     * message type. Any other category is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (Squarelists.get(position).getInformationCategory()) {
            case "文章":
                GotoWebViewActivity(getActivity(), Squarelists.get(position));
                break;
            case "消息":
                GotoinformationActivity(Squarelists.get(position).getId());
                break;
            case "话题":
                GotoTopicActivity(Squarelists.get(position).getId(), Squarelists.get(position).getMessageType());
                break;
        }
    }

    /**
     * 单选 (single choice) opens TopicMesSingletonActivity and 多选 (multiple choice) opens
     * TopicMessageActivity, both with the id under "topicid"; any other type, null included, opens
     * nothing, since equals is called on the literal.
     */
    private void GotoTopicActivity(String topicid, String message) {

        if ("单选".equals(message)) {
            Intent intent = new Intent(getActivity(), TopicMesSingletonActivity.class);
            Bundle data = new Bundle();
            data.putString("topicid", topicid);
            intent.putExtras(data);
            this.startActivity(intent);

        } else if ("多选".equals(message)) {
            Intent intent = new Intent(getActivity(), TopicMessageActivity.class);
            Bundle data = new Bundle();
            data.putString("topicid", topicid);
            intent.putExtras(data);
            this.startActivity(intent);
        }
    }

    /**
     * Error handler for every request in this fragment. It hides the waiting dialog so a failed
     * call does not leave it on screen, and ends a refresh or load-more under way.
     */
    private void loginError(Throwable throwable) {

        hideWaitingDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        LogUtils.e(throwable.getMessage());
    }

    /**
     * Handler bound to the looper of the thread that creates the fragment; GotoinformationActivity
     * posts to it, so InformationActivity starts on a later turn of the message loop. A what of 1
     * is accepted and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case GotoFormation:
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    // 创建一个Bundle对象
                    Square square = (Square) msg.obj;
                    Bundle data = new Bundle();
                    // 向Bundle中存数据
                    data.putSerializable("informationid", square);
                    intent.putExtras(data);
                    // 启动Activity
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Handles taps on controls inside a row. The tapped view's tag must be the row's Integer
     * position; the view id then selects the action, and each action reads that row from
     * Squarelists.
     */
    @Override
    public void itemClick(View v) {
        int position = (Integer) v.getTag();
        LogUtils.d("内部item----->");
        switch (v.getId()) {
            // Tapping the content area behaves like a whole-row tap in onItemClick.
            case R.id.content:
                switch (Squarelists.get(position).getInformationCategory()) {
                    case "文章":
                        GotoWebViewActivity(getActivity(), Squarelists.get(position));
                        break;
                    case "消息":
                        GotoinformationActivity(Squarelists.get(position).getId());
                        break;
                    case "话题":
                        GotoTopicActivity(Squarelists.get(position).getId(), Squarelists.get(position).getMessageType());
                        break;
                }
                break;
            case R.id.forwar_button:
                String id;//当前 被转发id
                // For a row that is itself a forward, the original post's id is used, so
                // forwarding a forward shares the source post; other rows use their own id.
                if (Squarelists.get(position).getForwardMessageID() == null) {
                    id = Squarelists.get(position).getId();
                } else {
                    id = Squarelists.get(position).getForwardMessageID();
                }
                this.forwarddialog = new Forwarddialog(getContext(), id, Squarelists.get(position));
                this.forwarddialog.show();
                // Confirm sends ForwardMessage with the id, visibility and text the dialog
                // collected; cancel only dismisses the dialog.
                this.forwarddialog.setClicklistener(new Forwarddialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String Informationid, boolean ispublic, String forwardcontent) {
                        ForwardMessage(Informationid, ispublic, forwardcontent);
                    }

                    @Override
                    public void doCancel() {
                        forwarddialog.dismiss();
                    }
                });
                break;
            case R.id.img_squar_omment:
                Log.e("内部item--->", "" + position);
                // Stored for later use; the comment callback below works from the captured
                // position instead.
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
                    public void callback(String content) {
                        LogUtils.d(content);
                        // The count rises locally by one when the dialog calls back, e.g. 3
                        // becomes 4, without reloading the post.
                        Squarelists.get(position).setCommentQuantity(Squarelists.get(position).getCommentQuantity() + 1);
                        msquaremessageAdapter.notifyDataSetChanged();
                    }
                });

                commentdialog.show();
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                Window dialogWindow = commentdialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                // Only the height changes: 70% of the display height, e.g. 1344 px on a 1920 px
                // screen; the width keeps the dialog's own value.
                lp.height = (int) (display.getHeight() * 0.7);
                commentdialog.getWindow().setAttributes(lp);     //设置生效

                break;
            case R.id.rl_like_line:
                // Passes the row's current like flag; InformationLike picks like or unlike from
                // it.
                InformationLike(Squarelists.get(position).getId(), Squarelists.get(position).isLike(), position);
                break;

            case R.id.tv_square_isattention:
                // The current follow flag picks Follow or UnFollow; the request takes a list,
                // which here holds only this post's author.
                boolean isattention = Squarelists.get(position).isAttention();
                ArrayList<String> attentionlist = new ArrayList<String>();
                attentionlist.add(Squarelists.get(position).getUserId());
                Follow(attentionlist, isattention, position);

                break;
            case R.id.Uninterested_button:
                // Bottom sheet with two entries: 举报 (report) opens ComplaintPeppleActivity for the
                // post's author, and 拉黑 (block) sends Uninterested, which removes the row on
                // success.
                new ShareBottomDialog(getActivity()).builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("举报", ShareBottomDialog.SheetItemColor.Blue,
                                new ShareBottomDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        // 创建一个Bundle对象
                                        Intent intent = new Intent(getActivity(), ComplaintPeppleActivity.class);
                                        Bundle data = new Bundle();
                                        // 向Bundle中存数据
                                        data.putString("USERID", Squarelists.get(position).getUserId());
                                        intent.putExtras(data);

                                        startActivity(intent);

                                    }
                                }).setCanceledOnTouchOutside(true)
                        .addSheetItem("拉黑", ShareBottomDialog.SheetItemColor.Blue, new ShareBottomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Uninterested(Squarelists.get(position).getId(), position);
                            }
                        }).show();
                break;
            case R.id.squarelist_item_nineimage:

                // Only posts with more than one attachment toggle the adapter's isSelected flag
                // for this row: the first tap stores true, later taps flip it. setSelection then
                // brings the row back to the top of the list after the redraw.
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
        }

    }

    /**
     * Forwards a post with the user's text and visibility, tagged with the stored location from
     * AppConst and source "android". The waiting dialog is hidden on any reply, the success toast
     * shows only when the result is true, and failures go to loginError.
     */
    public void ForwardMessage(String informid, boolean ispublic, String content) {


        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation." + "ForwardMessage");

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
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.ForwardMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    hideWaitingDialog();
                    if (data.getResult()) {
                        UIUtils.showToast("转发成功");

                    }
                }, this::loginError);
    }

    /**
     * Used for 文章 rows from both click paths; the whole Square travels in the intent under
     * "WebviewSquare", so the web screen needs no extra request.
     */
    public void GotoWebViewActivity(Context context, Square square) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // 创建一个Bundle对象
        Bundle data = new Bundle();
        // 向Bundle中存数据
        data.putSerializable("WebviewSquare", square);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * Fetches the full post by id before opening it; the reply is handed to handler with what
     * GotoFormation rather than starting the activity here.
     */
    private void GotoinformationActivity(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation." + "GetInformationByID");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("informationId", id);

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetInformationByID(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An error reply (the post was deleted meanwhile) has no post to open.
                    if (data.getResult() == null) return;
                    Message message = Message.obtain();
                    message.what = GotoFormation;
                    message.obj = data.getResult();
                    handler.sendMessage(message);
                }, this::loginError);
    }

    /**
     * isfollow is the current state: true sends UnFollow and false sends Follow, for every id in
     * userIdList. On a true result the row at pos flips its attention flag, so pos must still
     * index the same row when the reply arrives.
     */
    public void Follow(ArrayList<String> userIdList, boolean isfollow, int pos) {

        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            if (isfollow) {
                param.put("method", "InTouch.AppPort.AjaxUserOperation." + "UnFollow");
            } else {
                param.put("method", "InTouch.AppPort.AjaxUserOperation." + "Follow");
            }

            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // The ids go into a JSONArray so userIdList is sent as a JSON array, even when it
            // holds one id.
            for (int i = 0; i < userIdList.size(); i++) {
                jsonArray.put(userIdList.get(i));
            }
            params.put("userIdList", jsonArray);

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.Follow(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    hideWaitingDialog();
                    if (data.getResult()) {
                        Toast.makeText(getActivity(), isfollow ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                        Squarelists.get(pos).setAttention(!Squarelists.get(pos).isAttention());
                        msquaremessageAdapter.notifyDataSetChanged();

                    }
                }, this::loginError);
    }

    /**
     * isLiked is the current like state, so true sends unlike. On success the flag flips and the
     * count moves by one, for example liked at 5 becomes unliked at 4.
     */
    public void InformationLike(String informid, boolean isLiked, int pos) {

        // The modal waiting dialog stays up until the reply or loginError hides it, so no second
        // like tap gets through while this one is pending.
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            if (isLiked) {
                param.put("method", "InTouch.AppPort.AjaxUserOperation." + "InformationUnLike");
            } else {
                param.put("method", "InTouch.AppPort.AjaxUserOperation." + "InformationLike");
            }

            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("informationId", informid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.InformationLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    hideWaitingDialog();
                    if (data.getResult()) {
                        Toast.makeText(getActivity(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        Squarelists.get(pos).setLike(!Squarelists.get(pos).isLike());
                        Squarelists.get(pos).setLikeQuantity(isLiked ? Squarelists.get(pos).getLikeQuantity() - 1 : Squarelists.get(pos).getLikeQuantity() + 1);
                        msquaremessageAdapter.notifyDataSetChanged();


                    }
                }, this::loginError);
    }

    /**
     * Asks the server to hide a post for this user and, on a true result, removes the row at
     * postion. No waiting dialog is shown; rows after it shift up by one, e.g. removing row 2
     * moves row 3 to 2.
     */
    public void Uninterested(String informationId, int postion) {


        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");

            param.put("method", "InTouch.AppPort.AjaxUserOperation." + "Uninterested");


            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("informationId", informationId);

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.Uninterested(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    if (data.getResult()) {
                        // postion is an int, so remove takes it as an index, not as an element to
                        // find.
                        Squarelists.remove(postion);
                        msquaremessageAdapter.notifyDataSetChanged();

                    }
                }, this::loginError);
    }

    /**
     * 等待Dialog
     */
    private CustomDialog mDialogWaiting;

    /**
     * 读取等待框
     */
    public Dialog showWaitingDialog(String tip) {
        // Replaces any open waiting dialog, so mDialogWaiting tracks at most one. An empty or null
        // tip keeps the layout's default text, and setCancelable(false) stops the back key from
        // closing it, leaving that to hideWaitingDialog.
        hideWaitingDialog();
        View localView = View.inflate(getContext(), R.layout.dialog_waiting, null);
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) localView.findViewById(R.id.tvTip)).setText(tip);
        }

        mDialogWaiting = new CustomDialog(getContext(), localView, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * Does nothing when no dialog is open; clearing the field lets a success handler and
     * loginError both call this without dismissing twice.
     */
    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
    /**
     * Prefix of the per-user cache key; readcache and loaddatabody append the user id, e.g. id 42
     * gives SQUARE_MESSAGE42.
     */
    public static final String cache_key = "SQUARE_MESSAGE";
}
