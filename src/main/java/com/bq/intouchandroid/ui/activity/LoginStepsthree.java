/*
 * Profile step of sign-up: the user types a nickname, picks a birthday from a date dialog and
 * chooses a sex with two images. The data are then posted to the server, and LoginStepsfour opens
 * on success. The sex choice lives in a static flag that the two image listeners set and that
 * changeImage reads to swap the selected and plain icons. The submit listener turns the flag into
 * a sex string and the date label into a timestamp before calling personInformation, which sends
 * MyApp.Token as it stands.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Information;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.UIUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginStepsthree extends BaseActivity {

    @Bind(R.id.loginthree_male)
    ImageView LoginThreemale;
    @Bind(R.id.loginthree_female)
    ImageView Loginthreefemale;
    @Bind(R.id.loginthree_click)
    TextView LoginThreeclick;
    @Bind(R.id.Loginthree_Nickname)
    EditText nickname;
    @Bind(R.id.loginthree_next)
    ImageView next;
    @Bind(R.id.yourdate)
    TextView yourdate;
    @Bind(R.id.data_input)
    AutoRelativeLayout dataInput;
    String token;

    /**
     * Static, so the chosen sex is shared by every instance of this activity and kept for the life
     * of the process; it starts as male.
     */
    private static boolean male = true;
    private Calendar cal;
    /**
     * Filled by getDate with today's year, zero-based month and day of month.
     */
    private int year, month, day;
    private static final String DIALOG_DATE = "DialogDate";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_stepsthree;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        immersiveNotificationBar(this, Color.parseColor("#FFFFFFFF"));
        // Draws the icons for the current value of male, which may be a choice left over from an
        // earlier instance.
        changeImage();
    }

    // 获取当前的年月日
    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        Log.i("wxy", "year" + year);
        // Calendar.MONTH is zero-based: January is 0, so a date in March stores 2.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sends the nickname, birthday and sex with the token from MyApp.Token. hideWaitingDialog
     * runs on both outcomes, and step four opens only when the result is true.
     */
    public void personInformation(String name, String birthday, String sex) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.PerfectPersonInformation");
            // The token is read from MyApp.Token at call time.
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            params.put("nickName", name);
            params.put("birthday", birthday);
            params.put("sex", sex);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<Information> call = ApiRetrofit.getInstance().mApi.PerfectInformation(body);
        call.enqueue(new Callback<Information>() {
            @Override
            public void onResponse(Call<Information> call, Response<Information> response) {
                hideWaitingDialog();
                Information information = response.body();
                // A null body and a false result both count as failure and leave the user here
                // with no message.
                boolean result = information != null && information.isResult();
                if (result) {
                    jumpToActivity(LoginStepsfour.class);
                }
            }

            @Override
            public void onFailure(Call<Information> call, Throwable t) {
                hideWaitingDialog();
            }
        });
    }

    @Override
    public void initListener() {
        dataInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so adding 1 shows March as 3; month
                        // and day are not zero-padded, for example 1990-3-5.
                        yourdate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                };
                // The dialog opens at 1990, month index 1 (February), day 1 on every tap, not at
                // the date already in the label; the theme argument 0 selects the default theme.
                DatePickerDialog dialog = new DatePickerDialog(LoginStepsthree.this,
                        0, listener, 1990, 1, 1);
                dialog.show();
            }
        });
        LoginThreeclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = nickname.getText().toString().trim();
                // An empty or all-whitespace nickname shows a toast and sends nothing.
                if (((null != name) && !name.isEmpty())) {
                    String sex;
                    // The sex is sent as one of two fixed strings chosen by the static flag.
                    if (!male) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    // The label is sent as shown, so the birthday is whatever the date picker last
                    // wrote there.
                    String ymd = yourdate.getText().toString();
                    showWaitingDialog("正在上传信息");
                    // For a label of 1990-3-5, the birthday sent is "1990-3-5T00:00:00".
                    personInformation(name, ymd + "T00:00:00", sex);
                } else {
                    UIUtils.showToast("请先输入昵称");
                }
            }
        });
        LoginThreemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice updates the static flag first and then redraws both icons.
                male = true;
                changeImage();
            }
        });
        Loginthreefemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                male = false;
                changeImage();
            }
        });

    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    /**
     * Exactly one icon shows its selected image: male_selected with female, or male with
     * female_selected.
     */
    public void changeImage() {
        if (male) {
            LoginThreemale.setImageResource(R.mipmap.male_selected);
            Loginthreefemale.setImageResource(R.mipmap.female);
        } else {
            LoginThreemale.setImageResource(R.mipmap.male);
            Loginthreefemale.setImageResource(R.mipmap.female_selected);
        }
    }
}
