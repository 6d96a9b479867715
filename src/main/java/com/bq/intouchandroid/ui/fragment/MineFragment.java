/*
 * Shows the signed-in user's profile header above a three-page pager, and keeps the header, the
 * pager and the tab labels in step. The profile comes from a JSON-RPC request built in
 * getPersonData, started in onCreate and again on each pull-to-refresh. Its reply fills the header
 * views only if they are still bound. Pages are created lazily by the adapter and cached in
 * fields, each given arguments taken from MyApp.userinfo when it is first created. Tapping a tab
 * label and swiping the pager both end in bottomTypeChange, which restyles the labels and icons,
 * while TextClick dispatches every tap and opens separate activities for the other bars.
 */
package com.bq.intouchandroid.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.PersonalData;
import com.bq.intouchandroid.ui.activity.EditDate;
import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
import com.bq.intouchandroid.ui.activity.MyGetLikeActivity;
import com.bq.intouchandroid.ui.activity.MyattentionActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.StringUtils;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

    @Bind(R.id.vp)
    ViewPager viewPager;
    @Bind(R.id.editdate)
    ImageView edit;
    @Bind(R.id.minePhoto)
    ImageView minePhoto;
    @Bind(R.id.mineNameAge)
    TextView mineNameAge;
    @Bind(R.id.mineId)
    TextView mineId;
    @Bind(R.id.mineComment)
    TextView mineComment;
    @Bind(R.id.mineAttention)
    TextView mineAttention;
    @Bind(R.id.mineFans)
    TextView mineFans;
    @Bind(R.id.mineLikes)
    TextView mineLikes;
    @Bind(R.id.mineSex)
    ImageView mineSex;
    @Bind(R.id.minetext1)
    TextView minetext1;
    @Bind(R.id.minetext2)
    TextView minetext2;
    @Bind(R.id.minetext3)
    TextView minetext3;
    @Bind(R.id.mineImage1)
    ImageView mineImage1;
    @Bind(R.id.mineImage2)
    ImageView mineImage2;
    @Bind(R.id.mineImage3)
    ImageView mineImage3;
    @Bind(R.id.mine_attentionbar)
    AutoRelativeLayout mineAttentionbar;
    @Bind(R.id.mine_fansbar)
    AutoRelativeLayout mineFansbar;
    @Bind(R.id.mine_getlikebar)
    AutoRelativeLayout mineGetlikebar;
    @Bind(R.id.publish_button)
    AutoRelativeLayout publishButton;
    @Bind(R.id.mine_xingzzuo)
    ImageView mineXingzzuo;
    @Bind(R.id.appbars)
    AppBarLayout appbars;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Assigned in initView; the refresh listener registered just before it reads this field when
     * it fires.
     */
    private FragmentPagerAdapter fragmentPagerAdapter;
    private List<BaseFragment> mFragmentList = new ArrayList<>(3);
    /**
     * One cached page per position, created on first request in getItem and reused afterwards, so
     * each position keeps mapping to the same fragment instance.
     */
    private FragmentFunction fragmentFunction;
    private MyLiveFragment liveFragment;
    private LikeFragment likeFragment;

    /**
     * Name and age from the most recent reply that had a result.
     */
    private String name;
    private String age;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the root view, and binding right after it makes the fields usable
        // from here until onDestroyView.
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The request starts before the view exists; onResponse checks swiperefresh for null and
        // drops the reply if the views are not bound at that moment.
        getPersonData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires minetext1's click listener so that page 0 is selected and styled at start; this
        // depends on initListener having attached that listener already. If the pager is already
        // on page 0, setCurrentItem raises no onPageSelected, so publishButton keeps the
        // visibility it has in the layout.
        minetext1.performClick();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // A single Bundle holding the user id is given to both the live page and the like page, so
        // they share one arguments instance.
        Bundle bundle = new Bundle();
        bundle.putString("usercenterid", MyApp.userinfo.getId());

        swiperefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner showing until getPersonData's reply or failure turns it off.
                swiperefresh.setRefreshing(true);
                // With POSITION_NONE the pager drops and re-adds its pages, but getItem returns
                // the cached instances with their original arguments.
                fragmentPagerAdapter.notifyDataSetChanged();
                getPersonData();
            }
        });
        appbars.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset once scrolled.
                // Refresh is allowed only at 0, so a downward drag while the bar is partly
                // collapsed expands the bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    swiperefresh.setEnabled(true);
                } else {
                    swiperefresh.setEnabled(false);
                }
                }
        });
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // This default is returned only for a position outside 0 to 2, which getCount's
                // value of 3 never produces.
                Fragment fragment = new Fragment();
                switch (position) {
                    case 0:
                        if (fragmentFunction == null) {
                            fragmentFunction = new FragmentFunction();
                            Bundle Scorebundel = new Bundle();
                            // The score is passed as a string and, like the labels below, reflects
                            // MyApp.userinfo at first creation; a refresh does not update it.
                            Scorebundel.putString("Scorebundel", MyApp.userinfo.getConsequenceScore() + "");
                            ArrayList<String> labelList = new ArrayList<>();
                            // Only the label names are copied, and only when the page is first built.
                            for (int i = 0; i < MyApp.userinfo.getLabelList().size(); i++) {
                                labelList.add(MyApp.userinfo.getLabelList().get(i).getName());
                            }
                            Scorebundel.putStringArrayList("labelList", labelList);
                            fragmentFunction.setArguments(Scorebundel);
                        }
                        fragment = fragmentFunction;
                        break;
                    case 1:
                        if (liveFragment == null) {
                            liveFragment = new MyLiveFragment();
                            liveFragment.setArguments(bundle);
                        }
                        fragment = liveFragment;
                        break;
                    case 2:
                        if (likeFragment == null) {
                            likeFragment = new LikeFragment();
                            likeFragment.setArguments(bundle);
                        }
                        fragment = likeFragment;
                        break;
                }
                return fragment;
            }

            // Lets notifyDataSetChanged() rebuild every page
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };

        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and setCurrentItem changes. publishButton is shown only on
                // page 1, and only this listener sets its visibility.
                switch (position) {
                    case 0:
                        bottomTypeChange(mineImage1, minetext1);
                        publishButton.setVisibility(View.GONE);
                        break;
                    case 1:
                        bottomTypeChange(mineImage2, minetext2);
                        publishButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        bottomTypeChange(mineImage3, minetext3);
                        publishButton.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets all three tabs to the unselected look and then marks the given pair, so Image and
     * textView should belong to the same tab. ImageView's int setAlpha overload uses 0 to 255, so
     * the unselected icons end at 1 and the chosen one at 255.
     */
    public void bottomTypeChange(ImageView Image, TextView textView) {
        mineImage1.setAlpha(1);
        mineImage2.setAlpha(1);
        mineImage3.setAlpha(1);
        // Alpha 100 of 255 gives the unselected labels a translucent gray; the chosen label gets
        // opaque black two lines below.
        minetext1.setTextColor(Color.argb(100, 101, 101, 101));// 基准色  rgb(101,101,101)
        minetext2.setTextColor(Color.argb(100, 101, 101, 101));
        minetext3.setTextColor(Color.argb(100, 101, 101, 101));
        textView.setTextColor(Color.argb(255, 0, 0, 0));// rgb(0,0,0)
        // All three labels are reset to the normal typeface and the chosen one gets no other
        // style, so only its color marks it.
        minetext1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        minetext2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        minetext3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        Image.setAlpha(255);
    }

    /**
     * Single handler for every tappable view set up in initListener, switching on the view id; ids
     * not listed here do nothing.
     */
    public void TextClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.minetext1:
                // bottomTypeChange is also called directly because setCurrentItem to the page
                // already shown raises no onPageSelected, which would leave the tab styling
                // unchanged.
                viewPager.setCurrentItem(0);
                bottomTypeChange(mineImage1, minetext1);
                break;
            case R.id.minetext2:
                viewPager.setCurrentItem(1);
                bottomTypeChange(mineImage2, minetext2);
                break;
            case R.id.minetext3:
                viewPager.setCurrentItem(2);
                bottomTypeChange(mineImage3, minetext3);
                break;
            case R.id.mine_attentionbar:
                // Attention and fans open the same activity and differ only in the type extra: 1
                // for attention, 0 for fans.
                bundle.putInt("type", 1);
                Intent attentionIntent = new Intent(getActivity(), MyattentionActivity.class);
                attentionIntent.putExtras(bundle);
                getActivity().startActivity(attentionIntent);
                break;
            case R.id.mine_fansbar:
                bundle.putInt("type", 0);
                Intent fansIntent = new Intent(getActivity(), MyattentionActivity.class);
                fansIntent.putExtras(bundle);
                getActivity().startActivity(fansIntent);
                break;
            case R.id.mine_getlikebar:
                // This screen gets no extras.
                Intent getLikeIntent = new Intent(getActivity(), MyGetLikeActivity.class);
                getActivity().startActivity(getLikeIntent);
                break;
            case R.id.publish_button:
                Intent intent = new Intent(getActivity(), MessagePublishActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    private PersonalData personalData;

    public void getPersonData() {
        // Builds a JSON-RPC 2.0 envelope: a fixed id, the method name, the session token at top
        // level and the user id inside params.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("userId", MyApp.userinfo.getId());
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text sent with the application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<PersonalData> call = ApiRetrofit.getInstance().mApi.GetPersonData(requestBody);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<PersonalData>() {
            @Override
            public void onResponse(Call<PersonalData> call, Response<PersonalData> response) {
                // The views are unbound once the user has left the screen: nothing to show.
                if (swiperefresh == null) return;
                // The spinner is turned off for every reply, including replies without a result.
                swiperefresh.setRefreshing(false);

                personalData = response.body();
                // The header changes only when a result is present (a failed status has no body);
                // otherwise it keeps its previous values.
                if (personalData != null && personalData.getResult() != null) {
                    // Glide is tied to the hosting activity for this load.
                    Glide.with(MineFragment.this.getActivity()).load(personalData.getResult().getPhoto()).into(minePhoto);

                    name = personalData.getResult().getName();
                    age = String.valueOf(personalData.getResult().getAge());
                    // Name and age are joined with a full-width comma, so an age of 25 shows as
                    // the name followed by ，25.
                    mineNameAge.setText(name + "，" + age);
                    mineId.setText("ID:" + personalData.getResult().getInTouchId());
                    mineAttention.setText(StringUtils.intChange2Str(personalData.getResult().getAttentionQuantity()));
                    mineFans.setText(StringUtils.intChange2Str(personalData.getResult().getFansQuantity()));
                    mineLikes.setText(StringUtils.intChange2Str(personalData.getResult().getLikeQuantity()));
                    // An empty comment leaves the current text in place instead of blanking it.
                    if (!"".equals(personalData.getResult().getComment())) {
                        mineComment.setText(personalData.getResult().getComment());
                    }

                    // Only the two values tested here change the sex icon; any other value keeps
                    // the current drawable.
                    if (personalData.getResult().getSex().equals("男")) {
                        mineSex.setImageDrawable(getResources().getDrawable(R.mipmap.dsas));
                    } else if (personalData.getResult().getSex().equals("女")) {
                        mineSex.setImageDrawable(getResources().getDrawable(R.mipmap.dsassh));
                    }

                    // Birthday is expected as yyyy-MM-dd
                    int month = StringUtils.toInt(StringUtils.getSubString(5, 2, personalData.getResult().getBirthday()));
                    // In that format index 5 starts the month and index 8 the day.
                    // StringUtils.toInt turns them into numbers for getstar, and the drawable id
                    // it returns fills mineXingzzuo.
                    int day = StringUtils.toInt(StringUtils.getSubString(8, 2, personalData.getResult().getBirthday()));
                    mineXingzzuo.setImageResource(StringUtils.getstar(month, day));
                }
            }

            @Override
            public void onFailure(Call<PersonalData> call, Throwable t) {
                // A failed call only stops the spinner; the header keeps its earlier values and no
                // retry is made.
                if (swiperefresh != null) swiperefresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void initListener() {

        // The edit icon opens EditDate directly, while the other tappable views share TextClick
        // below.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditDate.class);
                startActivity(intent);
            }
        });
        minetext1.setOnClickListener(v -> TextClick(v));
        minetext2.setOnClickListener(v -> TextClick(v));
        minetext3.setOnClickListener(v -> TextClick(v));
        mineAttentionbar.setOnClickListener(v -> TextClick(v));
        mineFansbar.setOnClickListener(v -> TextClick(v));
        mineGetlikebar.setOnClickListener(v -> TextClick(v));
        publishButton.setOnClickListener(v -> TextClick(v));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. Callbacks still pending, such as the profile reply, then see
        // swiperefresh as null and return.
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment supplies no presenter; its profile request is made directly in
        // getPersonData.
        return null;
    }
}
