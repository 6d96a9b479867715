/*
 * Shows one user's posts in a paged vertical list and handles the actions tapped inside each row.
 * The user id comes from the fragment arguments, initData loads page 1, and the scroll listener
 * asks for the next page when scrolling stops on the last item; isLoading and havemore keep
 * repeated requests in check. Every server call builds a JSON-RPC 2.0 body carrying the shared
 * MyApp.Token, sends it through the Retrofit API on the io scheduler, and handles the reply on the
 * main thread. Row clicks reach itemClick, which opens screens, dialogs or requests, and
 * successful replies change Squarelists and then tell the adapter to redraw.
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
import com.bq.intouchandroid.adapter.liveRecyclerViewAdapter;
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

/**
 * Registered in initView as the adapter's listener for clicks on views inside a row. itemClick
 * reads the row position from the clicked view's tag.
 */
public class MyLiveFragment extends BaseFragment implements liveRecyclerViewAdapter.InnerItemOnclickListener {


    @Bind(R.id.recycler_fragment)
    RecyclerView recyclerFragment;
    liveRecyclerViewAdapter adapter;
    /**
     * Passed to the adapter in initView. Reply handlers change this list in place and then call
     * notifyDataSetChanged, so the list and the screen stay in step.
     */
    ArrayList<Square> Squarelists = new ArrayList<>();
    /**
     * isLoading is set when a bottom scroll starts a request and cleared by that request's reply
     * or error, so a second request can't start in between.
     */
    boolean isLoading = false;
    /**
     * Set to false when a page comes back empty, and back to true when page 1 is reloaded.
     */
    boolean havemore = true;
    LinearLayoutManager manager;
    /**
     * Updated on every scroll event and read when scrolling stops.
     */
    int lastVisibleItem;
    @Bind(R.id.publish_button)
    AutoRelativeLayout publishButton;
    /**
     * Pages are counted from 1, and each request asks for pageSize posts. With 5 per page, page 3
     * covers posts 11 to 15.
     */
    private int page = 1;
    private int pageSize = 5;
    /**
     * The what value of a Message that the handler turns into opening the post detail screen.
     */
    public static final int GotoFormation = 10001;
    // 等待转圈污
    private CustomDialog mDialogWaiting;
    /**
     * Id of the user whose posts are listed, sent as userId with every page request. It stays null
     * if the fragment isn't added when initView runs.
     */
    private String userid;
    //更新
    private UpdateMessagedialog updateMessagedialog;
    //转发dialog
    private Forwarddialog forwarddialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        if (isAdded()) {
            // Reads the "usercenterid" argument before the list is built, because loaddatabody
            // sends this value with every page request.
            userid = getArguments().getString("usercenterid");

        }
        manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerFragment.setLayoutManager(manager);
        // Adds a vertical divider of size 20 in the gray5 colour between rows.
        recyclerFragment.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.gray5)));
        adapter = new liveRecyclerViewAdapter(Squarelists);
        adapter.setOnInnerItemOnClickListener(MyLiveFragment.this);
        recyclerFragment.setItemAnimator(new DefaultItemAnimator());
        // Stable ids are switched on before setAdapter because RecyclerView rejects this change
        // once the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerFragment.setAdapter(adapter);
    }


    @Override
    public void initData() {
        super.initData();
        // Resetting page to 1 makes the reply handler clear the list and reset havemore before it
        // adds the first page.
        page = 1;
        loaddatabody();
    }

    @Override
    public void initListener() {
        super.initListener();
        recyclerFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last item visible. For example, with 6
                // items a lastVisibleItem of 5 gives 5 + 1 == 6. While a request is running
                // nothing happens. Otherwise, if more pages remain, the listener marks loading,
                // passes state 1 to the adapter and fetches the next page. If none remain, it
                // passes state 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem) + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        if (havemore) {
                            isLoading = true;
                            adapter.changeState(1);
                            onScrolledToBottom();
                        } else {
                            adapter.changeState(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives the adapter position of the last row on
                // screen, or -1 when no row is shown.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
        //去录制发布界面
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessagePublishActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    public void onScrolledToBottom() {

        // page is advanced before loaddatabody reads it. If the request fails, its error handler
        // undoes the increment.
        page++;
        loaddatabody();
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because every request in this screen is made directly by the
        // fragment.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.live_fragment;
    }

    /**
     * Requests the current page. On page 1 the list is replaced, any later page appends. An empty
     * result sets havemore to false, a null result leaves the list as it is, and both clear
     * isLoading; an error clears it too and steps page back.
     */
    public void loaddatabody() {

        // Builds the JSON-RPC 2.0 envelope: a fixed id, the method name, the token, and a params
        // object holding page, userId and pageSize.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxInformation.GetPersonalLifeList");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("page", page);
            params.put("userId", userid);
            params.put("pageSize", pageSize);
            param.put("params", params);
        } catch (JSONException e) {
            // If put throws, the exception is only printed, and whatever was built so far is still
            // sent.
            e.printStackTrace();

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (param.toString()));
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets the
        // handlers below touch the list and the adapter.
        ApiRetrofit.getInstance().mApi.GetPersonalLifeList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    isLoading = false;
                    if (dataResponse.getResult() != null) {
                        //如果当前页数为1 清除所有数据  重新再加
                        if (page == 1) {
                            havemore = true;
                            Squarelists.clear();
                        }
                        // For example, if 10 posts are shown and page 3 returns 2 more, they are
                        // appended to make 12. A page with 0 posts leaves the list as it is, and
                        // from then on a bottom scroll only sets adapter state 2.
                        if (dataResponse.getResult().size() > 0) {

                            Squarelists.addAll(dataResponse.getResult());
                            adapter.notifyDataSetChanged();
                        } else {
                            havemore = false;
                        }
                    }

                }, throwable -> {
                    // The same page is asked for again at the next bottom scroll.
                    isLoading = false;
                    // For example, if page 4 fails, page goes back to 3, and the next trigger
                    // increments it to 4 again.
                    page--;
                    loginError(throwable);
                });
    }

    /**
     * Failures are only logged by message; the page request's error handler steps its state back
     * before calling this.
     */
    private void loginError(Throwable throwable) {

        LogUtils.e(throwable.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Takes the same step as onScrolledToBottom, but changes neither isLoading nor the adapter
     * state.
     */
    public void loadMore() {
        page++;
        loaddatabody();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Fills recyclerFragment and publishButton from rootView through the generated
        // MyLiveFragment$$ViewBinder. onDestroyView undoes this binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they don't hold on to the destroyed layout.
        ButterKnife.unbind(this);
    }

    //点赞
    public void InformationLike(String informid, boolean isLiked, int pos) {

        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            // isLiked chooses the call. When the post is already liked, InformationUnLike is sent;
            // otherwise InformationLike is sent. Both use the same informationId parameter.
            param.put("method", isLiked ? "InTouch.AppPort.AjaxUserOperation.InformationUnLike" : "InTouch.AppPort.AjaxUserOperation.InformationLike");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", informid);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (param.toString()));
        ApiRetrofit.getInstance().mApi.InformationLike(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // The row is changed only when the result is true. An error only gets logged,
                    // and the row stays as it was.
                    if (dataResponse.getResult()) {
                        Toast.makeText(getActivity(), isLiked ? "取消赞" : "点赞成功", Toast.LENGTH_SHORT).show();
                        // Flips the row's like flag and moves its count by one. For example, a
                        // liked post with 5 likes becomes unliked with 4, and an unliked post with
                        // 5 becomes liked with 6.
                        Squarelists.get(pos).setLike(!Squarelists.get(pos).isLike());
                        Squarelists.get(pos).setLikeQuantity(isLiked ? (Squarelists.get(pos).getLikeQuantity()- 1):(Squarelists.get(pos).getLikeQuantity()+ 1));
                        adapter.notifyDataSetChanged();
                    }


                }, this::loginError);
    }

    public void GotoWebViewActivity(Context context, Square webviewsquare) {
        // The whole Square is passed as a Serializable extra under "WebviewSquare", and
        // WebViewActivity is started from the context that was given.
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WebviewSquare", webviewsquare);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that creates the
     * fragment. A GotoFormation message carries the fetched Square in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message what values other than GotoFormation are ignored.
            switch (msg.what) {
                case GotoFormation:
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    Square square = (Square) msg.obj;
                    Bundle bundle = new Bundle();
                    // The fetched Square goes under the key "informationid", so the detail screen
                    // receives the full post and not just an id.
                    bundle.putSerializable("informationid", square);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    break;
            }
        }
    };

    /**
     * Fetches the full post by id and, on a non-null result, hands it to the handler, which opens
     * InformationActivity.
     */
    private void GotoinformationActivity(String id) {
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

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (param.toString()));
        ApiRetrofit.getInstance().mApi.GetInformationByID(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // An error reply (the post was deleted meanwhile) has no post to open.
                    if (dataResponse.getResult() == null) return;
                    // Message.obtain takes a message from the pool. what chooses the handler case,
                    // and obj carries the post that the handler casts back to Square.
                    Message msg = Message.obtain();
                    msg.what = GotoFormation;
                    msg.obj = dataResponse.getResult();
                    handler.sendMessage(msg);
                }, this::loginError);

    }


    /**
     * 根据话题的类型 跳转单选或多选页面
     */
    private void GotoTopicActivity(String topicid, String message) {

        // message is compared with the two literal values "单选" and "多选". Any other value,
        // including null, opens nothing.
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

    @Override
    public void itemClick(View v) {
        // The clicked view's tag must hold an Integer row position, because the cast and unboxing
        // fail on a null or different tag.
        int position = (int) v.getTag();
        LogUtils.d("内部item----->");
        // Every case reads Squarelists.get(position), so position must still fall inside the list
        // when the click arrives.
        switch (v.getId()) {
            case R.id.rl_like_line://赞 取消赞
                InformationLike(Squarelists.get(position).getId(), Squarelists.get(position).isLike(), position);
                break;
            case R.id.square_item_bgclick:
                // Routes by category. "文章" opens the web view with the whole post, "消息" first
                // fetches the post by id, and "话题" opens a topic screen chosen by the post's
                // message type. Any other category does nothing.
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
            case R.id.content://点击具体内容跳转
                // Routes exactly like a click on the row background.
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
            case R.id.img_squar_omment://评论
                Log.e("内部item--->", position + "");
                // The comment dialog gets the post id, and its cancel button only dismisses it.
                Commentdialog commentdialog = new Commentdialog(getContext(), Squarelists.get(position).getId());
                commentdialog.setCancelButtion(new Commentdialog.OnClickListener() {
                    @Override
                    public void onClick() {

                        commentdialog.dismiss();
                    }
                });
                commentdialog.show();
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Window window = commentdialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The height is set after show, to 70% of the display height. For example, a 1920
                // px display gives a 1344 px dialog.
                lp.height = (int) (display.getHeight() * 0.7);
                commentdialog.getWindow().setAttributes(lp);
                break;
            case R.id.forwar_button:
                //转发的id
                String informationId = null;
                // If a post is itself a forward, it holds the id of the message it forwards, and
                // forwarding it again sends that id. Otherwise the post's own id is sent.
                if (Squarelists.get(position).getForwardMessageID() == null) {

                    informationId = Squarelists.get(position).getId();
                }
                else {
                    informationId =Squarelists.get(position).getForwardMessageID();
                }

                // The dialog gets the chosen id and the row's Square. Its confirm callback sends
                // the forward request with visibility and text, and its cancel callback only
                // dismisses it.
                forwarddialog = new Forwarddialog(getContext(), informationId,Squarelists.get(position));
                forwarddialog.show();
                //回调接口
                forwarddialog.setClicklistener(new Forwarddialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String informationId, boolean ispublic, String content) {
                        ForwardMessage(informationId, ispublic, content);
                    }

                    @Override
                    public void doCancel() {
                        forwarddialog.dismiss();
                    }
                });

                break;
            case R.id.live_message_morebutton://更多操作
                // The more-actions dialog offers three actions for this post: delete, make public,
                // and friends only. Each callback sends its request and then dismisses the dialog.
                String informationId2 = Squarelists.get(position).getId();
                updateMessagedialog = new UpdateMessagedialog(getContext(), informationId2);
                updateMessagedialog.show();
                //回调接口
                updateMessagedialog.setClicklistener(new UpdateMessagedialog.ClickListenerInterface() {
                    @Override
                    public void doDelete(String informationId) {
                        // The position captured at click time is passed along so that
                        // DeleteInformation can remove that row once the server confirms.
                        DeleteInformation(informationId, position);
                        updateMessagedialog.dismiss();
                    }

                    @Override
                    public void doCancel() {

                        updateMessagedialog.dismiss();
                    }

                    @Override
                    public void Messagepublic(String informationId) {

                        // The public choice is sent as type 0, and friends only as type 1.
                        InformationVisibleSet(informationId, true);
                        updateMessagedialog.dismiss();
                    }

                    @Override
                    public void Messageonlyfriend(String informationId) {
                        InformationVisibleSet(informationId, false);
                        updateMessagedialog.dismiss();
                    }
                });

                break;
            case R.id.squarelist_item_nineimage: //点击隐藏 和 显示  列表
                // 判断是否有该条目的选中状态
                if (Squarelists.get(position).getAttachmentInfoList().size() > 1) {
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

    //转发消息
    public void ForwardMessage(String informid, boolean ispublic, String content) {
        // The waiting dialog is hidden in the success and error callbacks.
        showWaitingDialog("马上回来");
        // Besides the post id, visibility and text, the request carries the location values from
        // AppConst and the source "android".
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
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (param.toString()));
        ApiRetrofit.getInstance().mApi.ForwardMessage(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // A false result only removes the dialog, with no message shown to the user.
                    if (dataResponse.getResult()) {
                        UIUtils.showToast("转发成功");
                    }
                }, throwable -> {
                    hideWaitingDialog();
                    loginError(throwable);
                });
    }

    //删除
    public void DeleteInformation(String informationId, int position) {
        // Shows a waiting dialog that can't be cancelled and stays until the reply or the error
        // arrives.
        showWaitingDialog("正在删除");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.DeleteInformation");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", informationId);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (param.toString()));
        ApiRetrofit.getInstance().mApi.DeleteInformation(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    if (dataResponse.getResult()) {
                        Toast.makeText(MyApp.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        // Removes the row at the position captured when it was clicked, then
                        // redraws the whole list.
                        Squarelists.remove(position);
                        adapter.notifyDataSetChanged();

                    }
                }, throwable -> {
                    hideWaitingDialog();
                    loginError(throwable);
                });
    }

    //可见设置
    public void InformationVisibleSet(String informationId, boolean setpublic) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.InformationVisibleSet");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("informationId", informationId);
            // setpublic true is sent as type 0, and false as type 1.
            params.put("type", setpublic ? 0 : 1);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (param.toString()));
        ApiRetrofit.getInstance().mApi.DeleteInformation(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if (dataResponse.getResult()) {
                        UIUtils.showToast("操作成功");
                        // The list data isn't changed here, so the adapter only redraws the rows
                        // it already has.
                        adapter.notifyDataSetChanged();

                    }
                }, this::loginError);
    }

    /**
     * 显示转圈污
     */
    public Dialog showWaitingDialog(String tip) {
        // Any waiting dialog still showing is dismissed first, so at most one exists and
        // mDialogWaiting points to the newest.
        hideWaitingDialog();
        View view = View.inflate(getContext(), R.layout.dialog_waiting, null);
        // A null or empty tip keeps the default text from the layout.
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) view.findViewById(R.id.tvTip)).setText(tip);
        }
        mDialogWaiting = new CustomDialog(getContext(), view, R.style.MyDialog);
        mDialogWaiting.show();
        // Because it can't be cancelled, the back key doesn't close it. It stays until
        // hideWaitingDialog runs or the caller dismisses the returned dialog.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 隐藏转圈污
     */
    public void hideWaitingDialog() {
        // Does nothing when no dialog is showing. Nulling the field keeps a second call from
        // dismissing the same dialog again.
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }
}
