/*
 * Shows a paged RecyclerView of the posts that one user liked, and handles taps on each row's
 * inner views: like, follow, comment, forward, image expand and opening the post. initView wires
 * the layout manager, divider and adapter over the shared Squarelists. initData resets to page 1
 * and fetches. The scroll listener asks for the next page when scrolling stops on the last item.
 * Each server call builds a JSON-RPC 2.0 body carrying MyApp.Token, posts it through ApiRetrofit
 * on the io scheduler and handles the reply on the main thread. The fields page, isLoading and
 * havemore coordinate paging, and replies change Squarelists in place before notifying the
 * adapter.
 */
package com.bq.intouchandroid.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.likeRecyclerViewAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.model.response.ResponseOfFollow;
import com.bq.intouchandroid.model.response.ResponseOfInformation;
import com.bq.intouchandroid.model.response.ResponseOfSquare;
import com.bq.intouchandroid.ui.activity.InformationActivity;
import com.bq.intouchandroid.ui.activity.TopicMesSingletonActivity;
import com.bq.intouchandroid.ui.activity.TopicMessageActivity;
import com.bq.intouchandroid.ui.activity.WebViewActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.bq.intouchandroid.widget.dialog.Commentdialog;
import com.bq.intouchandroid.widget.dialog.CustomDialog;
import com.bq.intouchandroid.widget.dialog.Forwarddialog;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikeFragment extends BaseFragment implements likeRecyclerViewAdapter.InnerItemOnclickListener {
    /**
     * Message.what code that passes a post fetched by GetInformationByID to the handler, which
     * then opens InformationActivity.
     */
    public static final int GotoFormation = 10001;

    /**
     * Filled by the generated ViewBinder when onCreateView calls ButterKnife.bind, and set back to
     * null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycler_fragment)
    RecyclerView recyclerFragment;

    /**
     * The adapter keeps a reference to this same list, so page replies add to it or replace its
     * contents in place, and row positions from view tags index into it.
     */
    ArrayList<Square> Squarelists=new ArrayList<>();
    likeRecyclerViewAdapter adapter;
    /**
     * One-based page number sent to the server. It is incremented before a next-page request and
     * decremented again if that request fails.
     */
    private int page=1;
    private int pageSize=5;
    /**
     * Refreshed on every scroll event and compared with the adapter's item count once scrolling
     * stops.
     */
    int lastVisibleItem;
    LinearLayoutManager manager;
    /**
     * Set before a next-page request and cleared when a page response or error arrives, so repeated idle
     * events at the bottom do not start overlapping loads.
     */
    boolean isLoading=false;
    /**
     * Cleared by an empty page reply and set again by a page-1 reply. While it is false, reaching
     * the bottom only calls adapter.changeState(2) and sends no request.
     */
    boolean havemore=true;
    /**
     * Sent as userId with each page request. If the fragment is not added it stays null, and
     * org.json's put with a null value leaves the userId key out of the request.
     */
    private String userid;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        if (isAdded()) {
            userid = getArguments().getString("usercenterid");
        }
        //实例化recycleview_fragment,设置Layoutmanage设置分割线，实例化适配器
        manager=new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The same manager is kept in a field because the scroll listener asks it for the last
        // visible position.
        recyclerFragment.setLayoutManager(manager);
        recyclerFragment.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.gray5)));
        adapter=new likeRecyclerViewAdapter(Squarelists);
        recyclerFragment.setItemAnimator(new DefaultItemAnimator());
        recyclerFragment.setAdapter(adapter);
        // Rows send inner-view clicks to itemClick below, which reads the row position from the
        // view's tag.
        adapter.setOnInnerItemOnClickListener(this);


    }

    @Override
    public void initData() {
        super.initData();
        // Resetting to 1 makes the reply replace the list and re-enable paging instead of
        // appending, so a reload does not duplicate rows.
        page=1;
        //访问接口请求点赞列表
        loaddatabody();

    }

    @Override
    public void initListener() {
        super.initListener();
        //上拉加载
        recyclerFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //判断滑倒底部并且不在加载中的处理
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()&&
                        !isLoading){

                    if(havemore){

                        isLoading = true;
                        adapter.changeState(1);
                        onScrolledToBottom();
                    }else{
                        adapter.changeState(2);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动的时候
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });

    }


    public void onScrolledToBottom(){
        // loaddatabody reads page when it is called, so the increment has to come first. After
        // page 1 is shown, this requests page 2.
        page++;
        loaddatabody();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.like_fragment;
    }


    //请求点赞列表------------------------------
    public void loaddatabody(){
        JSONObject loadbody=new JSONObject();
        try {
            loadbody.put("id","123");
            loadbody.put("jsonrpc","2.0");
            loadbody.put("method","InTouch.AppPort.AjaxInformation.GetPersonalLikeList");
            loadbody.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("page",page);
        // page, userid and pageSize are read from the fields at the moment of the call, so callers
        // set page before calling.
        params.put("userId",userid);
            params.put("pageSize",pageSize);
            loadbody.put("params",params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rdb= RequestBody.create(MediaType.parse("application/json"),loadbody.toString());
        ApiRetrofit.getInstance().mApi.GetPersonalLikeList(rdb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfSquare dataResponse) ->
                {
                    isLoading = false;

                    // With a null result the list and havemore are left as they are, but the
                    // adapter is still notified.
                    if (dataResponse.getResult() != null) {

                        // A page-1 reply replaces the rows, and any later page appends to them.
                        if (page == 1) {
                            havemore = true;
                            Squarelists.clear();
                        }

                        // An empty page marks the end. For example, 12 liked posts with pageSize 5
                        // arrive as pages of 5, 5 and 2, and page 4 comes back empty, which sets
                        // havemore to false.
                        if (dataResponse.getResult().size() > 0) {
                            Squarelists.addAll(dataResponse.getResult());
                        }else {
                            havemore = false;
                        }
                    }
                    adapter.notifyDataSetChanged();

                }, throwable -> {
                    // The same page is asked for again at the next bottom scroll.
                    isLoading = false;
                    page--;
                    loginError(throwable);
                });
    }

    /**
     * Shared error path for every request in this fragment. It only logs the message, so the user
     * sees nothing on screen.
     */
    private void loginError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    //加载更多-------------
    public void loadMore() {
        page++;
        loaddatabody();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated root view. onDestroyView unbinds them again.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    //关注或取消关注-------------------------------
    public void Follow(ArrayList<String>userIdList,boolean isfollow,int pos){
        JSONObject loadbody=new JSONObject();
        try {
            loadbody.put("id","1232");
            loadbody.put("jsonrpc","2.0");
            loadbody.put("method",isfollow?"InTouch.AppPort.AjaxUserOperation.UnFollow":"InTouch.AppPort.AjaxUserOperation.Follow");
            loadbody.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            for (int i=0;i<userIdList.size();i++){
                jsonArray.put(userIdList.get(i));
            }
            params.put("userIdList",jsonArray);
            loadbody.put("params",params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rdb= RequestBody.create(MediaType.parse("application/json"),loadbody.toString());
        ApiRetrofit.getInstance().mApi.Follow(rdb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfFollow dataResponse) ->
                {


                    if (dataResponse.getResult()) {
                        Toast.makeText(getActivity(),isfollow?"取消关注":"关注成功",Toast.LENGTH_SHORT).show();
                        // Flips the local flag instead of reading the new state from the server,
                        // so it stays right only if it matched the server before the call.
                        Squarelists.get(pos).setAttention(!Squarelists.get(pos).isAttention());
                        adapter.notifyDataSetChanged();
                    }


                }, this::loginError);
    }

    //点赞取消点赞--------------------------------
    public void InformationLike(String informid,boolean isLiked,int pos){
        JSONObject loadbody=new JSONObject();
        try {
            loadbody.put("id","1232");
            loadbody.put("jsonrpc","2.0");
            loadbody.put("method",isLiked?"InTouch.AppPort.AjaxUserOperation.InformationUnLike":"InTouch.AppPort.AjaxUserOperation.InformationLike");
            loadbody.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("informationId",informid);
            loadbody.put("params",params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rdb= RequestBody.create(MediaType.parse("application/json"),loadbody.toString());
        ApiRetrofit.getInstance().mApi.InformationLike(rdb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfFollow dataResponse) ->
                {


                    if (dataResponse.getResult()) {
                        Toast.makeText(getActivity(),isLiked?"取消赞":"点赞成功",Toast.LENGTH_SHORT).show();
                        Squarelists.get(pos).setLike(!Squarelists.get(pos).isLike());
                        // For example, a count of 7 with isLiked false becomes 8, and with isLiked
                        // true it becomes 6.
                        Squarelists.get(pos).setLikeQuantity(isLiked?Squarelists.get(pos).getLikeQuantity()-1:Squarelists.get(pos).getLikeQuantity()+1);
                        adapter.notifyDataSetChanged();
                    }


                }, this::loginError);
    }

    /**
     * Passes the whole Square to WebViewActivity as the Serializable extra "WebviewSquare".
     */
    public void GotoWebViewActivity(Context context, Square square){
        Intent intent=new Intent(context, WebViewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("WebviewSquare",square);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转到单图文界面
    private void GotoinformationActivity(String id){
        JSONObject loadbody=new JSONObject();
        try {
            loadbody.put("id","123");
            loadbody.put("jsonrpc","2.0");
            loadbody.put("method","InTouch.AppPort.AjaxInformation.GetInformationByID");
            loadbody.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("informationId",id);
            loadbody.put("params",params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rdb= RequestBody.create(MediaType.parse("application/json"),loadbody.toString());
        ApiRetrofit.getInstance().mApi.GetInformationByID(rdb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfInformation dataResponse) ->
                {
                    // An error reply (the post was deleted meanwhile) has no post to open.
                    if (dataResponse.getResult() == null) return;
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message msg=Message.obtain();
                    msg.what=GotoFormation;
                    msg.obj=dataResponse.getResult();
                    handler.sendMessage(msg);

                }, this::loginError);
    }


    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment. It starts InformationActivity for GotoFormation messages and ignores all other
     * codes.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==GotoFormation){
                Intent intent=new Intent(getActivity(),InformationActivity.class);
                Square square= (Square) msg.obj;
                Bundle bundle=new Bundle();
                // The key "informationid" holds the whole fetched Square, not just its id.
                bundle.putSerializable("informationid",square);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };



    //    转发---------------
    public void ForwardMessage(String informid,boolean ispublic,String content){
        showWaitingDialog("马上回来");
        JSONObject loadbody=new JSONObject();
        try {
            loadbody.put("id","1232");
            loadbody.put("jsonrpc","2.0");
            loadbody.put("method","InTouch.AppPort.AjaxUserOperation.ForwardMessage");
            loadbody.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("informationId",informid);
            params.put("isPublic",ispublic);
            params.put("content",content);
            params.put("latitude", AppConst.LOCATION_Latitude);
            params.put("longitude", AppConst.LOCATION_Longitude);
            params.put("height", AppConst.LOCATION_Height);
            params.put("source","android");

            loadbody.put("params",params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rdb= RequestBody.create(MediaType.parse("application/json"),loadbody.toString());
        ApiRetrofit.getInstance().mApi.ForwardMessage(rdb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseOfFollow dataResponse) ->
                {
                    hideWaitingDialog();
                    // A false result shows no toast, but the dialog has already been hidden above.
                    if (dataResponse.getResult()) {
                        UIUtils.showToast("转发成功");
                    }

                }, throwable -> {
                    hideWaitingDialog();
                    loginError(throwable);
                });
    }



    /**
     * Chooses the topic screen from the message type. Any value other than "单选" or "多选" starts
     * nothing.
     */
    private void GotoTopicActivity(String topicid, String message) {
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

    /**
     * Kept in a field so that the cancel callback can dismiss the dialog it belongs to.
     */
    private Forwarddialog forwarddialog;


    @Override
    public void itemClick(View v){
        // The adapter must set each clickable view's tag to an Integer row position. A missing tag
        // or one of another type fails on this cast.
        int position= (int) v.getTag();
        LogUtils.d("内部item----->");
        switch (v.getId()){
            //点赞
            case R.id.rl_like_line:
                boolean like=Squarelists.get(position).isLike();
                InformationLike(Squarelists.get(position).getId(),like,position);
                break;
            //关注
            case R.id.tv_square_isattention:
                boolean isattention=Squarelists.get(position).isAttention();
                ArrayList<String> attentionlist=new ArrayList<String>();
                attentionlist.add(Squarelists.get(position).getUserId());
                Follow(attentionlist, isattention, position);
                break;
            //大图
            case R.id.squarelist_item_nineimage:
                // Toggles the expanded state only for posts with more than one attachment. The
                // first click on a position stores true, and later clicks flip the stored value.
                if(Squarelists.get(position).getAttachmentInfoList().size()>1) {
                    if (adapter.isSelected.containsKey(position))
                        adapter.isSelected.put(position, !adapter.isSelected.get(position));
                    else
                        adapter.isSelected.put(position, true);
                    adapter.notifyDataSetChanged();
                }
                break;
            //评论
            case R.id.img_squar_omment:
                Log.e("内部item--->",""+position);
                final Commentdialog commentdialog=new Commentdialog(getContext(), Squarelists.get(position).getId());

                commentdialog.setCancelButtion(new Commentdialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        commentdialog.dismiss();
                    }
                });

                commentdialog.show();

                WindowManager windowManager=getActivity().getWindowManager();
                Display display=windowManager.getDefaultDisplay();
                Window window = commentdialog.getWindow();
                //使用布局参数设置窗口的高
                WindowManager.LayoutParams params = window.getAttributes();
                // Sets the dialog to 70% of the display height, so a 1920-pixel display gives
                // 1344. This runs after show(), which is when the window attributes get applied.
                params.height = (int) (display.getHeight()*0.7);
                commentdialog.getWindow().setAttributes(params);

                break;
            //布局点击事件
            case  R.id.square_item_bgclick:
                String category=Squarelists.get(position).getInformationCategory();
                // Categories other than the three listed do nothing, and a null category throws
                // here because switch on a String dereferences it.
                switch (category){
                    case "文章":
                        GotoWebViewActivity(getActivity(),Squarelists.get(position));
                        break;
                    case "消息":
                        GotoinformationActivity(Squarelists.get(position).getId());
                        break;
                    case "话题":
                        GotoTopicActivity(Squarelists.get(position).getId(),Squarelists.get(position).getMessageType());
                        break;
                }


                break;
            //转发
            case R.id.forwar_button:
                String informationId;
                // If the row is itself a forward, the original message id is forwarded instead of
                // the row's own id.
                if(Squarelists.get(position).getForwardMessageID()==null)
                     informationId=Squarelists.get(position).getId();
                else {
                    informationId=Squarelists.get(position).getForwardMessageID();
                }
                forwarddialog=new Forwarddialog(getContext(),informationId,Squarelists.get(position));
                forwarddialog.show();
                forwarddialog.setClicklistener(new Forwarddialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String informationId, boolean ispublic, String content) {
                        // Forwards the id that the dialog returns, which can differ from the one
                        // passed to its constructor.
                        ForwardMessage(informationId, ispublic, content);
                    }

                    @Override
                    public void doCancel() {
                        forwarddialog.dismiss();
                    }
                });

                break;
            //点击抽屉-----
            case R.id.content:
                // Routes taps on R.id.content exactly the way the R.id.square_item_bgclick case
                // does.
                String contentCategory=Squarelists.get(position).getInformationCategory();
                switch (contentCategory){
                    case "文章":
                        GotoWebViewActivity(getActivity(),Squarelists.get(position));
                        break;
                    case "消息":
                        GotoinformationActivity(Squarelists.get(position).getId());
                        break;
                    case "话题":
                        GotoTopicActivity(Squarelists.get(position).getId(),Squarelists.get(position).getMessageType());
                        break;
                }

                break;
        }
    }

    /**
     * At most one waiting dialog exists at a time, because showWaitingDialog hides any earlier one
     * before creating the next.
     */
    private CustomDialog mDialogWaiting;
    /**
     * 显示等待框
     *
     * @param tip 提示文字
     */
    public Dialog showWaitingDialog(String tip) {
        // Hides the previous dialog first, so calling this twice does not leave an orphaned dialog
        // on screen.
        hideWaitingDialog();

        View view = View.inflate(getContext(), R.layout.dialog_waiting, null);
        // With a null or empty tip, the layout's default text is kept.
        if (!TextUtils.isEmpty(tip)) {
            TextView tvTip = view.findViewById(R.id.tvTip);
            tvTip.setText(tip);
        }
        mDialogWaiting = new CustomDialog(getContext(), view, R.style.MyDialog);
        mDialogWaiting.show();
        // Back presses cannot dismiss it, so only hideWaitingDialog closes it.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitingDialog() {
        // The null check plus the reset to null make repeated calls harmless, for example when
        // both the reply and the error path hide the dialog.
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

}
