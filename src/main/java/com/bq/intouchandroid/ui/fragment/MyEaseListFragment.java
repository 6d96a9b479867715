/*
 * Shows the user's Hyphenate chat conversations as a list whose rows come from the server.
 * refresh() is called on conversation updates, on resume and on becoming visible, and it queues at
 * most one MSG_REFRESH on the handler. Handling that message reloads the non-empty local
 * conversations, newest first, into conversationList and sends their ids to the server. The
 * server's answer replaces EasemobMessageLists, redraws the adapter and switches between the list
 * and the empty-state background. Tapping a row opens ChatActivity with that row's Easemob user
 * id.
 */
package com.bq.intouchandroid.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.EasemobMessageListAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.EasemobMessage;
import com.bq.intouchandroid.ui.activity.ChatActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyEaseListFragment extends BaseFragment{

    @Bind(R.id.ease_list_recycler)
    RecyclerView easeListRecycler;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;
    /**
     * The only message code handleMessage acts on; any other code falls to the default branch and
     * does nothing.
     */
    private static final int MSG_REFRESH = 2;
    /**
     * Tracks the last value from onHiddenChanged; it starts false, so the first onResume
     * refreshes.
     */
    protected boolean hidden;
    /**
     * Reloaded in place on each MSG_REFRESH, cleared then refilled, so the instance given to the
     * adapter in initView stays the same object.
     */
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * Rows on screen, in the order the server returned them; the click listener's position indexes
     * this list.
     */
    protected List<EasemobMessage> EasemobMessageLists = new ArrayList<EasemobMessage>();
    protected EaseConversationList conversationListView;
    private EasemobMessageListAdapter easemobMessageListAdapter;
    private EaseConversationList.EaseConversationListHelper conversationListHelper;

    @Override
    public void init() {
        super.init();
        // Paired with the removal in onDestroy; convListener is an anonymous inner class and so
        // holds a reference to this fragment while it is registered.
        EMClient.getInstance().chatManager().addConversationListener(convListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeConversationListener(convListener);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        easeListRecycler.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));

        easeListRecycler.addItemDecoration(new RecycleViewDivider(
               MyApp.getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.linegray)));
        // The adapter is built over both field lists. GetUserInfoOfEasemob's callback calls
        // notifyDataSetChanged on it, so initView has to run before any refresh result arrives.
        easemobMessageListAdapter=new  EasemobMessageListAdapter(EasemobMessageLists,conversationList);
        easeListRecycler.setItemAnimator(new DefaultItemAnimator());
        easeListRecycler.setAdapter(easemobMessageListAdapter);
        easemobMessageListAdapter.setOnItemClickListener(new EasemobMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // position is the adapter position; EasemobMessageLists at that index supplies the
               // userId extra for the chat screen.
               startActivity(new Intent(MyApp.getContext(), ChatActivity.class)
               .putExtra("userId", EasemobMessageLists.get(position).getEasemobUserId()));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my_ease_list;
    }

    /**
     * Takes every conversation from the chat manager and keeps those with at least one message. It
     * pairs each with its last message time, sorts the pairs newest first and returns just the
     * conversations. Example: last times 100, 300 and 200 come back in the order 300, 200, 100,
     * and a conversation with no messages is left out.
     */
    protected List<EMConversation> loadConversationList(){
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation
        // 保证Conversation在Sort过程中最后一条消息的时间不变
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iteration holds the map's monitor, so a writer locking the same map cannot change it
        // while the snapshot is taken.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Skipping empty conversations also means getLastMessage is only called where a
                // message exists.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is printed and the filtered conversations are still
        // returned, in whatever order sortList then holds.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }


    /**
     * 根据最后一条消息的时间排序
     *
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Long.equals compares values, while == on two boxed Longs would compare
                // references. The order is by time, descending: con1 at 100 and con2 at 300 gives
                // 1, so con1 goes after con2; equal times give 0.
                if (con1.first.equals(con2.first)) {
                    return 0;
                }
                else if (con2.first > con1.first) {
                    return 1;
                }
                else {
                    return -1;
                }
            }

        });
    }

    /**
     * Posts a JSON-RPC 2.0 call with a fixed id, the method name, the current MyApp.Token and
     * empty params. It logs the returned user id on the main thread, and failures go to
     * loginError.
     */
    public void GetFindUserInformation() {
        JSONObject param = new JSONObject();
        // If a put throws, the exception is printed and whatever was already added is still sent.
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetFindUserInformation");
            param.put("token",MyApp.Token );
            JSONObject params = new JSONObject();
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetFindUserInformation(body)
                .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程中执行
                .subscribe(dataResponse -> {
                    LogUtils.d("id"+dataResponse.getResult().getUserID());

                }, this::loginError);
    }
    /**
     * Same envelope as GetFindUserInformation, but params carries a single fixed value string; the
     * success handler only logs the result's name.
     */
    public void GetEasemobMessage() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetEasemobMessage");
            param.put("token",MyApp.Token );
            JSONObject params = new JSONObject();
            params.put("value", "b555cebf-ba1b-4ec2-acb0-9bac2f1e061b");
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetEasemobMessage(body)
                .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程中执行
                .subscribe(dataResponse -> {
                    LogUtils.d("id"+dataResponse.getResult().getName());

                }, this::loginError);
    }

    /**
     * Sends the conversation id of each entry of con, in list order, as easemobUserIdList; an
     * empty list still sends an empty array. The result then replaces the on-screen rows.
     */
    public void GetUserInfoOfEasemob(List<EMConversation> con) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserInfoOfEasemob");
            param.put("token",MyApp.Token );
            JSONObject params = new JSONObject();
            JSONArray jsonArray=new JSONArray();
            for (int i = 0; i < con.size(); i++) {
                jsonArray.put(con.get(i).conversationId());
            }
            params.put("easemobUserIdList",jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetUserInfoOfEasemob(body)
                .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程中执行
                .subscribe(dataResponse -> {
                    // Cleared and refilled in place before notifyDataSetChanged, so the adapter
                    // redraws from the new contents.
                    EasemobMessageLists.clear();
                    EasemobMessageLists.addAll(dataResponse.getResult());
                   easemobMessageListAdapter.notifyDataSetChanged();
                    // Both branches set both views, so the screen is right when the list becomes
                    // empty after having rows, and the reverse.
                    if (EasemobMessageLists.size() == 0) {
                        easeListRecycler.setVisibility(View.GONE);
                        lackBackground.setVisibility(View.VISIBLE);
                    } else {
                        easeListRecycler.setVisibility(View.VISIBLE);
                        lackBackground.setVisibility(View.GONE);
                    }

                }, this::loginError);
    }

    /**
     * Errors from all three requests end here and are dropped; the list keeps whatever it showed
     * before.
     */
    private void loginError(Throwable throwable) {

    }


    /**
     * A Handler made with no Looper argument binds to the looper of the thread that constructs the
     * fragment. The reload and the request therefore run there, not on the thread that called
     * refresh.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH: {
                    // conversationList is refreshed before the server is asked;
                    // notifyDataSetChanged is only called later, in GetUserInfoOfEasemob's
                    // callback.
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    GetUserInfoOfEasemob(conversationList);

                    break;
                }
                default:
                    break;
            }
        }
    };

    public void setConversationListHelper(EaseConversationList.EaseConversationListHelper helper){
        conversationListHelper = helper;
    }

    /**
     * Registered in init(). Each conversation update only asks for a refresh, so bursts of updates
     * are merged by refresh().
     */
    protected EMConversationListener convListener = new EMConversationListener() {

        // Only posts through refresh, so the listener's caller thread does no list work.
        @Override
        public void onCoversationUpdate() {
            refresh();
        }

    };

    public void refresh() {
        // Example: three updates arriving before the handler runs queue a single MSG_REFRESH,
        // giving one reload and one request instead of three.
        if (!handler.hasMessages(MSG_REFRESH)) {

            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume skips the refresh while the fragment is hidden.
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden waits for onHiddenChanged(false) to refresh.
        if (!hidden) {
            refresh();
        }
    }


    /**
     * 设置会话列表项扩展事件
     *
     */
    public interface EaseConversationListHelper{
        /**
         * 设置会话第二行内容
         */
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

}
