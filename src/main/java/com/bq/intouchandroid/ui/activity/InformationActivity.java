/*
 * Shows one feed post passed in by the launching intent and lets the user comment on it, reply to
 * a comment, like comments and follow the post's author. init reads the Square from the intent,
 * initView fills the header and either an image grid or a video player, and initData starts two
 * requests: a page of comments and the users who liked the post. Each request is a JSON-RPC object
 * with method, token and params, sent on the io scheduler and handled on the main thread, with
 * failures going to loginError. The page field is shared state: refresh and send reset it to 1 and
 * load-more advances it before GetPagingComment reads it.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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
import com.bq.intouchandroid.adapter.GetLikeListAdapter;
import com.bq.intouchandroid.adapter.GradNineImageAdapter;
import com.bq.intouchandroid.adapter.NewsCommentAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.FocusUsers;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.JzvdStdVolumeAfterFullscreen;
import com.bq.intouchandroid.widget.dialog.ShareBottomDialog;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InformationActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, NewsCommentAdapter.InnerItemOnclickListener {

    @Bind(R.id.imgportrait)
    CircleImageView imgportrait;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_posttime)
    TextView tvPosttime;
    @Bind(R.id.tv_Effect)
    TextView tvEffect;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.jz_video)
    JzvdStdVolumeAfterFullscreen jzVideo;
    @Bind(R.id.include_comment_number)
    TextView includeCommentNumber;
    @Bind(R.id.include_comment_body)
    RecyclerView includeCommentBody;
    @Bind(R.id.rv_image_list)
    RecyclerView rvImageList;
    @Bind(R.id.tv_Effectname)
    TextView tvEffectname;
    @Bind(R.id.dialog_comment_edittext)
    EditText dialogCommentEdittext;
    @Bind(R.id.tv_square_isattention)
    TextView tvSquareIsattention;
    @Bind(R.id.GetLikelist)
    RecyclerView GetLikelist;
    @Bind(R.id.huifu)
    TextView huifu;
    @Bind(R.id.include_comment_name)
    AutoLinearLayout includecommentname;
    /**
     * Set once in init and read by nearly every method; its attention flag is flipped locally
     * after a successful follow call.
     */
    private Square square;

    private NewsCommentAdapter mAdapter;

    @Bind(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Filled in place by the comment responses, which then notify mAdapter, the adapter built over
     * this list.
     */
    private ArrayList<newsCommentaryMessageList> newsCommentaryMessageList = new ArrayList<>();
    /**
     * Filled in place by GetLikeInformationUserList for likeListAdapter.
     */
    private List<FocusUsers> FocusUserslist = new ArrayList<>();

    private GetLikeListAdapter likeListAdapter;
    /**
     * Id of the comment being replied to; null means a send comments on the post itself. The reply
     * sheet sets it and a successful send clears it.
     */
    private String commentTargetId;

    /**
     * Page numbers start at 1: page 1 clears the comment list before adding, later pages append to
     * it.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void init() {
        // The caller must put a Serializable Square under "informationid"; without it square is
        // null and initView throws at its first use.
        square = (Square) getIntent().getSerializableExtra("informationid");

    }

    @Override
    public void initView() {
        super.initView();

        Glide.with(MyApp.getContext()).load(square.getPhoto()).into(imgportrait);
        tvUsername.setText(square.getUserName());
        tvPosttime.setText(StringUtils.formatSomeAgo(square.getCreateTime()));
        content.setText(square.getContent());
        // The score is shown after a slash, and getConsequenceScore must not return null or
        // toString throws.
        tvEffect.setText("/" + square.getConsequenceScore().toString());

        // The label follows isAttention, and Follow's success handler sets it the same way.
        tvSquareIsattention.setText(square.isAttention() ? "已关注" : "关注");

        // Any message type other than "图片" or "视频" leaves both rvImageList and jzVideo at their
        // layout visibility.
        if ("图片".equals(square.getMessageType())) {
            // Grid column count depends on how many images are attached
            int count;
            // With 2 or 4 images the grid uses 2 columns (one row of 2, or 2 by 2), with 1 image 1
            // column, and with 3, 5 or more, or none, 3 columns.
            if (square.getAttachmentInfoList().size() == 2 || square.getAttachmentInfoList().size() == 4) {
                count = 2;
            } else if (square.getAttachmentInfoList().size() == 1) {
                count = 1;
            } else {
                count = 3;
            }
            // Vertical scrolling is disabled so the grid never scrolls on its own; the comment
            // list below does the same.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApp.getContext(), count) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvImageList.setLayoutManager(gridLayoutManager);
            GradNineImageAdapter imageAdapter = new GradNineImageAdapter(square.getAttachmentInfoList(), gridLayoutManager);
            rvImageList.setItemAnimator(new DefaultItemAnimator());
            rvImageList.setAdapter(imageAdapter);
            rvImageList.setVisibility(View.VISIBLE);
            jzVideo.setVisibility(View.GONE);

        } else if ("视频".equals(square.getMessageType())) {
            // Only the first attachment is played, and a video post with no attachments throws at
            // get(0).
            jzVideo.setUp(square.getAttachmentInfoList().get(0), "", 0);
            Glide.with(MyApp.getContext()).load(square.getVideoCover()).into(jzVideo.thumbImageView);
            jzVideo.setVisibility(View.VISIBLE);
            rvImageList.setVisibility(View.GONE);
        }

        // The adapter starts over the still-empty list; GetPagingComment fills it later.
        mAdapter = new NewsCommentAdapter(newsCommentaryMessageList);
        AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        includeCommentBody.setLayoutManager(autolinearmanager);
        includeCommentBody.setItemAnimator(new DefaultItemAnimator());
        includeCommentBody.setAdapter(mAdapter);
        // Tapping a comment row opens a sheet with one "回复@" item; choosing it makes that comment
        // the reply target and shows huifu as "回复@" plus the commenter's name.
        mAdapter.setOnItemClickListener(new NewsCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                new ShareBottomDialog(InformationActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("回复@", ShareBottomDialog.SheetItemColor.Blue, new ShareBottomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Choosing another comment before sending replaces the earlier
                                // target.
                                commentTargetId = newsCommentaryMessageList.get(position).getNewsCommentaryID();
                                huifu.setVisibility(View.VISIBLE);
                                huifu.setText("回复@" + newsCommentaryMessageList.get(position).getUserName());
                            }
                        })
                        .show();
            }
        });
        // Clicks on views inside a comment row, such as its like area, arrive at itemClick.
        mAdapter.setOnInnerItemOnClickListener(this);

        likeListAdapter = new GetLikeListAdapter(FocusUserslist);
        GetLikelist.setItemAnimator(new DefaultItemAnimator());
        // Users who liked the post are shown in one horizontal row.
        GetLikelist.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        GetLikelist.setAdapter(likeListAdapter);

        mToolbarTitle.setText("消息");
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests fill separate lists and views, so they may finish in either order.
        GetPagingComment();
        GetLikeInformationUserList();
    }

    @Override
    public void initListener() {
        super.initListener();
        dialogCommentEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action triggers a comment; returning false leaves the event
                // unconsumed, so the editor still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    SendComment(square.getId(), dialogCommentEdittext.getText().toString());
                }
                return false;
            }
        });
        imgportrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", square.getUserId());
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });

        tvSquareIsattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state decides the call: true sends UnFollow, false sends Follow.
                boolean isattention = square.isAttention();
                ArrayList<String> attentionlist = new ArrayList<>();
                attentionlist.add(square.getUserId());
                Follow(attentionlist, isattention);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request is made directly in this class.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind needs the content view already set, and initRefreshLayout needs refreshLayout
        // bound, so the two run in this order after super.onCreate.
        ButterKnife.bind(this);
        initRefreshLayout();
    }


    /**
     * Reads page at call time, so callers set it first. On success the comments are added and
     * counted; for example, page 2 bringing 10 comments onto 10 already shown leaves 20 rows.
     */
    public void GetPagingComment(){
        JSONObject param = new JSONObject();
        try {
            // Every request in this class sends the same fixed JSON-RPC id.
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetPagingCommentByInformationID");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId",square.getId());
            params.put("page",page);
            params.put("pageSize",pageSize);
            param.put("params", params);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetPagingCommentByInformationID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Clearing only on page 1 makes a refresh replace the list while load-more
                    // appends to it.
                    if (page == 1) {
                        newsCommentaryMessageList.clear();
                    }
                    // Both endings are called because the handler cannot tell whether a refresh or
                    // a load-more started the request.
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                    newsCommentaryMessageList.addAll(dataResponse.getResult().getNewsCommentaryMessageList());
                    mAdapter.notifyDataSetChanged();
                    // The heading uses the count from the response, not the number of rows loaded
                    // so far.
                    includeCommentNumber.setText(dataResponse.getResult().getCount() + "条评论");
                    // The comments header is hidden while no comment is loaded and shown again
                    // once any is.
                    if(newsCommentaryMessageList.size() == 0){
                        includecommentname.setVisibility(View.GONE);
                    }else {
                        includecommentname.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    // The page that failed is the one the next load-more asks for again.
                    if (page > 1) page--;
                    loginError(throwable);
                });


    }

    /**
     * A null or empty result hides the liked-users row; a non-empty one replaces its contents.
     */
    public void GetLikeInformationUserList(){

        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetLikeInformationUserList");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", square.getId());
            param.put("params", params);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetLikeInformationUserList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse->{

                    if (dataResponse.getResult() != null && dataResponse.getResult().size() > 0) {

                        // Clearing first keeps a repeated call from listing the same users twice.
                        FocusUserslist.clear();
                        FocusUserslist.addAll(dataResponse.getResult());
                        likeListAdapter.notifyDataSetChanged();
                        GetLikelist.setVisibility(View.VISIBLE);
                    }else {
                        GetLikelist.setVisibility(View.GONE);
                    }
                },this::loginError);


    }

    public void SendComment(String informationId, String content){

        // The input is cleared as soon as the send starts, before the result is known.
        dialogCommentEdittext.setText("");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.Comment");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("content",content);
            // With a reply target the comment replies to that comment as 评论, as Commentdialog does.
            params.put("commentType", commentTargetId == null ? "消息" : "评论");
            // With no reply target the comment goes to the post with type "消息"; after choosing a
            // comment with id X in the reply sheet it goes to X with type "评论".
            params.put("commentTargetId", commentTargetId == null ? informationId : commentTargetId);
            param.put("params", params);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.Comment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    UIUtils.showToast("评论成功");
                    // Reloads from the first page, where the new comment is.
                    page = 1;
                    GetPagingComment();
                    // A reply answers one comment only: the next send comments on the post again.
                    commentTargetId = null;
                    huifu.setVisibility(View.GONE);
                },this::loginError);



    }

    /**
     * isLiked is the comment's current liked state: true sends CommentUnLike, false sends
     * CommentLike. Local state changes only on a true result. A liked comment with 5 likes becomes
     * unliked with 4.
     */
    public void CommentLike(String commentId , boolean isLiked ,int pos){

        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", isLiked?"InTouch.AppPort.AjaxUserOperation.CommentUnLike":"InTouch.AppPort.AjaxUserOperation.CommentLike");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("commentId", commentId);
            param.put("params", params);

        }catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.CommentLike(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if (dataResponse.getResult()) {
                        Toast.makeText(MyApp.getContext(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        // The like flag and the count follow the isLiked value passed in, not a
                        // fresh read of the server.
                        newsCommentaryMessageList.get(pos).setLike(!newsCommentaryMessageList.get(pos).isLike());
                        newsCommentaryMessageList.get(pos).setLikeQuantity(isLiked ? newsCommentaryMessageList.get(pos).getLikeQuantity() - 1 : newsCommentaryMessageList.get(pos).getLikeQuantity() + 1);
                        mAdapter.notifyDataSetChanged();
                    }
                },this::loginError);


    }

    /**
     * Shared error handler for every request here. It ends a refresh or load-more and hides the
     * waiting dialog; a failed call leaves lists and toggles as they were.
     */
    private void loginError(Throwable throwable) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        hideWaitingDialog();
    }


    /**
     * isfollow is the author's current state. A waiting dialog is shown at the start and hidden on
     * success or in loginError; on a true result with isfollow true, the toast reads "取消关注", the
     * flag becomes false and the label shows "关注".
     */
    public void Follow(ArrayList<String> userIdList ,boolean isfollow){
        showWaitingDialog("马上回来");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", isfollow?"InTouch.AppPort.AjaxUserOperation.UnFollow":"InTouch.AppPort.AjaxUserOperation.Follow");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Each user id is added to the JSON array in list order.
            for (int i = 0; i < userIdList.size(); i++) {
                jsonArray.put(userIdList.get(i));
            }
            params.put("userIdList",jsonArray);
            param.put("params", params);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.Follow(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // A false result leaves the flag and the label unchanged.
                    if (dataResponse.getResult()) {
                        Toast.makeText(this, isfollow ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                        square.setAttention(!square.isAttention());
                        tvSquareIsattention.setText(square.isAttention() ? "已关注" : "关注");
                    }
                },this::loginError);


    }


    @Override
    public void itemClick(View v) {
        // The clicked view's tag must hold the row position as an Integer, or the cast throws.
        int position = (int) v.getTag();
        switch (v.getId()) {
            // Only the like area is handled; clicks on other ids do nothing.
            case R.id.rl_like_line:
                CommentLike(newsCommentaryMessageList.get(position).getNewsCommentaryID(),newsCommentaryMessageList.get(position).isLike(),position);
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // onPreExecute runs on the main thread, so page is reset before the request is built;
        // doInBackground only builds and subscribes, and the response is still handled on the main
        // thread through observeOn.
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
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // The page is advanced before the request; the error handler steps it back so the
                // next load-more asks for the same page again.
                page = page + 1;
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
        // Returning true tells the layout that loading more has started. endLoadingMore in the
        // comment response or in loginError ends it.
        return true;
    }



    private void initRefreshLayout() {
        // With this activity as delegate, pull-to-refresh and load-more gestures reach the two
        // callbacks above.
        refreshLayout.setDelegate(this);
        // The true argument turns on loading more, which onBGARefreshLayoutBeginLoadingMore
        // handles.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }
}
