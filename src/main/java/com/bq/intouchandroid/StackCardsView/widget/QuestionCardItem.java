/*
 * Shows one two-option question as a stack card and sends the chosen answer to the server. Tapping
 * either option row stores that option's id and the question id in the item's fields and swaps the
 * two icon backgrounds. Both buttons read those fields and call UserQuestionAnswer, which posts a
 * JSON-RPC request off the main thread. On a successful result it increments
 * AppConst.QUESTION_NUMBER and then either opens MainActivity or tells the registered
 * InnerItemOnclickListener to move on. The listener must be set before a "next" answer can
 * succeed.
 */
package com.bq.intouchandroid.StackCardsView.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Question;
import com.bq.intouchandroid.model.response.ResponseOfFollow;
import com.bq.intouchandroid.ui.activity.MainActivity;
import com.bq.intouchandroid.util.UIUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionCardItem extends BaseCardItem {
    private static final String TAG = "ImageCardItem";
    private Question question;
    /**
     * Both stay null until an option row is tapped. They live on the item rather than the view, so
     * a selection survives a later getView call.
     */
    private String questionId, optionId;

    public QuestionCardItem(Context context, Question question) {
        super(context);
        this.question = question;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // convertView is ignored, and every call inflates a fresh layout with a new holder.
        final View view = View.inflate(mContext, R.layout.item_questioncard, null);
        final ViewHolder vh = new ViewHolder();
        vh.relativeLayoutA = view.findViewById(R.id.First_line);
        vh.relativeLayoutB = view.findViewById(R.id.Two_line);
        vh.questionbuttonconfirm = view.findViewById(R.id.question_button_confirm);
        vh.question_button_Next = view.findViewById(R.id.question_button_Next);
        vh.question_title = view.findViewById(R.id.question_title);
        vh.First_icon = view.findViewById(R.id.First_icon);
        vh.Two_icon = view.findViewById(R.id.Two_icon);
        vh.first_text = view.findViewById(R.id.first_text);
        vh.two_text = view.findViewById(R.id.two_text);

        // The confirm button's label depends on how many answers have succeeded so far. The
        // counter is raised only in UserQuestionAnswer, so the first label is used for counts 0
        // and 1.
        if (AppConst.QUESTION_NUMBER<2){
           vh.questionbuttonconfirm.setText("结束回答");
        }else {
           vh.questionbuttonconfirm.setText("确认");
        }
        vh.question_title.setText(question.getQuestionName());
        // Indexes 0 and 1 are read directly, so the question must carry at least two options. Any
        // options past the second are never shown.
        vh.first_text.setText(question.getQuestionOptionList().get(0).getOptionName());
        vh.two_text.setText(question.getQuestionOptionList().get(1).getOptionName());


        vh.relativeLayoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionId = question.getQuestionOptionList().get(0).getOptionId();
                questionId = question.getQuestionId();
                // The selected row's icon gets the pressed oval and the other row's icon gets the
                // normal oval, so only one option looks selected.
                vh.First_icon.setBackgroundResource(R.drawable.shapepressoval);
                vh.Two_icon.setBackgroundResource(R.drawable.shapenormamoval);
            }
        });

        vh.relativeLayoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionId = question.getQuestionOptionList().get(1).getOptionId();
                questionId = question.getQuestionId();
                vh.First_icon.setBackgroundResource(R.drawable.shapenormamoval);
                vh.Two_icon.setBackgroundResource(R.drawable.shapepressoval);
            }
        });

        vh.questionbuttonconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a tapped option, nothing is sent and only a toast is shown. The true
                // flag makes a successful answer end the flow instead of advancing.
                if (optionId != null && questionId != null) {
                    UserQuestionAnswer(optionId, questionId,true);
                } else {
                    UIUtils.showToast("请选择一个答案");
                }
            }
        });
        vh.question_button_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionId != null && questionId != null) {
                    UserQuestionAnswer(optionId, questionId,false);
                } else {
                    UIUtils.showToast("请选择一个答案");
                }
            }
        });

        return view;
    }

    //带选题答案题目答案请求
    public void UserQuestionAnswer(String optionId, String questionId,boolean isfinsh) {
        JSONObject param = new JSONObject();
        // Builds a JSON-RPC 2.0 envelope whose params hold a one-element
        // questionOptionMessageList. A JSONException is only printed, so the request is still sent
        // with whatever fields were added before it.
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.UserQuestionAnswerList");
            param.put("token", MyApp.Token);
            JSONArray jsonArray = new JSONArray();
            JSONObject answer = new JSONObject();
            answer.put("OptionID", optionId);
            answer.put("QuestionID", questionId);
            jsonArray.put(answer);
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("questionOptionMessageList", jsonArray);
            param.put("params", paramsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, param.toString());
        Observable<ResponseOfFollow> observable = ApiRetrofit.getInstance().mApi.UserQuestionAnswer(requestBody);

        // The request runs on the io scheduler and the callbacks run on the main thread. A reply
        // whose result is false does nothing, and errors go to loginError.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dataResponse -> {
            if (dataResponse.getResult()) {
                AppConst.QUESTION_NUMBER++;
                if (isfinsh){
                    // FLAG_ACTIVITY_NEW_TASK is set because the start goes through the application
                    // context, not an activity.
                    Intent intent = new Intent(MyApp.getContext(),MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                    // Finishes the most recently added entry in MyApp.activities. This expects the
                    // list to hold at least one activity.
                    MyApp.activities.get(MyApp.activities.size()-1).finish();
                }else {
                    // mListener is not null-checked here, so setOnInnerItemOnClickListener must be
                    // called before a non-finishing answer succeeds.
                    mListener.itemClick();
                }
            }
        }, this::loginError);


    }

    private void loginError(Throwable throwable) {
    }

    private InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    public interface InnerItemOnclickListener {
        void itemClick();
    }

    /**
     * Only groups view references for the click listeners in getView. It is not stored as a view
     * tag and is never reused.
     */
    public static class ViewHolder {
        AutoRelativeLayout relativeLayoutA, relativeLayoutB;
        TextView questionbuttonconfirm, question_button_Next, question_title, First_icon, Two_icon, first_text, two_text;
    }
}
