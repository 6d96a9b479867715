/*
 * Lets the user create a label and hands its name back to the calling screen. Tapping the send
 * button trims the text, and if anything remains, AddLabelTO posts a JSON-RPC AddLabel request
 * carrying the session token. Only a reply whose isResult is true sets the result and finishes
 * this screen.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.AddLabel;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

//添加新标签
public class AddNewLabelActivity extends BaseActivity {
    @Bind(R.id.complaintext)
    EditText complaintext;
    @Bind(R.id.sendComplaint)
    Button sendComplaint;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_new_label;
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText("创建新标签");
    }

    @Override
    public void initListener() {
        super.initListener();
        sendComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored without a message. For example, "  " trims to
                // empty and nothing is sent.
                if(!complaintext.getText().toString().trim().isEmpty()) {
                    AddLabelTO(complaintext.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The name travels under params.name, with MyApp.Token as the token. Retrofit's enqueue sends
     * the request in the background and, on Android, delivers the callbacks on the main thread.
     */
    public void AddLabelTO(String label) {
        JSONObject param =new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxUserOperation.AddLabel");
            param.put("token", MyApp.Token);
            JSONObject params=new JSONObject();
            params.put("name", label);
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<AddLabel> call = ApiRetrofit.getInstance().mApi.AddLabel(body);
        call.enqueue(new retrofit2.Callback<AddLabel>() {
            @Override
            public void onResponse(Call<AddLabel> call, Response<AddLabel> response) {
                AddLabel addLabel = response.body();
                // A null body, as Retrofit gives for an unsuccessful HTTP status, counts as
                // failure, and so does isResult returning false. In both cases the screen stays
                // open.
                boolean isTrue = addLabel != null && addLabel.isResult();
                if(isTrue) {
                    Intent intent=new Intent();
                    // The name is read again from the text box when the reply arrives rather than
                    // taken from the label argument, so the trimmed current text is what goes
                    // back.
                    intent.putExtra("AddLabel",complaintext.getText().toString().trim());
                    // LabelTitleActivity.AddLabelCode is passed as the result code, so the caller
                    // has to match on that value to pick up the AddLabel extra.
                    setResult(LabelTitleActivity.AddLabelCode, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AddLabel> call, Throwable t) {

            }
        });
    }
}
