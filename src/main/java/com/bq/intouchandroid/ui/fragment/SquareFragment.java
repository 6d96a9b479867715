/*
 * Hosts three child pages in vpContent under a bottom bar with three tabs and a publish button.
 * Tab clicks go through bottomBtnClick, which jumps to page 0, 1 or 2 and calls bottomTypeChange
 * to mark that tab as selected; the publish button opens MessagePublishActivity instead. While the
 * pager scrolls, onPageScrolled blends icon alpha, text colour and weight between the two tabs
 * being crossed, ending in the same states that bottomTypeChange sets. onActivityCreated clicks
 * the middle tab, so the pager opens on page 1.
 */
package com.bq.intouchandroid.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.CommonFragmentPagerAdapter;
import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.llAttention)
    AutoLinearLayout llAttention;
    @Bind(R.id.llSquare)
    AutoLinearLayout llSquare;
    @Bind(R.id.llFriend)
    AutoLinearLayout llFriend;
    @Bind(R.id.TextAttention)
    TextView TextAttention;
    @Bind(R.id.ImgAttention)
    ImageView ImgAttention;
    @Bind(R.id.TextSquare)
    TextView TextSquare;
    @Bind(R.id.ImgSquare)
    ImageView ImgSquare;
    @Bind(R.id.TextFirend)
    TextView TextFirend;
    @Bind(R.id.ImgFirend)
    ImageView ImgFirend;
    @Bind(R.id.publish_buttom)
    ImageView publishButtom;
    @Bind(R.id.square_bar)
    AutoRelativeLayout squareBar;
    @Bind(R.id.vpContent)
    ViewPager vpContent;
    /**
     * Page fragments in pager order, filled in initData and handed to the adapter.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>(3);

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_square;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initListener() {
        // All four controls share bottomBtnClick, which tells them apart by view id.
        llAttention.setOnClickListener((v) -> bottomBtnClick(v));
        llSquare.setOnClickListener((v) -> bottomBtnClick(v));
        llFriend.setOnClickListener((v) -> bottomBtnClick(v));
        publishButtom.setOnClickListener((v) -> bottomBtnClick(v));
        vpContent.setOnPageChangeListener(this);
    }

    /**
     * 底部按钮点击
     *
     * @param view
     */
    public void bottomBtnClick(View view) {
        switch (view.getId()) {
            case R.id.llAttention:
                // With smoothScroll false the pager jumps straight to the page, and
                // bottomTypeChange then sets the tab look explicitly.
                vpContent.setCurrentItem(0, false);
                bottomTypeChange(ImgAttention, TextAttention);
                break;
            case R.id.llSquare:
                vpContent.setCurrentItem(1, false);
                bottomTypeChange(ImgSquare, TextSquare);
                break;
            case R.id.llFriend:
                vpContent.setCurrentItem(2, false);
                bottomTypeChange(ImgFirend, TextFirend);
                break;
            case R.id.publish_buttom:
                Intent intent = new Intent(getActivity(), MessagePublishActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three tabs to the unselected look (argb(100, 96, 96, 96) text, normal weight),
     * then makes the given text opaque black and bold. The int overload of ImageView.setAlpha
     * takes 0 to 255, so each icon is first set to 1, nearly invisible, and the given icon is then
     * set to 255, fully opaque.
     */
    public void bottomTypeChange(ImageView imageView, TextView textView) {
        ImgAttention.setAlpha(1);
        ImgSquare.setAlpha(1);
        ImgFirend.setAlpha(1);
        TextAttention.setTextColor(Color.argb(100, 96, 96, 96));
        TextFirend.setTextColor(Color.argb(100, 96, 96, 96));
        TextSquare.setTextColor(Color.argb(100, 96, 96, 96));
        textView.setTextColor(Color.argb(255, 0, 0, 0));
        TextAttention.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextFirend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        TextSquare.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        imageView.setAlpha(255);
    }

    private void initRefreshLayout() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The simulated click reaches bottomBtnClick through the listener set in initListener, so
        // it only has an effect once that listener is registered.
        llSquare.performClick();

    }

    @Override
    public void initData() {
        super.initData();
        // A limit of 2 keeps both neighbours of the current page, so with three pages all of them
        // stay instantiated while swiping.
        vpContent.setOffscreenPageLimit(2);
        // This order decides the page indices used by bottomBtnClick and onPageScrolled: 0
        // attention, 1 square, 2 friend.
        mFragmentList.add(FragmentFactory.getInstance().getTabAttentionFragment());
        mFragmentList.add(FragmentFactory.getInstance().getTabSquareFragment());
        mFragmentList.add(FragmentFactory.getInstance().getFriendFragment());
        vpContent.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), mFragmentList));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through SquareFragment$$ViewBinder; the unbind in onDestroyView
        // clears them again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each pair moves linearly with positionOffset in opposite directions. At 0.25 the pairs
        // are 63/191, 24/72 and 38/116, so the left tab's text becomes argb(216, 24, 24, 24) and
        // the right tab's argb(138, 72, 72, 72). At offsets 0 and 1 these match the selected and
        // unselected colours set by bottomTypeChange.
        int diaphaneity_one = (int) (255 * positionOffset);
        int diaphaneity_two = (int) (255 * (1 - positionOffset));
        int textcolor_one = (int) (96 * positionOffset);
        int textcolor_two = (int) (96 * (1 - positionOffset));
        int alpha_one = (int) (155 * positionOffset);
        int alpha_two = (int) (155 * (1 - positionOffset));
        Typeface typeFaceNORMAL = Typeface.defaultFromStyle(Typeface.NORMAL);
        Typeface typeFaceBOLD = Typeface.defaultFromStyle(Typeface.BOLD);

        // position is the left page of the visible pair, so case 0 blends Attention into Square
        // and case 1 blends Square into Friend; no case matches 2, the last page.
        switch (position) {
            case 0:
                ImgAttention.setAlpha(diaphaneity_two);
                ImgSquare.setAlpha(diaphaneity_one);
                TextAttention.setTextColor(Color.argb(100 + alpha_two, textcolor_one, textcolor_one, textcolor_one));
                TextSquare.setTextColor(Color.argb(100 + alpha_one, textcolor_two, textcolor_two, textcolor_two));
                // Bold switches at the midpoint; at exactly 0.5 neither comparison holds, so both
                // tabs are drawn in normal weight.
                TextAttention.setTypeface(positionOffset < 0.5 ? typeFaceBOLD : Typeface.defaultFromStyle(Typeface.NORMAL));
                TextSquare.setTypeface(positionOffset > 0.5 ? typeFaceBOLD : Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                ImgSquare.setAlpha(diaphaneity_two);
                ImgFirend.setAlpha(diaphaneity_one);
                TextSquare.setTextColor(Color.argb(100 + alpha_two, textcolor_one, textcolor_one, textcolor_one));
                TextFirend.setTextColor(Color.argb(100 + alpha_one, textcolor_two, textcolor_two, textcolor_two));
                TextSquare.setTypeface(positionOffset < 0.5 ? typeFaceBOLD : typeFaceNORMAL);
                TextFirend.setTypeface(positionOffset > 0.5 ? typeFaceBOLD : typeFaceNORMAL);
                break;
        }


    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
