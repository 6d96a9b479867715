/*
 * Hosts a two-tab screen in which a friends tab and a contacts tab each show one fragment in
 * friend_container. initListener sends the two add-friend icons to AddFriendsActivity, makes the
 * back icon call finish, and gives both tab rows to bottomBtnClick. It then clicks the friends row
 * itself, so that tab is shown first. bottomBtnClick creates each tab's fragment on first use,
 * swaps it in through switchFragment, and restyles the header bar, the status bar, the tab labels
 * and icons, and which add-friend icon is visible. currentFragment, shared by these methods, names
 * the fragment that was made visible last.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.ui.fragment.MyFriendFragment;
import com.bq.intouchandroid.ui.fragment.RelationshipsFragment;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyFriendActivity extends BaseActivity {

    @Bind(R.id.friend_container)
    FrameLayout friendContainer;


    @Bind(R.id.jump_to_addFriend)
    ImageView jumpToAddFriend;
    @Bind(R.id.jump_to_addFriend2)
    ImageView jumpToAddFriend2;
    @Bind(R.id.llFriend)
    AutoLinearLayout llFriend;
    @Bind(R.id.llContacts)
    AutoLinearLayout llContacts;
    @Bind(R.id.TextFriend)
    TextView TextFriend;
    @Bind(R.id.ImgFriend)
    ImageView ImgFriend;
    @Bind(R.id.TextContacts)
    TextView TextContacts;
    @Bind(R.id.ImgContacts)
    ImageView ImgContacts;
    @Bind(R.id.myfriend_bar_bg)
    AutoRelativeLayout myfriendBarBg;
    @Bind(R.id.Friend_back)
    ImageView FriendBack;
    private MyFriendFragment myFriendFragment;
    private RelationshipsFragment relationshipsFragment;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListener() {
        super.initListener();
        jumpToAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(AddFriendsActivity.class);
            }
        });

        jumpToAddFriend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(AddFriendsActivity.class);
            }
        });

        FriendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both rows share one handler, which tells them apart by the clicked view's id.
        llFriend.setOnClickListener((View v) -> bottomBtnClick(v));
        llContacts.setOnClickListener((View v) -> bottomBtnClick(v));

        // performClick runs the llFriend listener set just above, so it must come after that call.
        // It creates and shows MyFriendFragment and applies the friends styling.
        llFriend.performClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected boolean isToolbarShow() {
        // The base toolbar is hidden; this screen's header is myfriendBarBg with the FriendBack
        // icon, and each tab recolours it.
        return false;
    }

    /**
     * 切换显示的fragment还要确保，在容器中只有一个相同的fragment的实例
     * 已经显示的fragment检查是否已经添加，已添加则直接显示，未添加则添加
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Builds the transaction but does not commit it; callers chain commit(). A target not yet
     * added is added with its class name as tag, and the old fragment is hidden. A target already
     * added is shown and the old one hidden, so both fragments stay attached. Example: friends
     * first adds MyFriendFragment; contacts then hides it and adds RelationshipsFragment; friends
     * again hides that one and shows MyFriendFragment. Re-clicking the visible tab hides and then
     * shows the same fragment, which leaves it visible.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.friend_container, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated only after the steps above are recorded, so the hide used the previous fragment.
        // commit applies these steps later, asynchronously.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * 模拟menu,点击修改底部按钮
     */
    public void bottomBtnClick(View view) {
        // Only the two tab row ids are handled; a click from any other view changes nothing.
        switch (view.getId()) {
            case R.id.llContacts:
                // Created on the first visit and reused after that, so switchFragment finds it
                // already added and shows it instead of adding a second copy.
                if (relationshipsFragment == null) {
                    relationshipsFragment = new RelationshipsFragment();
                }

                switchFragment(relationshipsFragment).commit();
                // The contacts tab uses the dark colour for both the bar and the status bar
                // (through immersiveNotificationBar); the friends tab uses white for both.
                myfriendBarBg.setBackgroundColor(Color.parseColor("#FF2A2A3B"));
                this.immersiveNotificationBar(this, Color.parseColor("#FF2A2A3B"));
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices skip this
                // block and keep only the colour set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity activity = MyFriendActivity.this;
                    Window window = activity.getWindow();
                    View decorView = window.getDecorView();
                    //设置系统UI元素可见性：浅色状态栏，布局延伸到状态栏下
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // ImageView.setAlpha(int) takes values from 0 to 255, so 1 leaves the friends icon
                // almost transparent and 255 makes the contacts icon opaque.
                ImgFriend.setAlpha(1);
                // Alpha 100 of 255 in Color.argb is about 39% opacity. In this branch both labels
                // get the same grey, and only the friends label's typeface is reset to normal.
                TextFriend.setTextColor(Color.argb(100, 160, 160, 173));
                TextContacts.setTextColor(Color.argb(100, 160, 160, 173));
                TextFriend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ImgContacts.setAlpha(255);
                // Each tab shows its own add-friend icon, and only one is visible at a time. Both
                // icons open AddFriendsActivity.
                jumpToAddFriend.setVisibility(View.GONE);
                jumpToAddFriend2.setVisibility(View.VISIBLE);
                break;
            case R.id.llFriend:
                if (myFriendFragment == null) {
                    myFriendFragment = new MyFriendFragment();
                }

                switchFragment(myFriendFragment).commit();
                myfriendBarBg.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                this.immersiveNotificationBar(this, Color.parseColor("#FFFFFFFF"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity activity = MyFriendActivity.this;
                    Window window = activity.getWindow();
                    View decorView = window.getDecorView();
                    //设置系统UI元素可见性：浅色状态栏，布局延伸到状态栏下
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // Mirror of the contacts branch: the contacts icon drops to alpha 1 and the
                // friends icon becomes opaque. The friends label gets a dark colour at alpha 100,
                // and the contacts label a lighter grey.
                ImgContacts.setAlpha(1);
                TextContacts.setTextColor(Color.argb(100, 176, 176, 176));
                TextFriend.setTextColor(Color.argb(100, 35, 24, 21));
                TextContacts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ImgFriend.setAlpha(255);
                jumpToAddFriend.setVisibility(View.VISIBLE);
                jumpToAddFriend2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 底部栏切换
     */
    public void bottomTypeChange(ImageView imageView, TextView textView) {


        // Sets both tabs to the dimmed style, then raises only the pair passed in: its label
        // becomes opaque black and its icon alpha 255. Example: passing ImgContacts and
        // TextContacts leaves friends dim and contacts highlighted.
        ImgFriend.setAlpha(1);
        ImgContacts.setAlpha(1);

        TextFriend.setTextColor(Color.argb(100, 96, 96, 96));
        TextContacts.setTextColor(Color.argb(100, 96, 96, 96));
        textView.setTextColor(Color.argb(255, 0, 0, 0));
        TextFriend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextContacts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        imageView.setAlpha(255);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are made afresh at every start (the friends tab is clicked), so the
        // ones a recreated activity would restore are not restored beside them.
        super.onCreate(null);
        // ButterKnife.bind(this) fills the @Bind fields through MyFriendActivity$$ViewBinder,
        // looking them up in this activity's content view. The content view must therefore already
        // be set when this line runs.
        ButterKnife.bind(this);
    }
}
