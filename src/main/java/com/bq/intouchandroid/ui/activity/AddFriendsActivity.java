/*
 * Lets the user look up another user from the text in the query box and send that user a contact
 * request. The keyboard's search action calls GetEasemobMessage, which posts a JSON-RPC request.
 * On the main thread it refills EasemobMessageLists with the user returned and switches between
 * the list and the empty-state background. initListener dereferences the adapter that initView
 * creates over that same list, so initView has to run first. itemClick reads the tapped row back
 * out of the list by the position stored in the view's tag.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//搜索并添加好友
public class AddFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener, EasemobMessageAdapter.InnerItemOnclickListener {
    @Bind(R.id.rl_myattention)
    RecyclerView rlMyattention;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;
    @Bind(R.id.query)
    EditText query;
    EasemobMessageAdapter easemobMessageAdapter;
    /**
     * The adapter is built from this list in initView. Search replies clear and refill it in place
     * and then call notifyDataSetChanged, instead of assigning a new list.
     */
    protected List<EasemobMessage> EasemobMessageLists=new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_friends;
    }

    /**
     * Builds a JSON-RPC 2.0 envelope holding the id, the version, the method name and the session
     * token read from MyApp.Token. The typed phone text goes under params.value, and the whole
     * object is sent as an application/json body.
     */
    public void GetEasemobMessage(String phone){
        JSONObject param =new JSONObject();
        try {
            param.put("id","1232");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxUser.GetEasemobMessage");
            param.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("value", phone);
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // The request runs on the io scheduler and the reply is handled on the Android main
        // thread, so the handler can touch views. Errors go to loginError.
        ApiRetrofit.getInstance().mApi.GetEasemobMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // A non-null reply replaces the earlier search result with the user it found,
                    // if any.
                    if (dataResponse != null) {
                        EasemobMessageLists.clear();
                        // The reply carries one user object, not a list, so after each reply the
                        // list holds either zero entries or one.
                        if (dataResponse.getResult() != null) EasemobMessageLists.add(dataResponse.getResult());
                        easemobMessageAdapter.notifyDataSetChanged();
                        // With no user, the list is hidden and lack_background is shown. Otherwise
                        // it is the reverse, so exactly one of the two is visible after each
                        // non-null reply.
                        if (EasemobMessageLists.size() == 0) {
                            rlMyattention.setVisibility(View.GONE);
                            lackBackground.setVisibility(View.VISIBLE);
                        } else {
                            rlMyattention.setVisibility(View.VISIBLE);
                            lackBackground.setVisibility(View.GONE);
                        }
                    }
                }, this::loginError);
    }

    private void loginError(Throwable throwable) {

    }

    @Override
    public void initView() {
        super.initView();
            rlMyattention.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.VERTICAL, false));
            rlMyattention.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.gray3)));
            // The adapter receives EasemobMessageLists itself, which GetEasemobMessage later
            // clears and refills.
            easemobMessageAdapter = new EasemobMessageAdapter(EasemobMessageLists);
            rlMyattention.setItemAnimator(new DefaultItemAnimator());
            rlMyattention.setAdapter(easemobMessageAdapter);
            mToolbarTitle.setText("搜索");
    }

    @Override
    public void initListener() {
        super.initListener();
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup. The text is sent as typed,
                // untrimmed, and is sent even when empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    GetEasemobMessage(query.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        // Registers this activity so taps on views inside a row reach itemClick.
        easemobMessageAdapter.setOnInnerItemOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void itemClick(View v) {
        // The row position comes from the tapped view's tag. A null tag fails the Integer
        // unboxing, and a tag of another type fails the cast.
        int position = (Integer) v.getTag();
        LogUtils.d("内部item----->");
        // Only the tv_square_isattention view in a row sends a request. Taps on other inner views
        // are only logged.
        if(v.getId() == R.id.tv_square_isattention) {
            try {
                // Sends a contact request to the row's Easemob user id with an empty reason. The
                // toast appears only if addContact returns without throwing, and a
                // HyphenateException is just printed.
                EMClient.getInstance().contactManager().addContact(EasemobMessageLists.get(position).getEasemobUserId(), "");
                showToast("已发送");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

}
