/*
 * Shows one topic, identified by the "topicid" extra, with its cover, title, summary and join
 * count, plus a list of answer options to vote on. Below that sits a paged list of comments that
 * the user can like and add to. Every server call builds a JSON-RPC 2.0 body with a method name,
 * MyApp.Token and params, and posts it through ApiRetrofit on the io scheduler. The reply is
 * handled on the main thread, and failures go to loginError, which stops the refresh indicators.
 * The page field is shared between GetPagingComment and the refresh and load-more callbacks, which
 * set it before each request.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.NewsCommentAdapter;
import com.bq.intouchandroid.adapter.TopicMessageCheckboxAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Option;
import com.bq.intouchandroid.model.data.Optionresult;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity acts as the refresh layout's delegate, turning a pull-down into a page-1 reload and
 * load-more into the next page. It also acts as the comment adapter's inner-click listener for the
 * like control.
 */
public class TopicMessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, NewsCommentAdapter.InnerItemOnclickListener {
    @Bind(R.id.rl_topicmchoose)
    RecyclerView rlTopicmchoose;
    @Bind(R.id.tv_topicjoinnumber)
    TextView tvTopicjoinnumber;
    @Bind(R.id.rl_square_topicline)
    AutoRelativeLayout rlSquareTopicline;
    @Bind(R.id.tx_topic_title)
    TextView txTopicTitle;
    @Bind(R.id.tx_topic_titlecontent)
    TextView txTopicTitlecontent;
    @Bind(R.id.botton_topic_true)
    TextView bottonTopicTrue;
    @Bind(R.id.dialog_comment_edittext)
    EditText dialogCommentEdittext;
    @Bind(R.id.include_comment_body)
    RecyclerView includeCommentBody;
    @Bind(R.id.include_comment_number)
    TextView includeCommentNumber;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Created on the first showDialog call and reused after that.
     */
    Dialog mShareDialog;
    /**
     * A new adapter is built each time a topic reply arrives.
     */
    TopicMessageCheckboxAdapter optionadapter;
    /**
     * Holds the latest topic reply and stays null until GetTopicContent succeeds; the vote button
     * reads the options from it.
     */
    Optionresult optionresult;
    ArrayList<Option> Optionlists = new ArrayList<Option>();
    private NewsCommentAdapter mAdapter;

    /**
     * Comes from the "topicid" extra and is sent as informationId in the topic, vote and
     * comment-page calls, and as commentTargetId when commenting.
     */
    private String TopicMesid;
    /**
     * The same list object is shared with mAdapter, so it is changed in place and never replaced,
     * and the adapter is notified after each change.
     */
    private ArrayList<newsCommentaryMessageList> newsCommentaryMessageList = new ArrayList<newsCommentaryMessageList>();
    /**
     * The 1-based page of the latest comment request: refresh resets it to 1, load-more raises it,
     * and a failed later page steps it back.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the activity builds and sends its requests itself.
        return null;
    }

    @Override
    public void init() {
        super.init();
        // getExtras() is used without a null check, so the activity must be started with an extras
        // bundle that holds "topicid".
        TopicMesid = getIntent().getExtras().getString("topicid");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_topic_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshLayout has to be bound before initRefreshLayout sets its delegate and view
        // holder.
        ButterKnife.bind(this);
        initRefreshLayout();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter wraps the shared list directly, so the clears and appends in
        // GetPagingComment show up after notifyDataSetChanged.
        mAdapter = new NewsCommentAdapter(newsCommentaryMessageList);
        mAdapter.setOnInnerItemOnClickListener(this);
        // Overriding canScrollVertically to false stops this RecyclerView from scrolling
        // vertically by itself.
        AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        includeCommentBody.setLayoutManager(autolinearmanager);
        includeCommentBody.setItemAnimator(new DefaultItemAnimator());
        includeCommentBody.setAdapter(mAdapter);
        mToolbarTitle.setText("话题");
    }

    @Override
    public void initData() {
        super.initData();
        // The topic request and the first comment page are sent one after the other without
        // waiting; their replies fill different views, so either may arrive first.
        GetTopicContent();
        GetPagingComment();
    }

    @Override
    public void initListener() {
        super.initListener();
        bottonTopicTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys are positions in optionresult's option list, so this needs GetTopicContent's
                // result to have arrived. Only entries set to true are sent; with nothing ticked,
                // an empty answerIdList is posted. Before the topic has come there is nothing to
                // vote for.
                if (optionresult == null) return;
                HashMap<Integer, Boolean> isSelected = TopicMessageCheckboxAdapter.getIsSelected();
                ArrayList<String> answerIdlist = new ArrayList<>();
                for (Integer key : isSelected.keySet()) {
                    if (isSelected.get(key)) {
                        answerIdlist.add(optionresult.getOptionList().get(key).getOptionID());
                    }
                }
                postSaveTopicAnswer(answerIdlist);
            }
        });
        // Pressing the keyboard's send action posts the field's text as a comment on this topic.
        dialogCommentEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The text is read here because SendComment empties the field before it builds
                    // the request.
                    SendComment(TopicMesid, dialogCommentEdittext.getText().toString());
                }
                // Returning false leaves the action to the default editor handling as well.
                return false;
            }
        });
    }

    /**
     * Builds the dialog on the first call, then shows that same instance each time.
     */
    private void showDialog() {
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    private void initShareDialog() {
        // The sheet is anchored to the bottom, full width and as tall as its content, and it
        // closes on an outside touch, on back or on the cancel text.
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        mShareDialog.setCanceledOnTouchOutside(true); //外部点击取消
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        View view = View.inflate(this, R.layout.dialog_lay_share, null);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹窗
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Requests the topic with id TopicMesid, then fills the header and the option list from the
     * reply.
     */
    public void GetTopicContent() {
        JSONObject param = new JSONObject();
        // A JSONException is only printed, and the body is then sent with whatever keys were added
        // before it.
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxTopic.GetTheContentOfTheTopicThroughTheTopic");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", TopicMesid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the request body with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetTheContentOfTheTopicThroughTheTopic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // Kept for the vote button, which maps the selected positions back to these
                    // options.
                    optionresult = result.getResult();
                    txTopicTitle.setText(optionresult.getTitle());
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    // A custom target is used so the loaded cover becomes the background of the
                    // header layout rather than an image's content.
                    SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            rlSquareTopicline.setBackground(resource);
                        }
                    };
                    // Glide.with(this) ties the load to this activity's lifecycle.
                    Glide.with(this).load(optionresult.getCover()).apply(options).into(simpleTarget);
                    int joinTotal = optionresult.getJoinTotal();
                    // The count is shown in red, and the label after the line break in white; for
                    // joinTotal 12 the first line reads 12.
                    tvTopicjoinnumber.setText(Html.fromHtml("<font color='#FF0000'>" + joinTotal + "</font><font color='#ffffff'><br>人已参加</font>"));
                    txTopicTitlecontent.setText(optionresult.getSummary());
                    AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // Layout manager, divider and adapter are only set once the options are known,
                    // because the adapter is built from the reply's option list.
                    rlTopicmchoose.setLayoutManager(autolinearmanager);
                    rlTopicmchoose.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.white)));
                    // The vote button reads the selection state through this adapter class's
                    // static getIsSelected, keyed by position in this same list.
                    optionadapter = new TopicMessageCheckboxAdapter(optionresult.getOptionList());
                    rlTopicmchoose.setItemAnimator(new DefaultItemAnimator());
                    rlTopicmchoose.setAdapter(optionadapter);
                }, this::loginError);
    }

    /**
     * Sends the chosen option ids for this topic; an empty list goes out as an empty JSON array.
     */
    public void postSaveTopicAnswer(ArrayList<String> answerId) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxTopic.SaveTopicAnswer");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", TopicMesid);
            JSONArray jsonArray = new JSONArray();
            // The ids are copied into the JSON array in list order.
            for (int i = 0; i < answerId.size(); i++) {
                jsonArray.put(answerId.get(i));
            }
            params.put("answerIdList", jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.SaveTopicAnswer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // A true result counts as success; a null or false result shows the reply's
                    // error message instead.
                    if (result.getResult() != null && result.getResult())
                        UIUtils.showToast("投票成功");
                    else
                        UIUtils.showToast(result.getError().getMessage());
                }, this::loginError);
    }

    /**
     * Sends the current page and pageSize. Page 1 replaces the list and later pages append to it;
     * both indicators end on the reply or a failure. The count label shows the server's total.
     */
    public void GetPagingComment() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetPagingCommentByInformationID");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", TopicMesid);
            // page is read when the body is built, so callers set page before calling; the refresh
            // and load-more tasks do so in onPreExecute.
            params.put("page", page);
            params.put("pageSize", pageSize);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetPagingCommentByInformationID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // Both indicators are ended whichever action started the request, because one
                    // handler serves both refresh and load-more.
                    refreshLayout.endLoadingMore();
                    refreshLayout.endRefreshing();
                    // After a refresh sets page to 1, the old rows are dropped; for page 2, the
                    // new rows are added after the first ten.
                    if (page == 1) newsCommentaryMessageList.clear();
                    newsCommentaryMessageList.addAll(result.getResult().getNewsCommentaryMessageList());
                    mAdapter.notifyDataSetChanged();
                    // The count comes from the reply rather than the list size, so it shows the
                    // server's total even when only some pages are loaded.
                    includeCommentNumber.setText(result.getResult().getCount() + "条评论");
                }, throwable -> {
                    // The page that failed is the one the next load-more asks for again.
                    if (page > 1) page--;
                    loginError(throwable);
                });
    }

    /**
     * Posts content as a comment of type 消息 on informationId; the reply only shows a success
     * toast, and the comment list is left as it is.
     */
    public void SendComment(String informationId, String content) {
        // The field is emptied as soon as the comment is sent, before any reply arrives.
        dialogCommentEdittext.setText("");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.Comment");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("content", content);
            params.put("commentType", "消息");
            params.put("commentTargetId", informationId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.Comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    UIUtils.showToast("评论成功");
                }, this::loginError);
    }

    /**
     * isLiked is the row's current liked state. True sends CommentUnLike and false sends
     * CommentLike, both through the same endpoint, since the method name inside the body decides
     * which. pos is used only when the response arrives, so it must still point at the same row.
     */
    public void CommentLike(String commentId, boolean isLiked, int pos) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", isLiked ? "InTouch.AppPort.AjaxUserOperation.CommentUnLike" : "InTouch.AppPort.AjaxUserOperation.CommentLike");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("commentId", commentId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.CommentLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The row changes only on a true result: the like flag flips and the count
                    // moves by one, so a liked row with 5 likes becomes unliked with 4.
                    if (result.getResult()) {
                        Toast.makeText(MyApp.getContext(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        newsCommentaryMessageList.get(pos).setLike(!newsCommentaryMessageList.get(pos).isLike());
                        newsCommentaryMessageList.get(pos).setLikeQuantity(isLiked ? (newsCommentaryMessageList.get(pos).getLikeQuantity() - 1) : (newsCommentaryMessageList.get(pos).getLikeQuantity() + 1));
                        mAdapter.notifyDataSetChanged();
                    }
                }, this::loginError);
    }

    @Override
    public void itemClick(View v) {
        // The cast unboxes the tag, so the clicked view must carry an Integer tag.
        int position = (int) v.getTag();//得到的Tag就是position
        switch (v.getId()) {
            case R.id.rl_like_line:
                // The current like state is passed as isLiked, so a liked row gets unliked.
                CommentLike(newsCommentaryMessageList.get(position).getNewsCommentaryID(), newsCommentaryMessageList.get(position).isLike(), position);
                break;
        }
    }

    /**
     * Shared error handler for every request in this activity; it only stops both refresh
     * indicators.
     */
    private void loginError(Throwable throwable) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }


    private void initRefreshLayout() {
        // This activity receives the layout's pull-down and load-more callbacks.
        refreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer of the normal refresh view holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {

        // onPreExecute runs on the main thread before the request, so page is already 1 when
        // GetPagingComment reads it in doInBackground. GetPagingComment only subscribes there, and
        // its reply still arrives on the main thread through observeOn.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                refreshLayout.beginRefreshing();
                page = 1;
            }

            @Override
            protected Void doInBackground(Void... params) {
                GetPagingComment();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
            }
        }.execute();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {

        // page is raised before the request is built; if that page fails, GetPagingComment's error
        // handler steps it back.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                page++;
            }

            @Override
            protected Void doInBackground(Void... params) {
                GetPagingComment();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
            }
        }.execute();
        // Returning true tells the layout that a load is under way, so the footer stays until
        // endLoadingMore runs in the reply or error handler.
        return true;
    }
}
