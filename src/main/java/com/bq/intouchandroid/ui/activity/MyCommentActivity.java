/*
 * Lists the user's comments. initView attaches a vertical RecyclerView with dividers to
 * Commentarylists, initData fetches the first page, and tapping a row fetches that comment's
 * information item and opens InformationActivity. Both requests are RxJava calls that run on the
 * io scheduler and deliver results on the main thread. The fetched item reaches the Handler as a
 * GotoFormation message, and the Handler builds the intent. An empty list swaps the RecyclerView
 * for lackBackground.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.MyCommentAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.MyCommentary;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.widget.RecycleViewDivider;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCommentActivity extends BaseActivity {
    @Bind(R.id.rl_mycomment)
    RecyclerView rlMycomment;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;

    /**
     * The adapter and the click listener share this list object. Adapter positions index into it,
     * so any change must be followed by notifyDataSetChanged.
     */
    ArrayList<MyCommentary> Commentarylists=new ArrayList<>();

    private MyCommentAdapter myCommentAdapter;

    /**
     * Message code that the handler checks before opening the detail screen.
     */
    public static final int GotoFormation=10001;

    /**
     * Created while the activity is constructed, so the handler uses that thread's looper. msg.obj
     * must be a Square, or the cast fails.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==GotoFormation){
                // The intent is built with the application context but started from this activity.
                // The Square travels as a Serializable extra under "informationid".
                Intent intent =new Intent(MyApp.getContext(),InformationActivity.class);
                Square square = (Square) msg.obj;
                Bundle mbundle=new Bundle();
                mbundle.putSerializable("informationid", square);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        rlMycomment.setLayoutManager(new LinearLayoutManager(MyApp.getContext(),LinearLayoutManager.VERTICAL,false));
        rlMycomment.addItemDecoration(new RecycleViewDivider(MyApp.getContext(), LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.linegray)));
        // The adapter holds Commentarylists itself, so rows appended in the fetch appear once
        // notifyDataSetChanged runs.
        myCommentAdapter=new MyCommentAdapter(Commentarylists);
        rlMycomment.setItemAnimator(new DefaultItemAnimator());
        rlMycomment.setAdapter(myCommentAdapter);
        mToolbarTitle.setText("评论");
    }

    @Override
    public void initData() {
        super.initData();
        GetFindAllNewsCommentary();
    }

    @Override
    public void initListener() {
        super.initListener();
        // myCommentAdapter is created in initView, so initView must have run before this.
        myCommentAdapter.setOnItemClickListener(new MyCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row position indexes Commentarylists. Its information id is sent to
                // GetInformationByID.
                GotoinformationActivity(Commentarylists.get(position).getInformationID());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_comment;
    }

    /**
     * Requests page 1 with 10 items per page. The loop fills typeList with [1, 2, 3], and the
     * token is the one that LoginStepstwo stored in MyApp.Token.
     */
    public void GetFindAllNewsCommentary() {
        JSONObject param=new JSONObject();
        try {
            param.put("id","1232");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxUser.GetFindAllNewsCommentary");
            param.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i=1;i<4;i++){
                jsonArray.put(i);
            }
            params.put("typeList",jsonArray);
            params.put("page",1);
            params.put("pageSize",10);
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetFindAllNewsCommentary(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Results are appended to the existing list, not swapped in.
                    Commentarylists.addAll(dataResponse.getResult());
                    myCommentAdapter.notifyDataSetChanged();
                    // The check runs after appending, so a first page with zero results shows
                    // lackBackground and hides the list.
                    if(Commentarylists.size()==0){
                        rlMycomment.setVisibility(View.GONE);
                        lackBackground.setVisibility(View.VISIBLE);
                    }else {
                        rlMycomment.setVisibility(View.VISIBLE);
                        lackBackground.setVisibility(View.GONE);
                    }

                }, this::loginError);
    }
    private void loginError(Throwable throwable) {
    }

    /**
     * Fetches the full item for an id and hands it to the handler, which opens
     * InformationActivity.
     */
    private void GotoinformationActivity(String id) {
        //设置请求参数
        JSONObject param=new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxInformation.GetInformationByID");
            param.put("token",MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("informationId",id);
            param.put("params",params);
        } catch (
                JSONException e)
        {
            e.printStackTrace();
        }
        //设置请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),param.toString());

        ApiRetrofit.getInstance().mApi.GetInformationByID(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // An error reply (the post was deleted meanwhile) has no post to open.
                    if (dataResponse.getResult() == null) return;
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message msg=Message.obtain();
                    msg.what=GotoFormation;//交给handler跳转到资讯详情
                    msg.obj=dataResponse.getResult();
                    handler.sendMessage(msg);
                }, this::loginError);
    }

}
