/*
 * Shows another user's profile page: a header filled from a JSON-RPC request, a picture carousel
 * or single picture, and two tabs holding a live list and a like list. init reads the profile
 * owner's id from the launching intent. initData sends the profile request and builds both tab
 * fragments with that id, and initListener wires the tabs, back button, menu dialog and
 * add-contact button. The menu, add-contact button and carousel only act once the profile response
 * has stored userCenterInfo and imgIdArray on the main thread. Both requests post a JSON body, run
 * on the io scheduler, deliver on the main thread and send errors to loginError.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.TestPagerAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.ui.fragment.LikeFragment;
import com.bq.intouchandroid.ui.fragment.LiveFragment;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.ScreenUtil;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.reportdialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity itself is the page listener of the top carousel pager, registered in inloadimage;
 * the tab pager uses its own anonymous listener instead.
 */
public class UserCenterInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private int maxDiff = 0;
    private int statusBarHeight = 0;
    private int topLayoutHeight = 0;

    @Bind(R.id.match_addfriend)
    TextView matchAddfriend;
    @Bind(R.id.user_centerbar)
    LinearLayout userCenterbar;
    @Bind(R.id.match_name)
    TextView matchName;
    @Bind(R.id.match_id)
    TextView matchId;
    @Bind(R.id.match_delete)
    ImageView matchDelete;
    @Bind(R.id.match_city)
    TextView matchCity;
    @Bind(R.id.match_effect)
    TextView matchEffect;
    @Bind(R.id.match_content)
    TextView matchContent;
    @Bind(R.id.match_xingzuo)
    ImageView matchXingzuo;
    @Bind(R.id.match_bg)
    AutoRelativeLayout matchBg;
    @Bind(R.id.match_attention_number)
    TextView matchAttentionNumber;
    @Bind(R.id.match_fans_number)
    TextView matchFansNumber;
    @Bind(R.id.match_getlike_number)
    TextView matchGetlikeNumber;
    @Bind(R.id.usercenter_attention)
    AutoRelativeLayout usercenterAttention;
    @Bind(R.id.usercenter_fans)
    AutoRelativeLayout usercenterFans;
    @Bind(R.id.usercenter_getlike)
    AutoRelativeLayout usercenterGetlike;

    @Bind(R.id.appBar)
    AppBarLayout appBar;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.viewGroup)
    ViewGroup viewGroup;
    /**
     * Dot indicators for the carousel, one per picture, created in inloadimage; setImageBackground
     * marks exactly one of them as selected.
     */
    private ImageView[] tips;
    @Bind(R.id.Textlive)
    TextView Textlive;
    @Bind(R.id.Imglive)
    ImageView Imglive;
    @Bind(R.id.lllive)
    AutoLinearLayout lllive;

    @Bind(R.id.Textlike)
    TextView Textlike;
    @Bind(R.id.Imglike)
    ImageView Imglike;
    @Bind(R.id.lllike)
    AutoLinearLayout lllike;

    /**
     * Holds the tab fragments in the order live (page 0) then like (page 1); bottomBtnClick and
     * the tab pager's onPageSelected both rely on that order.
     */
    private TestPagerAdapter testPagerAdapter;
    @Bind(R.id.viewpager_main)
    ViewPager viewpagerMain;
    private List<Fragment> fragments;
    private LiveFragment fragmentOne;
    private LikeFragment fragmentTwo;

    /**
     * 轮播图片的imageview数组
     */
    private ImageView[] mImageViews;
    /**
     * Picture sources from the profile, handed to Glide by position; null until the profile
     * response arrives.
     */
    private List<String> imgIdArray;
    @Bind(R.id.usercenter_oneimage)
    ImageView usercenterOneimage;
    /**
     * Id of the profile owner, taken from the "userid" intent extra; it is sent in both requests
     * and given to both tab fragments.
     */
    String userid;
    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.hor_button)
    ImageView horButton;

    private reportdialog reportdialog;
    /**
     * Profile from the last non-null response, null until then; the menu and add-contact taps
     * return early while it is null.
     */
    private UserCenterInfo userCenterInfo;

    @Override
    public void init() {
        super.init();
        // The launching intent must carry a "userid" string extra; with no extras at all,
        // getExtras() returns null and this call throws.
        userid = getIntent().getExtras().getString("userid");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Only starts the request; the header is filled later in the subscriber, so the fragment
        // setup below does not wait for it.
        GetUserCenterInfo();

        topLayoutHeight = ScreenUtil.getMeasureHeight(userCenterbar);


        fragments = new ArrayList<>();

        // Both fragments share one Bundle, whose "usercenterid" key lets each of them read the
        // profile owner's id.
        Bundle bundle = new Bundle();
        bundle.putString("usercenterid", userid);
        fragmentOne = new LiveFragment();
        fragmentTwo = new LikeFragment();
        fragmentOne.setArguments(bundle);
        fragmentTwo.setArguments(bundle);
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        testPagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), fragments);
        viewpagerMain.setAdapter(testPagerAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both tabs share bottomBtnClick, which tells them apart by view id.
        lllike.setOnClickListener(v -> bottomBtnClick(v));
        lllive.setOnClickListener(v -> bottomBtnClick(v));
        // Simulates a tap on the live tab, so the screen opens on page 0 with that tab styled as
        // active. This must come after the listener above is set, or the click would do nothing.
        lllive.performClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        horButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh dialog and wires its callbacks, once the profile is there.
                if (userCenterInfo == null) return;
                reportdialog = new reportdialog(UserCenterInfoActivity.this);
                reportdialog.show();
                // All four callbacks dismiss the dialog. Add-contact and blacklist act on the
                // loaded profile, and report opens the complaint screen.
                reportdialog.setClicklistener(new reportdialog.ClickListenerInterface() {
                    @Override
                    public void addfriend() {
                        try {
                            // Sends a contact request through the Hyphenate client to the
                            // profile's chat id with an empty reason. Only on success do the label
                            // change and the dialog close; a HyphenateException is printed and
                            // leaves both as they were.
                            EMClient.getInstance().contactManager().addContact(userCenterInfo.getEasemobUserId(), "");
                            showToast("已发送");
                            matchAddfriend.setText("已发送");
                            matchAddfriend.setClickable(false);
                            reportdialog.dismiss();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void JoinBlack() {
                        // JoinBlacks returns once the request is subscribed, so the dialog closes
                        // before the server answers.
                        JoinBlacks(userCenterInfo.getId());
                        reportdialog.dismiss();
                    }

                    @Override
                    public void reportuser() {
                        reportdialog.dismiss();
                        Intent intent = new Intent(UserCenterInfoActivity.this, ComplaintPeppleActivity.class);
                        Bundle bundle = new Bundle();
                        // The complaint screen receives the whole Serializable profile plus its id
                        // under "USERID".
                        bundle.putSerializable("userCenterInfo", userCenterInfo);
                        bundle.putString("USERID", userCenterInfo.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void doCancel() {
                        reportdialog.dismiss();
                    }
                });
            }
        });
        // Sends the same contact request as the dialog's, but straight from the header button.
        // After success the button shows the sent text and ignores further clicks, so the request
        // is not sent twice.
        matchAddfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userCenterInfo == null) return;
                try {
                    EMClient.getInstance().contactManager().addContact(userCenterInfo.getEasemobUserId(), "");
                    showToast("已发送");
                    matchAddfriend.setText("已发送");
                    matchAddfriend.setClickable(false);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps the tab styling in step when the user swipes the tab pager instead of tapping a
        // tab.
        viewpagerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the fragment list: 0 is live and 1 is like; any other position
                // changes nothing.
                switch (position) {
                    case 0:
                        bottomTypeChange(Imglive, Textlive);
                        break;
                    case 1:
                        bottomTypeChange(Imglike, Textlike);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posts a JSON-RPC 2.0 call asking the server to blacklist the given user, authenticated with
     * the token stored in MyApp.
     */
    public void JoinBlacks(String userid) {
        JSONObject param = new JSONObject();

        try {
            // The envelope holds a fixed request id, the protocol version, the remote method name
            // and the token; the target user goes under params as userId.
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.JoinBlack");
            param.put("token", MyApp.Token);
            JSONObject userParams = new JSONObject();
            userParams.put("userId", userid);
            param.put("params", userParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());


        // Runs on the io scheduler and delivers on the main thread so the toast can be shown. A
        // false result shows nothing, and any error goes to loginError.
        ApiRetrofit.getInstance().mApi.JoinBlack(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if (dataResponse.getResult()) {
                        UIUtils.showToast("已拉黑");
                    }
                }, this::loginError);
    }

    /**
     * Switches the pager without scroll animation and restyles the tabs: lllike goes to page 1 and
     * lllive to page 0, while other views are ignored.
     */
    public void bottomBtnClick(View view) {
        switch (view.getId()) {
            case R.id.lllike:
                viewpagerMain.setCurrentItem(1, false);
                bottomTypeChange(Imglike, Textlike);
                break;
            case R.id.lllive:
                viewpagerMain.setCurrentItem(0, false);
                bottomTypeChange(Imglive, Textlive);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tabs to the inactive look, then marks the given pair as active. The active text
     * turns opaque black and bold; the other text becomes grey at alpha 100 of 255 in normal
     * weight.
     */
    public void bottomTypeChange(ImageView img, TextView txt) {
        // These int literals pick ImageView's int setAlpha on the 0–255 scale, so the inactive
        // icons get 1 and the chosen icon below gets 255.
        Imglike.setAlpha(1);
        Imglive.setAlpha(1);
        Textlive.setTextColor(Color.argb(100, 96, 96, 96));
        Textlike.setTextColor(Color.argb(100, 96, 96, 96));
        txt.setTextColor(Color.argb(255, 0, 0, 0));

        Textlive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        Textlike.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        img.setAlpha(255);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_center_info;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fullScreen(this);

    }


    /**
     * Refresh ends at once without loading anything; load-more below likewise ends at once and
     * returns false.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        LogUtils.d("onBGARefreshLayoutBeginRefreshing");
        refreshLayout.endRefreshing();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtils.d("onBGARefreshLayoutBeginLoadingMore");

        refreshLayout.endLoadingMore();
        return false;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Fires only for the carousel pager, whose positions span a huge virtual range. Reducing the
     * position modulo the picture count picks the dot: with 3 pictures, position 301 highlights
     * dot 1.
     */
    @Override
    public void onPageSelected(int position) {
        setImageBackground(position % mImageViews.length);
    }

    /**
     * Exactly one dot gets the selected icon, the one whose index equals selectItems; all others
     * get the unselected icon.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setImageResource(R.mipmap.clickicon);
            } else {
                tips[i].setImageResource(R.mipmap.unclickicon);
            }
        }
    }

    /**
     * 轮播图片adapter
     *
     */
    public class MyAdapter extends PagerAdapter {

        /**
         * Endless carousel adapter: getCount reports Integer.MAX_VALUE pages and serves the same
         * few ImageViews in rotation, by position modulo the picture count. destroyItem has an
         * empty body, so views stay attached and are reused rather than recreated.
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by the views themselves, since instantiateItem returns the view
            // it adds.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        /**
         * Adds the picture at position mod count into the pager at index 0 and returns it. An
         * exception from addView, such as the one Android raises when the view already has a
         * parent from an earlier position, is swallowed, and the same view is still returned.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            } catch (Exception e) {
            }
            return mImageViews[position % mImageViews.length];
        }
    }

    /**
     * Builds the carousel when the profile has two or more pictures. It adds one dot per picture
     * to viewGroup with the first marked selected, and loads one centre-cropped ImageView per
     * picture with Glide. It then attaches the adapter and hides the waiting dialog.
     */
    public void inloadimage() {
        /**
         * 添加设置轮播图点击图片
         */
        tips = new ImageView[imgIdArray.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setImageResource(R.mipmap.clickicon);
            } else {
                tips[i].setImageResource(R.mipmap.unclickicon);
            }
            // Each dot gets wrap-content size with 6-pixel side margins in the indicator row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 6;
            layoutParams.rightMargin = 6;
            viewGroup.addView(imageView, layoutParams);
        }


        mImageViews = new ImageView[imgIdArray.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            mImageViews[i] = imageView;
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            // Loads through the application context, so these image requests are tied to the app
            // rather than to this activity's lifecycle.
            Glide.with(MyApp.getContext()).load(imgIdArray.get(i)).apply(options).into(imageView);
        }
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        // Starts deep inside the virtual range so the user can swipe backwards as well as
        // forwards. 100 times the count is a multiple of the count, so it maps to picture 0,
        // matching the dot selected above; with 3 pictures, the start is 300.
        viewPager.setCurrentItem(mImageViews.length * 100);
        hideWaitingDialog();
    }

    /**
     * Shows a waiting dialog and posts the GetUserCenterInfo call for userid. Each path hides the
     * dialog: a null result, a single picture, the end of inloadimage, or loginError.
     */
    public void GetUserCenterInfo() {
        showWaitingDialog("正在载入");
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);
            JSONObject userParams = new JSONObject();
            userParams.put("userId", userid);
            param.put("params", userParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetUserCenterInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // A null result leaves the header unfilled and closes the waiting dialog.
                    if (dataResponse.getResult() != null) {
                        // Stored before the views are filled, so the menu and add-contact handlers
                        // can act from now on.
                        userCenterInfo = dataResponse.getResult();
                        matchName.setText(userCenterInfo.getName());
                        matchId.setText(userCenterInfo.getInTouchId());
                        matchEffect.setText("影响力/" + userCenterInfo.getConsequenceScore());
                        matchContent.setText(userCenterInfo.getComment());
                        matchAttentionNumber.setText(StringUtils.intChange2Str(userCenterInfo.getAttentionQuantity()));
                        matchFansNumber.setText(StringUtils.intChange2Str(userCenterInfo.getFansQuantity()));
                        matchGetlikeNumber.setText(StringUtils.intChange2Str(userCenterInfo.getLikeQuantity()));
                        // Month and day come from the birthday text at offsets 5 and 8; in a value
                        // like 1990-07-15 those offsets hold 07 and 15. The pair picks the icon
                        // resource set on matchXingzuo.
                        int month = StringUtils.toInt(StringUtils.getSubString(5, 2, userCenterInfo.getBirthday()));
                        int day = StringUtils.toInt(StringUtils.getSubString(8, 2, userCenterInfo.getBirthday()));
                        matchXingzuo.setImageResource(StringUtils.getwhitestar(month, day));
                        imgIdArray = userCenterInfo.getPictureList();
                        // With fewer than two pictures, the first is shown centre-cropped in the
                        // single image view and the carousel pager is hidden. Two or more go to
                        // inloadimage, which hides the dialog itself.
                        if (userCenterInfo.getPictureList().size() < 2) {
                            RequestOptions options = new RequestOptions();
                            options.centerCrop();

                            Glide.with(this)
                                    .load(userCenterInfo.getPictureList().get(0))
                                    .apply(options).into(usercenterOneimage);
                            viewPager.setVisibility(View.GONE);
                            hideWaitingDialog();
                        } else {
                            inloadimage();
                        }
                    } else {
                        hideWaitingDialog();
                    }

                }, this::loginError);
    }

    /**
     * Shared error handler of both requests: closes the waiting dialog and logs the throwable's
     * message.
     */
    private void loginError(Throwable throwable) {
        hideWaitingDialog();
        LogUtils.e(throwable.getMessage());
    }

}
