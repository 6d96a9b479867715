/*
 * Shows the message screen: a frame holding a conversation list plus four bar buttons that each
 * open their own activity. onCreateView inflates the layout from provideContentViewId through the
 * base class and binds the annotated views. initListener then puts the list fragment into
 * message_frame and routes all four buttons to onClick, so it needs those fields already bound.
 * onDestroyView unbinds them.
 */
package com.bq.intouchandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.activity.MyCommentActivity;
import com.bq.intouchandroid.ui.activity.MyFriendActivity;
import com.bq.intouchandroid.ui.activity.MyMessageActivity;
import com.bq.intouchandroid.ui.activity.MyattentionActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zhy.autolayout.AutoLinearLayout;

public class MessageFragment extends BaseFragment implements View.OnClickListener {


    EaseConversationListFragment conversationListFragment;

    @Override
    public void initListener() {
        super.initListener();
        conversationListFragment = new EaseConversationListFragment();
        myEaseListFragment = new MyEaseListFragment();
        // replace() swaps out any fragment already in message_frame rather than stacking another
        // on top. The list lives in this fragment's own manager, so it goes with this view.
        getChildFragmentManager().beginTransaction().replace(R.id.message_frame, myEaseListFragment).commit();
        mesBarAttention.setOnClickListener(this::onClick);
        mesBarFriend.setOnClickListener(this::onClick);
        mesComment.setOnClickListener(this::onClick);
        mesBarMessage.setOnClickListener(this::onClick);

    }

    MyEaseListFragment myEaseListFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Bind(R.id.mes_bar_attention)
    AutoLinearLayout mesBarAttention;
    @Bind(R.id.mes_bar_friend)
    AutoLinearLayout mesBarFriend;
    @Bind(R.id.mes_comment)
    AutoLinearLayout mesComment;
    @Bind(R.id.mes_bar_message)
    AutoLinearLayout mesBarMessage;
    @Bind(R.id.message_frame)
    FrameLayout messageFrame;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the five view fields to null, so they are not held once the view is gone;
        // they stay null until onCreateView binds them again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the attention case puts anything in the bundle, type 1 as an int extra; the other
        // cases start their activity with no extras.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The braces keep this case's intent local, so it does not clash with the intent
            // declared in the friend case below.
            case R.id.mes_bar_attention: {
                bundle.putInt("type", 1);
                Intent intent = new Intent(getActivity(), MyattentionActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.mes_bar_friend:
                Intent intent = new Intent(getActivity(), MyFriendActivity.class);
                getActivity().startActivity(intent);
                break;
            // This reuses the intent variable declared in the friend case, since the whole switch
            // body is one scope; it is assigned here before use.
            case R.id.mes_comment:
                intent = new Intent(getActivity(), MyCommentActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.mes_bar_message: {
                intent = new Intent(getActivity(), MyMessageActivity.class);
                getActivity().startActivity(intent);
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding right after fills the @Bind fields before
        // initListener or onClick reads them.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void init() {
        super.init();
    }
}
