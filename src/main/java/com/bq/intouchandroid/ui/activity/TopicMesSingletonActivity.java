/*
 * Shows one voting topic with two options and its paged comment list, and sends votes, comments
 * and comment likes. Each request is a JSON-RPC 2.0 body posted through ApiRetrofit on the io
 * scheduler, with the reply handled on the main thread and every failure ending in loginError. The
 * topic reply fills optionresult, which the two vote buttons read for option ids, and a successful
 * vote fetches the topic again. Comments live in newsCommentaryMessageList, which is handed to the
 * adapter, and page selects which slice GetPagingComment asks for: pull-to-refresh and a posted
 * comment set it to 1, and load-more advances it. initData starts the topic request and the first
 * comment request together, so their replies can arrive in either order.
 */
package com.bq.intouchandroid.ui.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Optionresult;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * As refresh delegate it receives the pull and load-more gestures; as inner-click listener it
 * receives taps inside comment rows.
 */
public class TopicMesSingletonActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, NewsCommentAdapter.InnerItemOnclickListener {
    @Bind(R.id.tx_topic_title)
    TextView txTopicTitle;
    @Bind(R.id.tx_topic_titlecontent)
    TextView txTopicTitlecontent;
    @Bind(R.id.topic_votenum1)
    TextView topicVotenum1;
    @Bind(R.id.topic_votenum2)
    TextView topicVotenum2;
    @Bind(R.id.timeline)
    SeekBar timeline;
    @Bind(R.id.tx_topic_choose1)
    TextView txTopicChoose1;
    @Bind(R.id.tx_topic_choose2)
    TextView txTopicChoose2;
    @Bind(R.id.botton_topic_choose1)
    TextView bottonTopicChoose1;
    @Bind(R.id.botton_topic_choose2)
    TextView bottonTopicChoose2;
    @Bind(R.id.rl_square_topicnumber)
    TextView rlSquareTopicnumber;
    @Bind(R.id.rl_square_topicline)
    RelativeLayout rlSquareTopicline;
    @Bind(R.id.dialog_comment_edittext)
    EditText dialogCommentEdittext;
    @Bind(R.id.include_comment_body)
    RecyclerView includeCommentBody;
    @Bind(R.id.include_comment_number)
    TextView includeCommentNumber;
    @Bind(R.id.question_text)
    TextView questionText;
    @Bind(R.id.choose1_note)
    TextView choose1Note;
    @Bind(R.id.choose2_note)
    TextView choose2Note;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private NewsCommentAdapter mAdapter;
    /**
     * Handed to the adapter in initView. A page-1 reply replaces its contents, later pages append,
     * and like changes edit rows in place; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<newsCommentaryMessageList> newsCommentaryMessageList = new ArrayList<>();
    /**
     * 1-based page number sent with every comment request. Refresh and a posted comment set it to
     * 1, load-more adds one, and a failed request steps it back unless it is already 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Null until the first topic reply arrives, then replaced by every later topic reply,
     * including the refetch after a vote.
     */
    Optionresult optionresult;
    /**
     * Read once in init. It is sent as informationId in the topic, vote and comment-list requests,
     * and as the comment target when posting.
     */
    private String TopicMesid;


    /**
     * There is no presenter; this screen issues its requests directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_topic_mes_singleton;
    }

    @Override
    public void init() {
        super.init();

        // getExtras() is dereferenced directly, so the starting intent must carry extras; if the
        // "topicid" key is missing, getString gives null.
        TopicMesid =getIntent().getExtras().getString("topicid");

    }

    @Override
    public void initView() {
        super.initView();

        // The seek bar only displays the vote split, so every way of interacting with it is turned
        // off; its position and thumb change only in the topic reply.
        timeline.setClickable(false);

        timeline.setEnabled(false);

        timeline.setSelected(false);

        timeline.setFocusable(false);

        mAdapter = new NewsCommentAdapter(newsCommentaryMessageList);
        // Taps inside a comment row come back to itemClick, which treats the tapped view's tag as
        // the row position.
        mAdapter.setOnInnerItemOnClickListener(this::itemClick);

        // Returning false from canScrollVertically turns off vertical scrolling for the comment
        // list itself.
        AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(),RecyclerView.VERTICAL,false){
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
        // Both requests start at once and finish independently; the comment request uses the
        // current page, which is 1 on first load.
        GetTopicContent();
        GetPagingComment();

    }

    @Override
    public void initListener() {
        super.initListener();
        bottonTopicChoose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 1 votes for option index 0 and button 2 for index 1, so the option list
                // needs at least two entries. Before the topic has come there is nothing to vote
                // for.
                if (optionresult != null) postSaveTopicAnswer(optionresult.getOptionList().get(0).getOptionID());
            }
        });

        bottonTopicChoose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionresult != null) postSaveTopicAnswer(optionresult.getOptionList().get(1).getOptionID());
            }
        });
        dialogCommentEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action posts. The text is read here, before SendComment clears the
                // box, so the typed content is what gets sent.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    SendComment(TopicMesid,dialogCommentEdittext.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });
    }

    /**
     * Fetches the topic and redraws the whole header from the reply. It runs on start and again
     * after each accepted vote.
     */
    public void GetTopicContent(){
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method","InTouch.AppPort.AjaxTopic.GetTheContentOfTheTopicThroughTheTopic");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId",TopicMesid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                param.toString());
        ApiRetrofit.getInstance().mApi.GetTheContentOfTheTopicThroughTheTopic(requestBody)
                .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Stored before the views are filled, so the vote buttons have option
                            // ids as soon as this reply has been handled.
                            optionresult=response.getResult();
                            txTopicTitle.setText(optionresult.getTitle());
                            RequestOptions options = new RequestOptions();
                            options.centerCrop();
                            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    rlSquareTopicline.setBackground(drawable);
                                }
                            };
                            // The cover goes into a plain target and is set, centre-cropped, as
                            // the layout's background. Glide.with(this) ties the load to this
                            // activity.
                            Glide.with(this)
                                    .load(optionresult.getCover())
                                    .apply(options)
                                    .into(simpleTarget);
                            int joinTotal = optionresult.getJoinTotal();
                            // The participant count is drawn in red with a white caption on the
                            // next line; a count of 42 shows "42" above the caption.
                            rlSquareTopicnumber.setText(Html.fromHtml("<font color='#FF0000'>" +joinTotal+ "</font><font color='#ffffff'><br>人已参加</font>"));
                            txTopicTitlecontent.setText(optionresult.getSummary());
                            questionText.setText(optionresult.getQuestion());
                            // Index 0 feeds every view whose name ends in 1 and index 1 every view
                            // ending in 2, matching which button votes for which option.
                            topicVotenum1.setText(optionresult.getOptionList().get(0).getVotenum()+"人");
                            topicVotenum2.setText(optionresult.getOptionList().get(1).getVotenum()+"人");
                            txTopicChoose1.setText(optionresult.getOptionList().get(0).getOption());
                            txTopicChoose2.setText(optionresult.getOptionList().get(1).getOption());
                            choose1Note.setText(optionresult.getOptionList().get(0).getNote());
                            choose2Note.setText(optionresult.getOptionList().get(1).getNote());
                            bottonTopicChoose1.setText(optionresult.getOptionList().get(0).getOption());
                            bottonTopicChoose2.setText(optionresult.getOptionList().get(1).getOption());
                            // Max is the total of both counts and progress is option 0's count, so
                            // the thumb sits at option 0's share. For example, 30 and 10 votes
                            // give max 40 and progress 30, three quarters along.
                            timeline.setMax(optionresult.getOptionList().get(0).getVotenum()+optionresult.getOptionList().get(1).getVotenum());
                            timeline.setProgress(optionresult.getOptionList().get(0).getVotenum());
                            Rect rect =  timeline.getThumb().getBounds();
                            Drawable drawable = getResources().getDrawable(R.drawable.setbar_bluebuttom);
                            drawable.setBounds(rect);
                            timeline.setThumb(drawable);
                            // The thumb left showing depends on which option leads: red only when
                            // option 0 has strictly more votes, and blue on a tie or when option 1
                            // leads. A 5 to 5 split shows blue.
                            if(optionresult.getOptionList().get(0).getVotenum()>optionresult.getOptionList().get(1).getVotenum()){
                                timeline.setThumb(MyApp.getContext().getResources().getDrawable(R.drawable.setbar_redbuttom));
                            }else {
                                timeline.setThumb(MyApp.getContext().getResources().getDrawable(R.drawable.setbar_bluebuttom));
                            }
                        }, this::loginError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initRefreshLayout dereferences refreshLayout, so it runs after this bind.
        ButterKnife.bind(this);

        initRefreshLayout();
    }



    /**
     * Votes for one option by sending its id as the only entry of answerIdList for this topic.
     */
    public void postSaveTopicAnswer(String answer){
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method","InTouch.AppPort.AjaxTopic.SaveTopicAnswer");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId",TopicMesid);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(answer);
            params.put("answerIdList", jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                param.toString());
        ApiRetrofit.getInstance().mApi.SaveTopicAnswer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // getResult can be null, so it is checked before unboxing. A true result
                    // refetches the topic so the counts, bar and thumb colour include the new
                    // vote. A false result with no error shows nothing.
                    if(response.getResult()!=null&&response.getResult()){
                        UIUtils.showToast("投票成功");
                        GetTopicContent();
                    }
                    else if(response.getError()!=null){
                        Toast.makeText(this,response.getError().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }, this::loginError);
    }

    /**
     * Requests one page of comments for this topic using the current page and pageSize. Its reply
     * either replaces the list or extends it, depending on page.
     */
    public void GetPagingComment(){
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method","InTouch.AppPort.AjaxInformation.GetPagingCommentByInformationID");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId",TopicMesid);
            params.put("page",page);
            params.put("pageSize",pageSize);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                param.toString());
        ApiRetrofit.getInstance().mApi.GetPagingCommentByInformationID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both end calls run on every reply, whichever gesture started the request, so
                    // neither indicator keeps spinning.
                    refreshLayout.endLoadingMore();
                    refreshLayout.endRefreshing();
                    // Page 1 replaces the rows, so a refresh or a posted comment does not
                    // duplicate them; later pages are appended after the rows already shown.
                    if(page==1){ newsCommentaryMessageList.clear();}
                    newsCommentaryMessageList.addAll(response.getResult().getNewsCommentaryMessageList());
                    mAdapter.notifyDataSetChanged();
                    // The label uses the reply's count, not the list size, so it can differ from
                    // the number of rows loaded.
                    includeCommentNumber.setText(""+response.getResult().getCount()+"条评论");

                }, throwable -> {
                    // The page that failed is the one the next load-more asks for again.
                    if (page > 1) page--;
                    loginError(throwable);
                });

    }

    /**
     * Posts a comment on the given target. The input is cleared before the request is sent, and on
     * any response the comments are requested again from the first page.
     */
    public void SendComment(String informationId, String content){
        dialogCommentEdittext.setText("");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method","InTouch.AppPort.AjaxUserOperation.Comment");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("content",content);
            params.put("commentType","消息");
            params.put("commentTargetId",informationId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                param.toString());
        ApiRetrofit.getInstance().mApi.Comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    UIUtils.showToast("评论成功");
                    // From the first page again, where the new comment is.
                    page = 1;
                    GetPagingComment();
                }, this::loginError);

    }



    /**
     * isLiked is the comment's current liked state: true sends an unlike and false sends a like.
     * On success the local flag and count are updated without refetching, so a liked comment with
     * 5 likes becomes unliked with 4.
     */
    public void CommentLike(String commentId, boolean isLiked, int pos){
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            // The current liked state picks the RPC method: an unlike when true, a like when
            // false. Both go through the same CommentLike call.
            param.put("method",isLiked?"InTouch.AppPort.AjaxUserOperation.CommentUnLike":"InTouch.AppPort.AjaxUserOperation.CommentLike");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("commentId",commentId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                param.toString());
        ApiRetrofit.getInstance().mApi.CommentLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a true result changes the row; otherwise no toast is shown and the row
                    // keeps its state.
                    if(response.getResult()){
                        Toast.makeText(MyApp.getContext(),isLiked?"取消赞":"点赞成功",Toast.LENGTH_SHORT).show();
                        newsCommentaryMessageList.get(pos).setLike(!newsCommentaryMessageList.get(pos).isLike());
                        newsCommentaryMessageList.get(pos).setLikeQuantity(isLiked?newsCommentaryMessageList.get(pos).getLikeQuantity()-1:newsCommentaryMessageList.get(pos).getLikeQuantity()+1);
                        mAdapter.notifyDataSetChanged();
                        }
                }, this::loginError);
    }



    @Override
    public void itemClick(View view) {
        // The tag must be an Integer row position, or the cast fails. CommentLike reuses the same
        // position when its reply arrives, so it addresses whatever row sits there at that moment.
        int pos = (int)view.getTag();
        // Only taps on the like area act; taps on other inner views are ignored.
        if(view.getId()==R.id.rl_like_line){
            CommentLike(newsCommentaryMessageList.get(pos).getNewsCommentaryID(),newsCommentaryMessageList.get(pos).isLike(),pos);
        }
    }

    /**
     * Shared error handler for every request here. It ends a refresh or load-more, and otherwise
     * leaves the views unchanged.
     */
    private void loginError(Throwable throwable) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    private void initRefreshLayout() {
        // This activity receives the layout's refresh and load-more callbacks; each callback ends
        // through the comment reply or loginError.
        refreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // page is reset in onPreExecute, on the main thread, before the request is built.
        // doInBackground only builds and subscribes the request, and observeOn still brings the
        // reply back to the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // The layout stays in refreshing state until the comment reply or loginError calls
                // endRefreshing.
                refreshLayout.beginRefreshing();
                page=1;
            }

            @Override
            protected Void doInBackground(Void... params) {
                GetPagingComment();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            }
        }.execute();
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Advanced before the request is built, so GetPagingComment sends the next page
                // number; if that request fails, the error handler steps page back.
                page++;
            }

            @Override
            protected Void doInBackground(Void... params) {
                GetPagingComment();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();

        // Returning true tells the layout that loading is underway. It stays in that state until
        // endLoadingMore is called in the comment response or in loginError.
        return true;
    }




}
