/*
 * A fragment that shows a score and a horizontal row of label strings, together with tiles that
 * each open another activity. initView reads the score and the label list from the fragment's
 * arguments, shows the score, and hands the list to labelListAdapter. initListener sends taps on
 * five tiles to their activities. getPersonData posts a JSON-RPC request for user centre info;
 * when a reply with a body comes back, it overwrites the score text. The views are bound by the
 * generated binder, so they must be set before initView or initListener touch them.
 */
package com.bq.intouchandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.PersonalData;
import com.bq.intouchandroid.ui.activity.InfluenceParticularsDetailActivity;
import com.bq.intouchandroid.ui.activity.LabelTitleActivity;
import com.bq.intouchandroid.ui.activity.MessagePublishActivity;
import com.bq.intouchandroid.ui.activity.MyQRcodeActivity;
import com.bq.intouchandroid.ui.activity.TitleActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.zhy.autolayout.AutoLinearLayout;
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

public class FragmentFunction extends BaseFragment {

    @Bind(R.id.a1)
    AutoLinearLayout autoLinearLayout;
    @Bind(R.id.functionlabel)
    AutoLinearLayout Functionlabel;
    @Bind(R.id.functionConsequenceScore)
    TextView ConsequenceScore;
    @Bind(R.id.publish_message)
    AutoLinearLayout publishMessage;
    @Bind(R.id.influence_button)
    AutoLinearLayout influenceButton;
    @Bind(R.id.Inviting_friends)
    AutoLinearLayout InvitingFriends;
    @Bind(R.id.FunctionAddlabel)
    RecyclerView FunctionAddlabel;
    /**
     * Holds the score read from the arguments; initView shows it once.
     */
    private String consequenceScore;
    /**
     * Replaced in initView by the list from the arguments. The adapter keeps a reference to that
     * list rather than a copy.
     */
    private ArrayList<String> labellist = new ArrayList<>();

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this fragment does its own network call and navigation.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_function;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds a JSON-RPC 2.0 request with a fixed id "123", the method name and the app token, and
     * puts the userId inside "params". This needs MyApp.userinfo to be set, or the getId call
     * fails.
     */
    public void getPersonData() {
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

        // The whole request object is sent as one application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        retrofit2.Call<PersonalData> call = ApiRetrofit.getInstance().mApi.GetPersonData(body);
        // enqueue returns at once; the score changes only later, when onResponse runs with a
        // non-null body.
        call.enqueue(new retrofit2.Callback<PersonalData>() {
            @Override
            public void onResponse(Call<PersonalData> call, Response<PersonalData> response) {
                PersonalData personalData = response.body();
                // A failed reply has no body and, as in onFailure, leaves the score as it is.
                if (personalData != null)
                    ConsequenceScore.setText(String.valueOf(personalData.getResult().getConsequenceScore()));


            }

            // A network failure is ignored, so the score keeps whatever text it already had.
            @Override
            public void onFailure(Call<PersonalData> call, Throwable t) {

            }
        });


    }


    @Override
    public void initListener() {
        influenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfluenceParticularsDetailActivity.class);
                // This tile starts its activity through the host activity, while the tiles below
                // use the fragment's own startActivity; either way a new screen opens with no
                // extras.
                getActivity().startActivity(intent);
            }
        });

        publishMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessagePublishActivity.class);
                getActivity().startActivity(intent);
            }
        });
        autoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The a1 tile opens TitleActivity.
                Intent intent = new Intent(getActivity(), TitleActivity.class);
                startActivity(intent);
            }
        });


        InvitingFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The invite tile opens MyQRcodeActivity.
                Intent intent = new Intent(getActivity(), MyQRcodeActivity.class);
                startActivity(intent);

            }
        });



        Functionlabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label tile opens LabelTitleActivity, the same screen that a tap on any label
                // in the list opens.
                Intent intent = new Intent(getActivity(), LabelTitleActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The arguments are read only while the fragment is added. If it is not, the score stays
        // null, so the text shows empty, and the list stays the initial empty one.
        if (isAdded()) {

            // These key spellings must match the ones the caller used when it filled the arguments
            // Bundle.
            consequenceScore = getArguments().getString("Scorebundel");
            labellist = getArguments().getStringArrayList("labelList");

        }
        ConsequenceScore.setText(consequenceScore);
        // A horizontal, non-reversed layout, so the labels run left to right in list order.
        FunctionAddlabel.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        labelListAdapter labelAdapter = new labelListAdapter(labellist);
        FunctionAddlabel.setItemAnimator(new DefaultItemAnimator());
        FunctionAddlabel.setAdapter(labelAdapter);



    }


    /**
     * Shows one item per string in the list. Tapping any item opens LabelTitleActivity with no
     * extras, whichever label it is.
     */
    public class labelListAdapter extends RecyclerView.Adapter<labelListAdapter.ViewHolder> {
        private List<String> mLabelList;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView labelname;
            private AutoRelativeLayout label_gb;

            public ViewHolder(View itemView) {
                super(itemView);
                labelname = itemView.findViewById(R.id.labelname);
                label_gb = itemView.findViewById(R.id.label_gb);
            }
        }

        public labelListAdapter(List<String> mLabelList) {
            this.mLabelList = mLabelList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with the parent so its layout params apply, but not attached,
            // because the RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lable_item_list, parent, false);
            labelListAdapter.ViewHolder viewHolder = new labelListAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position runs from 0 to getItemCount() minus one, so it always indexes inside
            // mLabelList.
            holder.labelname.setText(mLabelList.get(position));
            // A new listener is set on every bind, replacing the one a recycled holder had before.
            holder.label_gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LabelTitleActivity.class);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size live, so the count follows the shared list's current length.
            return mLabelList.size();
        }

    }
}
