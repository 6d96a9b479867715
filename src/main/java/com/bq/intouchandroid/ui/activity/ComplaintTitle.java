/*
 * Feedback screen: the send button reads the text field and posts it as the content of a
 * Suggestion JSON-RPC 2.0 request carrying the session token. The request is queued with
 * Retrofit's Call.enqueue. Any response closes the screen after a toast, while a failure keeps it
 * open.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.SimpleBack;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintTitle extends BaseActivity implements View.OnClickListener {
    private EditText complaintText;
    private Button sendcomplaint;
    private  String content;
    @Override
    public void initView() {
        super.initView();
        setupViews();
        mToolbarTitle.setText("投诉");
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complaint;
    }

    private void setupViews(){
        complaintText = findViewById(R.id.complaintext);
        sendcomplaint = findViewById(R.id.sendComplaint);
        sendcomplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // The text is sent as is, so an empty field still produces a request with an
                 // empty content string.
                 content = complaintText.getText().toString();
                Suggestion(content);
            }
        });


    }
    private void  Suggestion(String content){
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.Suggestion");
            param.put("token", MyApp.Token);

            JSONObject params = new JSONObject();
            params.put("content",content);
            param.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Call<SimpleBack> call = ApiRetrofit.getInstance().mApi.Suggestion(
                requestBody);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so the toast and finish run on the UI thread.
        call.enqueue(new retrofit2.Callback<SimpleBack>() {
            @Override
            public void onResponse(Call<SimpleBack> call, Response<SimpleBack> response) {
                    Toast.makeText(ComplaintTitle.this,"发送成功",Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(Call<SimpleBack>call, Throwable t) {

            }
        });


    }

    @Override
    public void onClick(View v) {

        v.getId();
    }

}
