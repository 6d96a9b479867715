/*
 * Lets the user report another user by picking a reason. The target's id arrives as the USERID
 * extra; one request fills the header with that user's photo and name, another fills a two-column
 * grid with the reasons, and the button sends the chosen reason. All three calls post a JSON-RPC
 * 2.0 envelope carrying a method name, the session token from MyApp.Token and a params object.
 * They run on the io scheduler and deliver results on the main thread. The reasons list is filled
 * in place after being handed to the adapter, and a successful report closes the screen.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.ComplaintAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Complaint;
import com.bq.intouchandroid.model.data.UserCenterInfo;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplaintPeppleActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.complain_button)
    TextView complainButton;
    @Bind(R.id.head_icon)
    CircleImageView headIcon;
    @Bind(R.id.namecontent)
    TextView namecontent;

    private ComplaintAdapter complaintAdapter;
    private List<Complaint> complaints = new ArrayList<>();
    /**
     * Id of the user being reported, read in initData; it serves both as the header lookup key and
     * as the userId sent with the report.
     */
    private String id;
    private UserCenterInfo userid;

    @Override
    public void initView() {
        super.initView();

        // Span count 2 lays the reasons out in two columns; the same layout manager is also passed
        // to the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApp.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        complaintAdapter = new ComplaintAdapter(complaints, gridLayoutManager);
        recyclerView.setAdapter(complaintAdapter);
        complainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent until the adapter reports a selection; selectpostion is then
                // used as an index into complaints, and that element's id becomes the reasonId.
                if (complaintAdapter.isselect()) {
                    ComplaintToUser(id, complaints.get(complaintAdapter.selectpostion()).getId());
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // getExtras() must return a bundle here, so the activity has to be started with extras
        // holding USERID. The two requests below run independently and may finish in either order.
        id = getIntent().getExtras().getString("USERID");
        GetUserCenterInfo(id);
        GetComplaint();


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complaint_pepple;
    }

    public void GetComplaint() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxBasic.GetComplaint");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            param.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.GetComplaint(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // A null or empty result leaves the grid as it was; otherwise the reasons are
                    // appended to whatever the list already holds.
                    if (dataResponse.getResult() != null && dataResponse.getResult().size() > 0) {

                        complaints.addAll(dataResponse.getResult());
                        complaintAdapter.notifyDataSetChanged();
                    }
                }, this::loginError);
    }

    public void ComplaintToUser(String userid, String reasonId) {

        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.JoinBlack");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("userId", userid);
            params.put("reasonId", reasonId);
            param.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.ComplaintToUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // Only a true result shows the toast and closes the screen; any other result
                    // keeps the screen open with the selection intact.
                    if (dataResponse.getResult() == true) {

                        UIUtils.showToast("已举报");
                        finish();
                    }
                }, this::loginError);

    }

    /**
     * Error handler for all three requests; it ignores the throwable, so a failed request leaves
     * the screen unchanged.
     */
    private void loginError(Throwable throwable) {
    }

    public void GetUserCenterInfo(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("userId", id);
            param.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.GetUserCenterInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    if (dataResponse.getResult() != null) {

                        // Glide.with(this) ties the image load to this activity's lifecycle.
                        Glide.with(this).load(dataResponse.getResult().getPhoto()).into(headIcon);
                        namecontent.setText("对 " + dataResponse.getResult().getName() + " " + "进行举报");
                    }
                }, this::loginError);
    }
}
