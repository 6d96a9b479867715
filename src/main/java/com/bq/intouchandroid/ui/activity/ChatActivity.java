package com.bq.intouchandroid.ui.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.im.cache.UserCacheManager;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.StringUtils;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 单聊：与 "userId"（对方的环信id）的会话消息和发送文字的输入框，显示时把会话标为已读
 */
public class ChatActivity extends BaseActivity {
    @Bind(R.id.chat_list)
    ListView chatList;
    @Bind(R.id.chat_input)
    EditText chatInput;
    @Bind(R.id.chat_send)
    TextView chatSend;

    private String userId;
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    //会话有变化（收到或发出消息）时刷新
    private EMConversationListener convListener = this::refresh;

    @Override
    public void init() {
        super.init();
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initView() {
        super.initView();
        UserCacheManager.UserCacheInfo info = UserCacheManager.get(userId);
        mToolbarTitle.setText(info != null ? info.getNickName() : userId);
        messageAdapter = new MessageAdapter();
        chatList.setAdapter(messageAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        GetUserInfoOfEasemob();
    }

    @Override
    public void initListener() {
        super.initListener();
        chatSend.setOnClickListener(v -> send());
        chatInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addConversationListener(convListener);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeConversationListener(convListener);
    }

    //发送输入框里的文字
    private void send() {
        String content = chatInput.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        chatInput.setText("");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
    }

    //重新读取会话里的消息并标为已读
    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation == null) {
            return;
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        messageAdapter.notifyDataSetChanged();
        chatList.setSelection(messages.size() - 1);
        conversation.markAllMessagesAsRead();
    }

    //取对方的名字做标题
    public void GetUserInfoOfEasemob() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserInfoOfEasemob");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("easemobUserIdList", new JSONArray().put(userId));
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetUserInfoOfEasemob(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if (dataResponse.getResult() != null && dataResponse.getResult().size() > 0) {
                        mToolbarTitle.setText(dataResponse.getResult().get(0).getName());
                    }
                }, throwable -> LogUtils.d("error" + throwable.getMessage()));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat;
    }

    //消息列表：自己发的靠右，对方发的靠左
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message, parent, false);
            }
            EMMessage message = messages.get(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            TextView text = convertView.findViewById(R.id.chat_message);
            TextView time = convertView.findViewById(R.id.chat_time);
            ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
            text.setBackgroundColor(getResources().getColor(mine ? R.color.chat_mine : R.color.white));
            text.setText(message.getBody().toString());
            time.setText(StringUtils.getDateString(new Date(message.getMsgTime())));
            return convertView;
        }
    }
}
