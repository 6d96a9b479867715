package com.bq.intouchandroid.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.fragment.MessageFragment;
import com.bq.intouchandroid.ui.fragment.MineFragment;
import com.bq.intouchandroid.ui.fragment.SquareFragment;
import com.bq.intouchandroid.ui.view.IMainAtView;
import com.bq.intouchandroid.ui.view.MainAtPresenter;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;

import butterknife.Bind;

/**
 * 主页面：底部三个标签切换广场、消息、我的；消息标签上显示环信未读消息数；收到的好友申请记入 MyApp.namelist
 */
public class MainActivity extends BaseActivity<IMainAtView, MainAtPresenter> implements IMainAtView, View.OnClickListener {

    @Bind(R.id.tvMessageCount)
    TextView tvMessageCount;
    @Bind(R.id.main_tab_square)
    TextView mainTabSquare;
    @Bind(R.id.main_tab_message)
    TextView mainTabMessage;
    @Bind(R.id.main_tab_mine)
    TextView mainTabMine;

    //三个标签页，第一次选中时才创建
    private Fragment[] mFragments = new Fragment[3];
    private int mCurrent = -1;

    //会话有变化（收到、发出、已读）时刷新未读数
    private EMConversationListener conversationListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            refreshMessageCount();
        }
    };

    //三个标签页每次启动都重新创建（select(0)），重建的页面不再恢复旧的标签页
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected MainAtPresenter createPresenter() {
        return new MainAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        select(0);
    }

    @Override
    public void initData() {
        super.initData();
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                //好友申请，新的好友页面读取
                if (!MyApp.namelist.contains(username)) {
                    MyApp.namelist.add(username);
                }
            }

            @Override
            public void onFriendRequestAccepted(String username) {
            }
        });
        EMClient.getInstance().chatManager().addConversationListener(conversationListener);
    }

    @Override
    public void initListener() {
        super.initListener();
        mainTabSquare.setOnClickListener(this);
        mainTabMessage.setOnClickListener(this);
        mainTabMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_square:
                select(0);
                break;
            case R.id.main_tab_message:
                select(1);
                break;
            case R.id.main_tab_mine:
                select(2);
                break;
        }
    }

    /**
     * 显示第 index 个标签页，隐藏其他页；三页都放在本页面自己的 FragmentManager 里
     */
    private void select(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = index == 0 ? new SquareFragment() : index == 1 ? new MessageFragment() : new MineFragment();
            transaction.add(R.id.main_frame, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        mCurrent = index;
        TextView[] tabs = {mainTabSquare, mainTabMessage, mainTabMine};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorAccent : R.color.gray9));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessageCount();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeConversationListener(conversationListener);
        super.onDestroy();
    }

    //未读消息数，没有时隐藏
    private void refreshMessageCount() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public TextView getTvMessageCount() {
        return tvMessageCount;
    }
}
