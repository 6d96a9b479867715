/*
 * Shows the pending friend requests and lets the user accept them. initView sends the IM user ids
 * held in MyApp.namelist to the server and fills the list with the user info it returns. Tapping a
 * row's button calls AddFriend with that row's server user id. On a true result the row leaves the
 * list, its IM id leaves MyApp.namelist, and the IM invitation is accepted. Failed requests are
 * dropped silently by an empty loginError.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.EasemobMessageAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.EasemobMessage;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "新的朋友"
 */

public class NewFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener, EasemobMessageAdapter.InnerItemOnclickListener {
    @Bind(R.id.rl_myattention)
    RecyclerView rlMyattention;
    private EasemobMessageAdapter easemobMessageAdapter;
    /**
     * The adapter holds this same list, so it is edited in place and never reassigned.
     */
    protected List<EasemobMessage> EasemobMessageLists = new ArrayList<>();
    @Override
    public void init() {
        super.init();
    }
    @Override
    public void initView() {
        super.initView();
        rlMyattention.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));
        rlMyattention.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.gray3)));
        easemobMessageAdapter = new EasemobMessageAdapter(EasemobMessageLists);
        rlMyattention.setItemAnimator(new DefaultItemAnimator());
        rlMyattention.setAdapter(easemobMessageAdapter);
        // Called only after the adapter exists, because the response callback notifies it.
        GetUserInfoOfEasemob(MyApp.namelist);
        mToolbarTitle.setText("新的好友");
    }
    @Override
    public void initListener() {
        super.initListener();
        easemobMessageAdapter.setOnInnerItemOnClickListener(this);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_new_friends;
    }
    /**
     * The ids are copied in order into easemobUserIdList; an empty list sends an empty array.
     */
    public void GetUserInfoOfEasemob(List<String> conversationList) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserInfoOfEasemob");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<conversationList.size();i++){
                jsonArray.put(conversationList.get(i));
            }
            params.put("easemobUserIdList",jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetUserInfoOfEasemob(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                            // Each response replaces all rows rather than appending.
                            EasemobMessageLists.clear();
                            EasemobMessageLists.addAll(dataResponse.getResult());
                            easemobMessageAdapter.notifyDataSetChanged();
                }, this::loginError);
    }
    /**
     * Empty: a failed request leaves the list as it was and shows no message.
     */
    private void loginError(Throwable throwable) {
    }
    //添加为好友
    public void AddFriend(String id,int position) {
        // The tapped row itself, not its index: an earlier answer may shift the rows first.
        EasemobMessage row = EasemobMessageLists.get(position);
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.AddFriend");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            // friendId is the server user id from getUserId, not the IM id used later for
            // acceptInvitation.
            params.put("friendId",id);
            param.put("params", params);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.AddFriend(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // A false result keeps the row, the name list entry and the IM invitation
                    // untouched.
                    if (dataResponse.getResult()) {
                        showToast("添加成功");
                        // The tapped row is removed wherever it is now; a second answer for it finds
                        // it gone.
                        if (!EasemobMessageLists.remove(row)) return;
                        // Read from the captured row, so it belongs to the tapped user even if the
                        // rows have moved.
                        String easemobUserId = row.getEasemobUserId();
                        // initView sends MyApp.namelist, so dropping the id here keeps an accepted
                        // user out of later loads of this screen.
                        MyApp.namelist.remove(easemobUserId);
                        easemobMessageAdapter.notifyDataSetChanged();
                        try {
                            // The invitation is accepted under the inviter's IM id. A failure here
                            // is only logged, after the row is already gone.
                            EMClient.getInstance().contactManager().acceptInvitation(easemobUserId);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }, this::loginError);
    }
    /**
     * A no-op; rows are handled through the adapter's inner listener in itemClick.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void itemClick(View v) {
        // Needs the tag to be an Integer index into EasemobMessageLists at the moment of the tap.
        int position = (Integer) v.getTag();
        LogUtils.d("内部item----->");
        // Only the button adds the friend; taps on other inner views are ignored.
        if(v.getId()==R.id.tv_square_isattention){
            //添加为好友
            AddFriend(EasemobMessageLists.get(position).getUserId(),position);
        }
    }
}
