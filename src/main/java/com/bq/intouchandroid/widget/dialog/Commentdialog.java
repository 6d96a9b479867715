/*
 * Bottom dialog that lists paged comments on one information item, lets the user like or unlike a
 * comment, post a comment on the item or reply to a chosen comment. onCreate runs init, which
 * inflates the layout, wires the send button and keyboard send action, the pull-to-refresh and
 * load-more delegate, and an adapter over newsCommentaryMessageList, then loads page 1. Every
 * request is a JSON-RPC 2.0 body posted through ApiRetrofit on the io scheduler, with results
 * handled on the main thread. The list and page are shared state: GetPagingComment appends the
 * page named by page, so refresh and a successful send reset page to 1 and clear the list first.
 * commentTargetId, set from the reply sheet, turns the next send into a reply and is cleared once
 * it succeeds.
 */
package com.bq.intouchandroid.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.NewsCommentAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * init registers this dialog as the refresh layout's delegate and as the adapter's inner-item
 * listener, so refresh, load-more and like clicks all land here.
 */
public class Commentdialog extends Dialog implements BGARefreshLayout.BGARefreshLayoutDelegate,NewsCommentAdapter.InnerItemOnclickListener {
    private Context context;
    /**
     * Id of the item whose comments are shown; sent as informationId when paging and as
     * commentTargetId for top-level comments.
     */
    private String informationId;

    public Commentdialog(Context context, String informationId) {
        // Views are built in onCreate, not here, so fields such as mAdapter and refreshLayout stay
        // null until the dialog is first created.
        super(context, R.style.BottomDialog);
        this.context = context;
        this.informationId = informationId;
    }
    private ClickListenerInterface clickListenerInterface;
    private TextView dialog_comment_number;
    private EditText dialog_comment_edittext;
    /**
     * Backing list handed to NewsCommentAdapter in init; each change to it is followed by
     * notifyDataSetChanged on the main thread.
     */
    private ArrayList<newsCommentaryMessageList> newsCommentaryMessageList =new ArrayList<>();
    /**
     * 1-based page number sent with the next fetch, 10 comments per request; after two load-more
     * calls it is 3.
     */
    private int page =1;
    private int pageSize =10;
    private BGARefreshLayout refreshLayout;
    private NewsCommentAdapter mAdapter;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {   //下拉刷新
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Refresh restarts at the first page and empties the list, because
                // GetPagingComment only appends; on the main thread, where the adapter reads the
                // list, and told to it.
                page = 1;
                newsCommentaryMessageList.clear();
                mAdapter.notifyDataSetChanged();
            }
            @Override
            protected Void doInBackground(Void... params) {
                // GetPagingComment only builds the request and subscribes; the network work runs
                // on the io scheduler, so this returns at once.
                GetPagingComment();
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {  //上拉加载更多
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Moves to the next page before fetching; the results are appended after what is
                // already listed.
                page =  page+1;
                GetPagingComment();
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();
        return false;
    }


    @Override
    public void itemClick(View v) {
        // The clicked view's tag is unboxed as the index into newsCommentaryMessageList.
        int position = (int) v.getTag();
        LogUtils.d("内部item----->");
        switch (v.getId()) {
            case R.id.rl_like_line:
                // Passes the current like state so CommentLike chooses between the like and unlike
                // methods.
                CommentLike(newsCommentaryMessageList.get(position).getNewsCommentaryID(),newsCommentaryMessageList.get(position).isLike(),position);
                break;
        }
    }

    /**
     * isLiked is the like state before the request: true sends CommentUnLike, false sends
     * CommentLike.
     */
    public void CommentLike(String commentId,boolean isLiked,int pos) {
        JSONObject parentObject = new JSONObject();
        try {
            parentObject.put("id", "1232");
            parentObject.put("jsonrpc", "2.0");
            parentObject.put("method", isLiked? "InTouch.AppPort.AjaxUserOperation.CommentUnLike" : "InTouch.AppPort.AjaxUserOperation.CommentLike");
            parentObject.put("token", MyApp.Token);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("commentId", commentId);
            parentObject.put("params", paramsObject);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),parentObject.toString());
        ApiRetrofit.getInstance().mApi.CommentLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if(dataResponse.getResult()){
                        Toast.makeText(MyApp.getContext(), isLiked?"取消赞":"点赞成功", Toast.LENGTH_SHORT).show();
                        newsCommentaryMessageList.get(pos).setLike( !newsCommentaryMessageList.get(pos).isLike());
                        newsCommentaryMessageList.get(pos).setLikeQuantity(isLiked?newsCommentaryMessageList.get(pos).getLikeQuantity()-1:newsCommentaryMessageList.get(pos).getLikeQuantity()+1);
                        mAdapter.notifyDataSetChanged();
                    }
                }, this::loginError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        // Inflated with the application context and no parent; setContentView below attaches it.
        View view = View.inflate(MyApp.getContext(), R.layout.dialog_comment, null);
        dialog_comment_number = view.findViewById(R.id.dialog_comment_number);
        // Reply banner, shown while a reply target is chosen and hidden again after a successful
        // send.
        huifu = view.findViewById(R.id.huifu);
        ImageView dialog_comment_delete= view.findViewById(R.id.dialog_comment_delete);
        dialog_comment_delete.setOnClickListener(new View.OnClickListener()
        {// 关闭按钮的监听事件
            @Override
            public void onClick(View view) {
                // The close icon does not dismiss the dialog itself; it only calls the listener
                // given to setCancelButtion, so without one the icon does nothing.
                if (mCancelButtonListener != null) {
                    mCancelButtonListener.onClick();
                }
            }
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        dialog_comment_edittext = view.findViewById(R.id.dialog_comment_edittext);
        ImageView dialog_comment_sendeditbutton = view.findViewById(R.id.dialog_comment_sendeditbutton);
        dialog_comment_sendeditbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Sends the text exactly as typed, including an empty string.
                SendComment(dialog_comment_edittext.getText().toString());
            }
        });
        dialog_comment_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action (EditorInfo.IME_ACTION_SEND) posts the
                // comment; returning false leaves the default editor handling in place.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    SendComment(dialog_comment_edittext.getText().toString());
                }
                return false;
            }
        });
        // Same view id as the field assigned above, so the delegate and header go onto the view
        // the field refers to.
        BGARefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setDelegate(this);
        // The second argument enables the load-more footer, which triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApp.getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        setContentView(view);
        RecyclerView mRecyclerView = view.findViewById(R.id.lv_dialog_comment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(),LinearLayoutManager.VERTICAL, false));
        mAdapter = new NewsCommentAdapter(newsCommentaryMessageList);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener(new NewsCommentAdapter.OnItemClickListener() {
            // Tapping a row opens a one-entry sheet; choosing it stores that comment's id as the
            // reply target and shows the banner, so the next SendComment posts a reply.
            @Override public void onItemClick(View view , int position) {

                new ShareBottomDialog(getContext())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("回复@"+newsCommentaryMessageList.get(position).getUserName(),
                                ShareBottomDialog.SheetItemColor.Blue,
                                new ShareBottomDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which){
                                        commentTargetId = newsCommentaryMessageList.get(position).getNewsCommentaryID();
                                        huifu.setVisibility(View.VISIBLE);
                                        huifu.setText("回复@"+newsCommentaryMessageList.get(position).getUserName());
                                    }
                                }).show();
            }
        });
        mAdapter.setOnInnerItemOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Loads page 1 when the dialog is created.
        GetPagingComment();
        window.setContentView(view);
        // Full width with wrapped height, anchored by the bottom gravity set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    //申明取消按钮点击接口
    public interface OnClickListener {
        void onClick();
    }

    //申明发送按钮点击接口
    public interface OnsendClickListener {
        void onClick(String content);
    }
    private OnClickListener mCancelButtonListener;
    public void setCancelButtion(OnClickListener cancelButtonListener) {
        this.mCancelButtonListener = cancelButtonListener;
    }
    /**
     * Fetches the page named by page and appends it; it never clears, so callers wanting a fresh
     * list reset page and clear first. The header shows the server total, for example a count of
     * 25 gives "25条评论", and the refresh indicator is stopped.
     */
    public void GetPagingComment() {
        JSONObject parentObject = new JSONObject();
        try {

            parentObject.put("id", "1232");
            parentObject.put("jsonrpc", "2.0");
            parentObject.put("method", "InTouch.AppPort.AjaxInformation.GetPagingCommentByInformationID");
            parentObject.put("token", MyApp.Token);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("informationId", informationId);
            paramsObject.put("page",page);
            paramsObject.put("pageSize",pageSize);
            parentObject.put("params", paramsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),parentObject.toString());
        ApiRetrofit.getInstance().mApi.GetPagingCommentByInformationID(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    newsCommentaryMessageList.addAll(dataResponse.getResult().getNewsCommentaryMessageList());
                    dialog_comment_number.setText(dataResponse.getResult().getCount()+"条评论");
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.endRefreshing();
                }, this::loginError);
    }

    /**
     * Error handler for all three requests: it stops the refresh indicator and logs, leaving page
     * and the list as they are.
     */
    private void loginError(Throwable throwable){
        refreshLayout.endRefreshing();
        LogUtils.d("error123");
    }
    private TextView huifu;
    /**
     * Null means a comment on the item itself; otherwise the id of the comment being replied to.
     */
    private String commentTargetId;
    public void SendComment(String content) {
        // The input is cleared before the request is sent, not after it succeeds.
        dialog_comment_edittext.setText("");
        JSONObject parentObject = new JSONObject();
        try {
            parentObject.put("id", "1232");
            parentObject.put("jsonrpc", "2.0");
            parentObject.put("method", "InTouch.AppPort.AjaxUserOperation.Comment");
            parentObject.put("token", MyApp.Token);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("content", content);
            // With no reply target the type is "消息" and the target is informationId; otherwise
            // "评论" with the chosen comment's id.
            paramsObject.put("commentType",commentTargetId == null? "消息": "评论");
            paramsObject.put("commentTargetId",commentTargetId ==null? informationId :commentTargetId);
            parentObject.put("params", paramsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parentObject.toString());
        ApiRetrofit.getInstance().mApi.Comment(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataResponse -> {
                        UIUtils.showToast("评论成功 ");
                        // Reloads from page 1 after posting so the list shows the server's current
                        // comments, including the new one.
                        page = 1;
                        newsCommentaryMessageList.clear();
                        mAdapter.notifyDataSetChanged();
                        GetPagingComment();
                        // The host is told only about top-level comments, not replies; this check
                        // must come before commentTargetId is reset below.
                        if(icb !=null &&commentTargetId==null){
                            icb.callback("1");
                        }
                        // A reply answers one comment only: the next send comments on the item again.
                        commentTargetId = null;
                        huifu.setVisibility(View.GONE);
                    }, this::loginError);
    }
    /**
     * Host hook, called with "1" after a successful top-level comment; set through setCallBack.
     */
    public interface ICallBack {
        public void callback(String result);
    }

    private ICallBack icb;

    public void setCallBack(ICallBack cb) {
        this.icb = cb;
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
