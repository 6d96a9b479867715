/*
 * Shows one article passed in as a Square: a header with the author, time, score and follow state;
 * the article HTML in a WebView; and a paged comment list below it. init reads the Square from the
 * Intent, and initView, initData and every listener read it afterwards, so init must run first.
 * initData fetches the article body and the first comment page. The body reaches the WebView
 * through a Handler message, wrapped by getHtmlData. Every request is a JSON-RPC 2.0 object (id,
 * method, token, params) sent through ApiRetrofit on the io scheduler and answered on the main
 * thread, with failures going to loginError. The fields page, newsCommentaryMessageList,
 * commentTargetId and square are shared by the paging, reply, like and follow paths.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.NewsCommentAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.dialog.Forwarddialog;
import com.bq.intouchandroid.widget.dialog.ShareBottomDialog;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the refresh layout's delegate, set in initRefreshLayout, and as the adapter's
 * inner-item listener through itemClick.
 */
public class WebViewActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, NewsCommentAdapter.InnerItemOnclickListener {

    /**
     * 加载网页内容的消息
     */
    static final int initWebView = 1001;

    @Bind(R.id.wb_WebviewACT)
    WebView wbWebviewACT;
    @Bind(R.id.imgportrait)
    CircleImageView imgportrait;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_posttime)
    TextView tvPosttime;
    @Bind(R.id.tv_Effect)
    TextView tvEffect;
    @Bind(R.id.tx_webview_title)
    TextView txWebviewTitle;
    @Bind(R.id.include_comment_body)
    RecyclerView includeCommentBody;
    @Bind(R.id.dialog_comment_edittext)
    EditText dialogCommentEdittext;
    @Bind(R.id.tv_square_isattention)
    TextView tvSquareIsattention;
    @Bind(R.id.include_comment_number)
    TextView includeCommentNumber;
    @Bind(R.id.ibToolbarMore)
    ImageButton ibToolbarMore;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Header above the comment list, shown only while the loaded list is non-empty.
     */
    @Bind(R.id.include_comment_name)
    AutoLinearLayout includecommentname;

    /**
     * Raw article body fragment, set in the initData success callback just before the initWebView
     * message is sent.
     */
    private String htmbody = "";   //内容
    /**
     * When null, the next send comments on the article. The reply sheet item sets it to a
     * comment's id, and a successful send clears it again.
     */
    private String commentTargetId; //回复的评论id
    /**
     * Read by nearly every method. Follow toggles its attention flag in place.
     */
    private Square square; //Intent传入的bean
    private NewsCommentAdapter mAdapter;

    /**
     * 1-based page number. It is reset to 1 by pull-to-refresh and after a successful send, raised
     * by load-more, and lowered again when a request for a page above 1 fails.
     */
    private int page = 1;
    private int pageSize = 10;

    //评论
    private ArrayList<newsCommentaryMessageList> newsCommentaryMessageList = new ArrayList<>();

    /**
     * Created with the thread that constructs the activity, so handleMessage runs there too. Only
     * initWebView messages are acted on.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == initWebView)
            {
                // htmbody is read when the message is handled, not when it was sent. It is wrapped
                // with getHtmlData and loaded as UTF-8 HTML.
                wbWebviewACT.loadDataWithBaseURL(null, getHtmlData(htmbody), "text/html", "utf-8", null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initRefreshLayout touches refreshLayout.
        ButterKnife.bind(this);
        initRefreshLayout();

    }

    @Override
    public void init() {
        super.init();
        //获取bean
        square = (Square) getIntent().getSerializableExtra("WebviewSquare");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: each request below is built and sent directly by this activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        txWebviewTitle.setText(square.getContent());
        Glide.with(MyApp.getContext()).load(square.getPhoto()).into(imgportrait);
        tvUsername.setText(square.getUserName());
        tvPosttime.setText(StringUtils.formatSomeAgo(square.getCreateTime()));
        // The score is shown after a slash. toString requires getConsequenceScore to be non-null.
        tvEffect.setText("/" + square.getConsequenceScore().toString());
        // The label follows the attention flag, and Follow later flips both together.
        tvSquareIsattention.setText(square.isAttention() ? "已关注" : "关注");
        mAdapter = new NewsCommentAdapter(newsCommentaryMessageList);
        // Vertical scrolling is turned off in this layout manager, so the comment RecyclerView
        // never scrolls by itself.
        AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置布局管理器
        includeCommentBody.setLayoutManager(autolinearmanager);
        //设置adapter
        includeCommentBody.setItemAnimator(new DefaultItemAnimator());
        includeCommentBody.setAdapter(mAdapter);
        // A tap on a comment row opens a sheet whose only item starts a reply to that row.
        mAdapter.setOnItemClickListener(new NewsCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new ShareBottomDialog(WebViewActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("回复@", ShareBottomDialog.SheetItemColor.Blue,
                                new ShareBottomDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // As in InformationActivity: the next send replies to this row.
                                        commentTargetId = newsCommentaryMessageList.get(position).getNewsCommentaryID();
                                        // The reply label stays visible until a send succeeds and
                                        // hides it again.
                                        TextView huifu = findViewById(R.id.huifu);
                                        huifu.setVisibility(View.VISIBLE);
                                        huifu.setText("回复@" + newsCommentaryMessageList.get(position).getUserName());
                                    }
                                }).show();
            }
        });
        // Inner clicks inside a row, such as the like area, go to itemClick.
        mAdapter.setOnInnerItemOnClickListener(this::itemClick);
        mToolbarTitle.setText("文章");
        ibToolbarMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();

        // JSON-RPC 2.0 envelope. The request id is a fixed string and the token comes from
        // MyApp.Token.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetArticleById");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            // A forwarded square loads its original article. For example, a null forward id falls
            // back to getId.
            params.put("id", (square.getForwardMessageID() == null ? square.getId() : square.getForwardMessageID()));

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());//设置参数
        // Runs on the io scheduler and delivers on the main thread, so the callbacks may touch
        // views.
        ApiRetrofit.getInstance()
                .mApi
                .GetArticleById(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {

                    htmbody = dataResponse.getResult();
                    // Message.obtain takes a message from the shared pool rather than allocating
                    // one.
                    Message msg = Message.obtain();
                    msg.what = initWebView;
                    handler.sendMessage(msg);
                    LogUtils.d("success");

                }, this::loginError);

        // The comment request starts at once and runs alongside the article request, with no order
        // between their replies.
        GetPagingComment();
    }

    @Override
    public void initListener() {
        super.initListener();
        dialogCommentEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action posts. The text goes out as typed, empty included, and
                // always targets the square's own id, not the forwarded original that initData
                // loads.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    SendComment(square.getId(), dialogCommentEdittext.getText().toString());
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
        imgportrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入个人中心
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", square.getUserId());
                intent.putExtras(bundle);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });
        //关注修改
        tvSquareIsattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current state picks the call: true sends UnFollow, false sends Follow.
                boolean isattention = square.isAttention();

                // Follow takes a list, so the single author id is wrapped in one.
                ArrayList<String> attentionlist = new ArrayList<>();
                attentionlist.add(square.getUserId());
                Follow(attentionlist, isattention);
            }
        });
        ibToolbarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar menu offers follow and forward.
                new ShareBottomDialog(WebViewActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("关注", ShareBottomDialog.SheetItemColor.Blue,
                                new ShareBottomDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        ArrayList<String> attentionlist = new ArrayList<>();
                                        attentionlist.add(square.getUserId());
                                        // Like the follow label, the current state picks Follow or UnFollow.
                                        Follow(attentionlist, square.isAttention());
                                    }
                                }).setCanceledOnTouchOutside(true)
                        .addSheetItem("转发", ShareBottomDialog.SheetItemColor.Blue,new ShareBottomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // As the feeds do: a forwarded article is forwarded from its original.
                                String id = square.getForwardMessageID() == null ? square.getId() : square.getForwardMessageID();
                                // The dialog gets the chosen id and the square, and on confirm
                                // hands back its own id, visibility flag and text.
                                Forwarddialog forwarddialog = new Forwarddialog(WebViewActivity.this, id, square);
                                forwarddialog.show();
                                forwarddialog.setClicklistener(new Forwarddialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm(String Informationid, boolean ispublic, String forwardcontent) {
                                        ForwardMessage(Informationid, ispublic, forwardcontent);
                                    }

                                    @Override
                                    public void doCancel() {
                                        // Only cancel dismisses here; the confirm path leaves the
                                        // dialog to itself.
                                        forwarddialog.dismiss();
                                    }
                                });
                            }
                        }).show();
            }
        });
    }


    /**
     * 样式
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport is pinned to device width with zoom off. Images are capped at the page
        // width, and the automatic height keeps their aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        // bodyHTML is inserted into the body as is, without escaping.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        // The null token matches every queued message, so a pending initWebView message cannot
        // reach the WebView after destroy.
        super.onDestroy();
        //防止泄露
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取评论
     */
    public void GetPagingComment() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetPagingCommentByInformationID");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            // Comments are keyed by the square's own id, even for a forwarded article.
            params.put("informationId", square.getId());
            // page and pageSize are read as the request is built, so callers set page before
            // calling.
            params.put("page", page);
            params.put("pageSize", pageSize);

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());//设置参数
        ApiRetrofit.getInstance()
                .mApi
                .GetPagingCommentByInformationID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Both indicators are ended whatever started the call, whether a pull, a
                    // load-more or a plain reload.
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                    // Page 1 replaces the list and later pages append. For example, page 2 with
                    // pageSize 10 adds up to ten more rows after the first ten.
                    if (page == 1) {
                        newsCommentaryMessageList.clear();
                    }
                    newsCommentaryMessageList.addAll(dataResponse.getResult().getNewsCommentaryMessageList());
                    mAdapter.notifyDataSetChanged();
                    // The shown count is the server's total, not the size of the loaded list.
                    includeCommentNumber.setText(dataResponse.getResult().getCount() + "条评论");
                    // An empty result on page 1 hides the comment header.
                    if (newsCommentaryMessageList.size() == 0) {
                        includecommentname.setVisibility(View.GONE);
                    } else {
                        includecommentname.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // The page that failed is the one the next load-more asks for again.
                    if (page > 1) page--;
                    // For example, if load-more moved page from 2 to 3 and that request fails,
                    // page returns to 2 and the next load-more asks for 3 again. Page 1 is never
                    // lowered.
                    loginError(throwable);
                });
    }

    /**
     * 评论
     */
    public void SendComment(String informationId, String content) {
        // The field is cleared before sending; the text was already passed in as content, so it is
        // gone even if the request fails.
        dialogCommentEdittext.setText("");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.Comment");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("content", content);
            // The type and target go together. With no reply pending, the first type is sent with
            // the article id; otherwise the second type is sent with the comment id.
            params.put("commentType", commentTargetId == null ? "消息" : "评论");
            params.put("commentTargetId", commentTargetId == null ? informationId : commentTargetId);

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());//设置参数
        ApiRetrofit.getInstance()
                .mApi
                .Comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    UIUtils.showToast("评论成功");
                    // From the first page again, where the new comment is.
                    page = 1;
                    // Because page is 1, the success path clears the list before refilling it, so
                    // the new comment list replaces the old one.
                    GetPagingComment();
                    // A reply answers one comment only: the next send comments on the article again.
                    commentTargetId = null;
                    // Hides the reply label that the reply sheet item showed.
                    findViewById(R.id.huifu).setVisibility(View.GONE);
                }, this::loginError);
    }

    /**
     * 评论点赞
     */
    public void CommentLike(String commentId, boolean isLiked, int pos) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            // The row's current state picks the call: a liked row sends CommentUnLike, an unliked
            // row sends CommentLike.
            param.put("method", isLiked ? "InTouch.AppPort.AjaxUserOperation.CommentUnLike" : "InTouch.AppPort.AjaxUserOperation.CommentLike");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("commentId", commentId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());//设置参数
        ApiRetrofit.getInstance()
                .mApi
                .CommentLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Local state changes only when the server returns true.
                    if (dataResponse.getResult()) {
                        Toast.makeText(MyApp.getContext(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        newsCommentaryMessageList.get(pos).setLike(!newsCommentaryMessageList.get(pos).isLike());
                        // Toggles the flag and moves the count by one. For example, an unliked row
                        // with 4 likes becomes liked with 5.
                        newsCommentaryMessageList.get(pos).setLikeQuantity(isLiked ? newsCommentaryMessageList.get(pos).getLikeQuantity() - 1 : newsCommentaryMessageList.get(pos).getLikeQuantity() + 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }, this::loginError);
    }

    @Override
    public void itemClick(View v) {
        // The view's tag must hold the row position as an Integer; a null or non-Integer tag
        // throws here.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            // Only the like area is handled; other inner views fall through and do nothing.
            case R.id.rl_like_line:
                CommentLike(newsCommentaryMessageList.get(position).getNewsCommentaryID(), newsCommentaryMessageList.get(position).isLike(), position);
                break;
            default:
                break;
        }
    }

    /**
     * Every request in this activity sends its failures here. Nothing is shown to the user; only
     * the loading indicators and the waiting dialog are reset.
     */
    private void loginError(Throwable throwable) {
        // Ends a refresh or load-more and hides the waiting dialog of a follow or forward.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        hideWaitingDialog();
    }

    /**
     * 关注
     */
    public void Follow(ArrayList<String> userIdList, boolean isfollow) {
        // The waiting dialog is hidden either by the success callback or by loginError.
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");

            param.put("method", isfollow ? "InTouch.AppPort.AjaxUserOperation.UnFollow" : "InTouch.AppPort.AjaxUserOperation.Follow");

            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Each id is copied into a JSON array, so an empty list sends an empty array.
            for (int i = 0; i < userIdList.size(); i++) {
                jsonArray.put(userIdList.get(i));
            }
            params.put("userIdList", jsonArray); // 用户列表

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());//设置参数
        ApiRetrofit.getInstance()
                .mApi
                .Follow(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult()) {
                        Toast.makeText(WebViewActivity.this, isfollow ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                        // The flag is flipped from its current value rather than set from
                        // isfollow, and the label is redrawn from it.
                        square.setAttention(!square.isAttention());
                        tvSquareIsattention.setText(square.isAttention() ? "已关注" : "关注");
                    }
                }, this::loginError);
    }

    /**
     * 转发
     */
    public void ForwardMessage(String informid, boolean ispublic, String content) {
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
            // Location is read from the static AppConst fields at the moment the request is built.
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
                    // A false result only hides the dialog, with no message shown.
                    if (data.getResult()) {
                        UIUtils.showToast("转发成功");
                    }
                }, this::loginError);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getContext(), true);
        // The true argument turns on load-more for this holder, so the layout also calls
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // onPreExecute runs on the main thread and doInBackground on a worker. GetPagingComment
        // only builds and subscribes there; the reply still arrives on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                refreshLayout.beginRefreshing();
                // page is reset before the request reads it, so the reply replaces the list.
                page = 1;
            }

            @Override
            protected Void doInBackground(Void... params) {
                //获取评论
                GetPagingComment();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        //上拉加载
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // page is raised on the main thread before doInBackground builds the request with
                // it; a failed request lowers it again.
                page++;
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The reply, or loginError on failure, ends the loading-more state.
                GetPagingComment();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
        // Returning true tells the layout that loading more has started. It then stays in the
        // loading state until endLoadingMore is called (on the reply or in loginError).
        return true;
    }
}
