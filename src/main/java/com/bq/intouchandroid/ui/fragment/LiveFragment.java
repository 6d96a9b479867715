/*
 * Shows a paged feed of Square posts for the user id passed in the fragment arguments, and handles
 * the actions on each post. initView wires a RecyclerView and adapter over the shared Squarelists,
 * initData requests page 1, and a scroll listener asks for the next page whenever scrolling stops
 * on the last item. The adapter's inner clicks arrive in itemClick, which likes, comments,
 * forwards, deletes or opens a post in another screen. Each server call builds a JSON-RPC body
 * carrying MyApp.Token, runs on the io scheduler and handles its reply on the main thread. Replies
 * change Squarelists and then refresh the adapter. Paging state lives in page, isLoading and
 * havemore.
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
import com.bq.intouchandroid.ui.activity.InformationActivity;
import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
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
import com.bq.intouchandroid.widget.dialog.UpdateMessagedialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveFragment extends BaseFragment implements   likeRecyclerViewAdapter.InnerItemOnclickListener {
    /**
     * Message.what code that GotoinformationActivity's reply sends to handler. It is the only code
     * the handler acts on.
     */
    public static final int GotoFormation=10001;
    @Bind(R.id.recycler_fragment)
    RecyclerView recyclerFragment;
    /**
     * The adapter draws Squarelists itself, so list changes only appear after a notify call.
     */
    likeRecyclerViewAdapter adapter;
    @Bind(R.id.publish_button)
    AutoRelativeLayout publishButton;  //发布动态
    /**
     * The list the adapter shows. Positions read from clicked views index straight into it, so any
     * add or remove must be followed by notifyDataSetChanged.
     */
    ArrayList<Square> Squarelists=new ArrayList<>();
    boolean isLoading=false;
    /**
     * Set false when a page comes back empty, and true again when page 1 is reloaded. While false,
     * bottom scrolls stop sending requests.
     */
    boolean havemore=true;
    /**
     * Refreshed on every scroll event and compared with the adapter's item count to detect that
     * the list bottom is showing.
     */
    int lastVisibleItem;
    private String userid;
    LinearLayoutManager manager;
    /**
     * The 1-based page of the request in flight or last sent. It moves up before each further load
     * and back down on error.
     */
    private int page = 1;
    private int pageSize=5;
    private Forwarddialog forwarddialog;
    private UpdateMessagedialog updateMessagedialog;
    /**
     * Holds at most one waiting dialog and is null while none is shown.
     */
    private CustomDialog mDialogWaiting;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        if (isAdded()) {
            // The id goes into every page request as userId. Arguments are read only while the
            // fragment is attached.
            userid= getArguments().getString("usercenterid");

        }
         // Kept in a field because the scroll listener asks it for the last visible position.
         manager= new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerFragment.setLayoutManager(manager);

        recyclerFragment.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL,20,getResources().getColor(R.color.gray5)));
        adapter=new likeRecyclerViewAdapter(Squarelists);
        // Registering the fragment as the inner listener is what routes child-view clicks to
        // itemClick.
        adapter.setOnInnerItemOnClickListener(this);
        //item动画
        recyclerFragment.setItemAnimator(new DefaultItemAnimator());
        //防闪动
        adapter.setHasStableIds(true);
        recyclerFragment.setAdapter(adapter);

    }

    @Override
    public void initData() {
        super.initData();

        // Resetting page makes loaddatabody's reply clear the list and replace it instead of
        // appending.
        page=1;
        loaddatabody();


    }


    @Override
    public void initListener() {
        super.initListener();

        //监听recycleView

        recyclerFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling has stopped with the adapter's last item visible. For
                // example, with getItemCount() of 10, lastVisibleItem must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // isLoading blocks a second request while one is in flight. It is reset when
                    // loaddatabody's response or error arrives.
                    if (!isLoading) {
                        if (havemore == true) {
                            isLoading = true;
                            // Puts the adapter into its load-more status before the request goes
                            // out.
                            adapter.changeState(1);
                            onScrolledToBottom();
                        } else {
                            // 只需在这里通过改变状态，更新Adapter中的mLoadMoreStatus的值
                            adapter.changeState(2);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到当前可视的最后一个Item并赋值给LastVisibleItem
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });

        //发布动态按钮
        publishButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                    // No result is read back from the publish screen.
                    Intent intent=new Intent(getActivity(), MessagePublishActivity.class);
                    getActivity().startActivity(intent);
            }
        });
    }
    /**
     * 上拉加载更多
     */
    public void onScrolledToBottom() {
        // Advances before the request. For example, if the page 2 request fails, page drops back
        // to 1, and the next bottom scroll asks for page 2 again.
        page++;
        loaddatabody();


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.live_fragment;
    }


    /**
     * Builds the request from the current page, userid and pageSize. A null result leaves the list
     * untouched but still clears isLoading; an error clears it too and steps page back.
     */
    public void loaddatabody() {
        //请求头json
        JSONObject object = new JSONObject();
        try {
            // A JSONException here is only printed, and the request still goes out with the fields
            // put so far.
            object.put("id","123");
            object.put("jsonrpc", "2.0");
            object.put("method", "InTouch.AppPort.AjaxInformation.GetPersonalLifeList");
            object.put("token", MyApp.Token);
            JSONObject child=new JSONObject();
            child.put("page",page);
            child.put("userId",userid);
            child.put("pageSize",pageSize);
            object.put("params", child);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将json转化为String
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),object.toString());
        //获取数据流
        ApiRetrofit.getInstance().mApi.GetPersonalLifeList(body)
                //让其在子线程中执行
                .subscribeOn(Schedulers.io())
                //让其回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    isLoading = false;
                    if (dataResponse.getResult()!=null){
                        //从第一页开始加载
                        if (page==1){
                            havemore=true;
                            Squarelists.clear();
                        }
                        // An empty page leaves page where it is and sets havemore false. Later
                        // bottom scrolls then only set the adapter's no-more status until initData
                        // resets paging.
                        if (dataResponse.getResult().size()>0){
                            Squarelists.addAll(dataResponse.getResult());
                            adapter.notifyDataSetChanged();
                        } else
                            havemore = false;
                    }
                }, throwable -> {
                    // The same page is asked for again at the next bottom scroll.
                    isLoading = false;
                    page--;
                    loginError(throwable);
                });
    }
    private void loginError(Throwable t) {
        // Only the message is logged, so the user sees no feedback for a failed request.
        LogUtils.e(t.getMessage());

    }
    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * 下拉加载更多
     * */
    public void loadMore(){
        // Works like onScrolledToBottom: advances page and requests it, without the isLoading or
        // havemore checks.
        page++;
        loaddatabody();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        //在此处使用ButterKnife.bind
        ButterKnife.bind(this , rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //在onDestroyView中解除绑定
        ButterKnife.unbind(this);

    }
    //点赞和取消赞,isLiked为true的时候就取消点赞
    public  void InformationLike(String informid, boolean isLiked,int pos){
        // The request carries only the post id. isLiked picks the like or the unlike method.
        JSONObject object = new JSONObject();
        try {
            object.put("id","1232");
            object.put("jsonrpc", "2.0");
            object.put("method",isLiked?"InTouch.AppPort.AjaxUserOperation.InformationUnLike":"InTouch.AppPort.AjaxUserOperation.InformationLike");
            object.put("token", MyApp.Token);
            JSONObject child=new JSONObject();
            child.put("informationId",informid);
            object.put("params", child);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将json转化为String
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),object.toString());
        //获取数据流
        ApiRetrofit.getInstance().mApi.InformationLike(body)
                //让其在子线程中执行
                .subscribeOn(Schedulers.io())
                //让其回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // pos is the position captured when the item was clicked. For example, a liked
                    // post with 12 likes becomes unliked with 11. A false result changes nothing
                    // and shows no message.
                    if (dataResponse.getResult()){
                        Toast.makeText(getActivity(), isLiked?"取消赞":"点赞成功", Toast.LENGTH_SHORT).show();
                        //取消点赞和点赞成功
                        Squarelists.get(pos).setLike(!Squarelists.get(pos).isLike());
                        Squarelists.get(pos).setLikeQuantity(isLiked?
                                (Squarelists.get(pos).getLikeQuantity()-1):(Squarelists.get(pos).getLikeQuantity()+1));


                        adapter.notifyDataSetChanged();

                    }

                }, (this::loginError));
    }

    //跳转到webviewActivity显示文章
    public void GotoWebViewActivity(Context context,Square square){
        // Square travels whole as a Serializable extra under "WebviewSquare".
        Intent intent=new Intent(context, WebViewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("WebviewSquare",square);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转到informationActivity显示消息
    private void GotoinformationActivity(String id) {
        // Fetches the full post by id before opening it. The reply is handed to handler rather
        // than used inline.
        JSONObject object = new JSONObject();
        try {
            object.put("id","123");
            object.put("jsonrpc", "2.0");
            object.put("method", "InTouch.AppPort.AjaxInformation.GetInformationByID");
            object.put("token", MyApp.Token);
            JSONObject child=new JSONObject();
            child.put("informationId",id);
            object.put("params", child);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将json转化为String
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),object.toString());
        //获取数据流
        ApiRetrofit.getInstance().mApi.GetInformationByID(body)
                //让其在子线程中执行
                .subscribeOn(Schedulers.io())
                //让其回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // An error reply (the post was deleted meanwhile) has no post to open.
                    if (dataResponse.getResult() == null) return;
                    // Message.obtain takes a pooled message. handler was created on the thread
                    // that built the fragment, so the activity starts on a later turn of that
                    // looper.
                    Message message=Message.obtain();
                    message.what=GotoFormation;
                    message.obj=dataResponse.getResult();
                    handler.sendMessage(message);

                }, (this::loginError));
    }
    /**
     * Handler built with no looper argument, so it belongs to the thread that constructs the
     * fragment. Message codes other than GotoFormation are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==GotoFormation){
                Intent intent = new Intent(getActivity(), InformationActivity.class);
                Square square=(Square) msg.obj;
                Bundle bundle=new Bundle();
                // The fetched Square is passed under the key "informationid".
                bundle.putSerializable("informationid",square);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    //跳转到topicactivity显示消息
    private void GotoTopicActivity(String topicid,String message){
        // The message type picks the screen: "单选" (single choice) opens TopicMesSingletonActivity
        // and "多选" (multiple choice) opens TopicMessageActivity. Any other value, null included,
        // opens nothing.
        if ("单选".equals(message)){
            Intent intent=new Intent(getActivity(), TopicMesSingletonActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("topicid",topicid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (("多选").equals(message)){
            Intent intent=new Intent(getActivity(), TopicMessageActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("topicid",topicid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void itemClick(View v) {
        //内部接口，为了把内部的点击事件触发在这里,进行一些操作
        int position=(int)v.getTag();
        LogUtils.d("内部item----->");
        // Which child view was tapped decides the action, and every branch indexes Squarelists
        // with the tagged position.
        switch (v.getId()){
            case R.id.img_squar_omment:  //点击了评论
                Log.e("内部item--->",position+"");
                // The comment dialog is given the post id.
                final Commentdialog commentdialog=new Commentdialog(getContext(),Squarelists.get(position).getId());
                commentdialog.setCancelButtion(new Commentdialog.OnClickListener(){
                    @Override
                    public void onClick() {
                        commentdialog.dismiss();
                    }
                });
                commentdialog.show();

                //设置dialog的高度
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                Window window = commentdialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参数值
                lp.height = (int) (display.getHeight() * 0.7);   //高度设置为屏幕的0.7
                commentdialog.getWindow().setAttributes(lp);     //设置生效
                break;
            case  R.id.rl_like_line://点了喜欢
        // Passing the current isLike makes a liked post send an unlike, and an unliked post send a
        // like.
        InformationLike(Squarelists.get(position).getId(),Squarelists.get(position).isLike(),position);
                break;
            case R.id.forwar_button: //点击了转发按钮
                // A post that is itself a forward is forwarded by its source message id, and
                // otherwise by its own id. Forwarding a forward therefore points at the original.
                String ID=Squarelists.get(position).getForwardMessageID()==null?
                        Squarelists.get(position).getId():Squarelists.get(position).getForwardMessageID();
                 forwarddialog=new Forwarddialog(getContext(),ID,Squarelists.get(position));

                forwarddialog.show();
                forwarddialog.setClicklistener(new Forwarddialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String informationId, boolean ispublic, String content) {

                                // Confirm hands the id, visibility flag and text to
                                // ForwardMessage. The dialog is not dismissed on this path.
                                ForwardMessage(informationId,ispublic,content);

                    }

                    @Override
                    public void doCancel() {

                        forwarddialog.dismiss();

                    }
                });
                break;
            case R.id.live_message_morebutton: //删除这条消息
                String deleteID=Squarelists.get(position).getId();
                // The dialog receives the id of the post in the clicked row.
                updateMessagedialog=new UpdateMessagedialog(getContext(),deleteID);
                updateMessagedialog.show();
                updateMessagedialog.setClicklistener(new UpdateMessagedialog.ClickListenerInterface() {
                    @Override
                    public void doDelete(String ID) {
                        // The row is removed only when the server confirms. The dialog closes
                        // right away either way.
                        DeleteInformation(ID,position);
                        updateMessagedialog.dismiss();
                    }

                    @Override
                    public void Messagepublic(String ID) {

                    }

                    @Override
                    public void Messageonlyfriend(String ID) {

                    }

                    @Override
                    public void doCancel() {
                        updateMessagedialog.dismiss();
                    }
                });

                break;
            case  R.id.square_item_bgclick:
                // The string switch throws NullPointerException on a null category. Categories
                // other than article ("文章"), message ("消息") and topic ("话题") do nothing.
                switch (Squarelists.get(position).getInformationCategory()) {
                    case "文章": //点击文章时跳转
                        GotoWebViewActivity(getActivity(),  Squarelists.get(position));
                        break;
                    case "消息":
                        GotoinformationActivity(Squarelists.get(position).getId());
                        break;
                    case "话题":
                        GotoTopicActivity(Squarelists.get(position).getId(),Squarelists.get(position).getMessageType());
                        break;
                }
                break;
            case R.id.content:
                // Tapping the content area routes exactly like tapping the item background.
                switch (Squarelists.get(position).getInformationCategory()) {
                    case "文章": //点击文章时跳转
                        GotoWebViewActivity(getActivity(),  Squarelists.get(position));
                        break;
                    case "消息":
                        GotoinformationActivity(Squarelists.get(position).getId());
                        break;
                    case "话题":
                        GotoTopicActivity(Squarelists.get(position).getId(),Squarelists.get(position).getMessageType());
                        break;
                }
                break;
            case R.id.squarelist_item_nineimage:
                // Only posts with more than one attachment toggle. The first tap stores true, and
                // later taps flip the stored value: true, false, true.
                if (Squarelists.get(position).getAttachmentInfoList().size()>1) {
                    if (adapter.isSelected.containsKey(position)) {
                        adapter.isSelected.put(position, !adapter.isSelected.get(position));
                    } else {
                        adapter.isSelected.put(position, true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

        }

    }
    //转发一条留言
    public  void ForwardMessage(String informid,boolean ispublic,String content){
        // The waiting dialog is closed by hideWaitingDialog in the response and error handlers.
        showWaitingDialog("马上回来");
        // The params also send the location values from AppConst and a fixed source of "android".
        JSONObject object = new JSONObject();
        try {
            object.put("id","1232");
            object.put("jsonrpc", "2.0");
            object.put("method","InTouch.AppPort.AjaxUserOperation.ForwardMessage");
            object.put("token", MyApp.Token);
            JSONObject child=new JSONObject();
            child.put("informationId",informid);
            child.put("isPublic",ispublic);
            child.put("content",content);
            child.put("latitude", AppConst.LOCATION_Latitude);
            child.put("longitude",AppConst.LOCATION_Longitude);
            child.put("height",AppConst.LOCATION_Height);
            child.put("source","android");
            object.put("params", child);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将json转化为String
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),object.toString());
        //获取数据流
        ApiRetrofit.getInstance().mApi.ForwardMessage(body)
                //让其在子线程中执行
                .subscribeOn(Schedulers.io())
                //让其回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // Success only shows a toast. Squarelists is left unchanged.
                    if (dataResponse.getResult()){
                        UIUtils.showToast("转发成功");
                    }

                }, throwable -> {
                    hideWaitingDialog();
                    loginError(throwable);
                });

    }
    //删除一条朋友消息
    public  void DeleteInformation(String informationId,int pos){
        // Same request pattern as ForwardMessage. The waiting dialog is closed by both the
        // response and the error handler.
        showWaitingDialog("正在删除");
        JSONObject object = new JSONObject();
        try {
            object.put("id","1232");
            object.put("jsonrpc", "2.0");
            object.put("method","InTouch.AppPort.AjaxUserOperation.DeleteInformation");
            object.put("token", MyApp.Token);
            JSONObject child=new JSONObject();
            child.put("informationId",informationId);
            object.put("params", child);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //将json转化为String
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),object.toString());
        //获取数据流
        ApiRetrofit.getInstance().mApi.AddFriend(body)
                //让其在子线程中执行
                .subscribeOn(Schedulers.io())
                //让其回调在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult()){
                        UIUtils.showToast("删除成功");
                        // pos is the position captured when the menu was opened. The row is
                        // removed and the whole list redrawn.
                        Squarelists.remove(pos);
                        adapter.notifyDataSetChanged();

                    }

                }, throwable -> {
                    hideWaitingDialog();
                    loginError(throwable);
                });
    }


    public Dialog showWaitingDialog(String tip) {

        // Hiding first means a second call replaces the dialog instead of leaving an untracked one
        // on screen.
        hideWaitingDialog();

        View view = View.inflate(getContext(), R.layout.dialog_waiting, null);
        // A null or empty tip keeps the layout's default text.
        if (!TextUtils.isEmpty(tip))
            ((TextView) view.findViewById(R.id.tvTip)).setText(tip);

        mDialogWaiting = new CustomDialog(getContext(), view, R.style.MyDialog);
        mDialogWaiting.show();
        // Not cancelable, so back or an outside touch cannot close it. Only hideWaitingDialog
        // does.
        mDialogWaiting.setCancelable(false);

        return mDialogWaiting;
    }

    public void hideWaitingDialog() {
        // The null check and reset make extra calls do nothing, for example hide on both the
        // success path and the error path.
        if (mDialogWaiting != null)
        {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
}
