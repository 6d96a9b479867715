/*
 * Lets the user review and remove their profile labels and open a screen that adds new ones.
 * Labels come from the user-center JSON-RPC call into list, and showLabels builds a TagFlowLayout
 * adapter over that list, so each fetch ends by rebuilding the adapter. Tapping a tag's delete
 * icon moves that label from list into removelist on screen only. Nothing reaches the server until
 * the save text is tapped, which sends removelist through DeleteLabel and then closes the screen.
 * Every request uses the same envelope: jsonrpc 2.0, a fixed id, a method name and MyApp.Token.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.AddLabel;
import com.bq.intouchandroid.model.data.PersonalData;
import com.bq.intouchandroid.model.data.label;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LabelTitleActivity extends BaseActivity {
    @Bind(R.id.addlabel)
    TextView AddLabel;
    @Bind(R.id.select_text)
    TextView selectText;
    /**
     * Recreated by each showLabels call; the delete handler reads this field at click time, so it
     * always notifies the adapter that is current.
     */
    TagAdapter tagAdapter;
    /**
     * Labels currently shown; replaced by getPersonData and shrunk by delete clicks.
     */
    List<label> list = new ArrayList<>();
    /**
     * Labels removed on screen and waiting for the save tap; nothing here clears it, so a refetch
     * after adding a label puts removed labels back into list while they stay queued here.
     */
    List<label> removelist = new ArrayList<>();
    private TagFlowLayout  mFlowLayout;
    /**
     * Request code for the add-label screen; onActivityResult compares this value with the
     * returned result code, so the child has to finish with it as its result to trigger a refetch.
     */
    public static final int AddLabelCode = 2001;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_labeltitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        // getPersonData is asynchronous, so showLabels first renders the still-empty list; the
        // response callback calls showLabels again with the fetched labels.
        getPersonData();
        showLabels();
        // The toolbar's select_text view is shown here as the save action.
        selectText.setVisibility(View.VISIBLE);
        selectText.setText("保存");
        mToolbarTitle.setText("加标签");
    }

    @Override
    public void initListener() {
        super.initListener();
        AddLabel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivityForResult(new Intent(LabelTitleActivity.this, AddNewLabelActivity.class), AddLabelCode);
                                        }
                                    }
        );
        selectText.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              // With no pending removals save just closes;
                                              // otherwise closing waits for the delete response.
                                              if (removelist.size() > 0) {
                                                  DeleteLabel(removelist);
                                              } else {
                                                  finish();
                                              }
                                          }
                                      }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any request that returns AddLabelCode triggers a
        // full reload that replaces list.
        if (resultCode == AddLabelCode) {
            getPersonData();
        }
    }

    private void showLabels() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout = findViewById(R.id.flowlayout1);
        // Each call makes a new adapter over the same list instance, and setting it on the layout
        // redraws the tags from list's current contents.
        tagAdapter = new TagAdapter<label>(list) {
            @Override
            public View getView(FlowLayout parent, final int position, final label item) {
                View view = mInflater.inflate(R.layout.tv, mFlowLayout, false);
                final TextView textView = view.findViewById(R.id.textconnet);
                ImageView imageView = view.findViewById(R.id.label_delete);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the index at the time this view was built; notifyDataChanged
                        // rebuilds every tag view, so the next click uses fresh indices.
                        list.remove(position);
                        // Deletion is deferred: the label is only queued here and sent when save
                        // is tapped.
                        removelist.add(item);
                        tagAdapter.notifyDataChanged();
                    }
                });
                textView.setText(item.getName());
                return view;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * 添加一个标签
     *
     * @param label
     */
    public void AddLabelTO(String label) {
        // A JSONException leaves param partly filled, yet the request is still built and sent from
        // whatever was added.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.AddLabel");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("name", label);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks ignore the outcome, so the caller gets no signal of success or failure
        // and the shown list is not refreshed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<AddLabel> call = ApiRetrofit.getInstance().mApi.AddLabel(requestBody);

        call.enqueue(new Callback<AddLabel>() {
            @Override
            public void onResponse(Call<AddLabel> call, Response<AddLabel> response) {

            }

            @Override
            public void onFailure(Call<AddLabel> call, Throwable t) {
            }
        });
    }

    /**
     * 获取个人中心数据
     */
    public void getPersonData() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            // MyApp.userinfo has to be set before this runs; the request asks for the current
            // user's own center info.
            params.put("userId", MyApp.userinfo.getId());
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<PersonalData> call = ApiRetrofit.getInstance().mApi.GetPersonData(requestBody);

        call.enqueue(new Callback<PersonalData>() {
            @Override
            public void onResponse(Call<PersonalData> call, Response<PersonalData> response) {
                PersonalData personalData = response.body();
                if (personalData == null || personalData.getResult() == null) {
                    Log.d("WWW", "error");
                    return;
                }
                // Each pass clears and refills list with the whole server list, so after the loop
                // list equals the server's labels; when the server returns no labels the loop
                // never runs and the previous contents stay.
                for (int i = 0; i < personalData.getResult().getLabelList().size(); i++) {
                    list.clear();
                    list.addAll(personalData.getResult().getLabelList());
                }
                showLabels();
            }

            @Override
            public void onFailure(Call<PersonalData> call, Throwable t) {
                Log.d("WWW", "error");
            }
        });


    }

    /**
     * 删除标签
     *
     */
    public void DeleteLabel(List<label> list) {
        // The parameter list shadows the activity's field; the save button passes removelist,
        // whose label ids are sent as labelIdList.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.DeleteLabel");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i).getId());
            }
            params.put("labelIdList", jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<AddLabel> call = ApiRetrofit.getInstance().mApi.DeleteLabel(requestBody);

        call.enqueue(new Callback<AddLabel>() {
            @Override
            public void onResponse(Call<AddLabel> call, Response<AddLabel> response) {
                AddLabel addLabel = response.body();
                // The screen closes when the body is missing, when the server reports success, or
                // on network failure; only an explicit false result keeps it open with the
                // removals still queued.
                if (addLabel == null || addLabel.isResult()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AddLabel> call, Throwable t) {
                finish();
            }
        });
    }
}
