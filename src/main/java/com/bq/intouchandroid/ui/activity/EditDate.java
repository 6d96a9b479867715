/*
 * Profile-editing screen that loads the signed-in user's profile, lets the user change name,
 * birthday, comment and up to six photos, uploads new photos to OSS and saves the profile.
 * initData builds the OSS client on a background thread and requests the profile. The response
 * fills the text views, the label strip and the photo slots, and records each loaded photo in both
 * picture and pictureChange. Picking a photo replaces or appends an entry in pictureChange that
 * carries a local path. Save diffs pictureChange against picture, uploads the remaining entries
 * one by one, then posts SAVEUSER so SaveUser sends the full form and closes the screen on
 * success.
 */
package com.bq.intouchandroid.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.PersonalData;
import com.bq.intouchandroid.model.data.SimpleBack;
import com.bq.intouchandroid.model.data.label;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.PictureSelectorUtil;
import com.bq.intouchandroid.util.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own click listener, so the photo slots, the text fields and the save button
 * all go through one onClick switch.
 */
public class EditDate extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.EditdatePhoto1)
    ImageView EditdatePhoto1;
    @Bind(R.id.EditdatePhoto2)
    ImageView EditdatePhoto2;
    @Bind(R.id.EditdatePhoto3)
    ImageView EditdatePhoto3;
    @Bind(R.id.EditdatePhoto4)
    ImageView EditdatePhoto4;
    @Bind(R.id.EditdatePhoto5)
    ImageView EditdatePhoto5;
    @Bind(R.id.EditdatePhoto6)
    ImageView EditdatePhoto6;
    @Bind(R.id.FunctionAddlabel)
    RecyclerView FunctionAddlabel;
    @Bind(R.id.editName)
    TextView editName;
    @Bind(R.id.editSex)
    TextView editSex;
    @Bind(R.id.editBirthday)
    TextView editBirthday;
    @Bind(R.id.editConstellation)
    TextView editConstellation;
    @Bind(R.id.editAge)
    TextView editAge;
    @Bind(R.id.editComment)
    TextView editComment;
    @Bind(R.id.editlayout_content)
    FrameLayout mContentLayout;
    private String[] sexArry = new String[]{"男", "女"};
    /**
     * Message code that the handler turns into a SaveUser call; ossUpload sends it once the upload
     * queue is empty.
     */
    public static final int SAVEUSER = 300;


    /**
     * One request code per photo slot, in slot order. onActivityResult relies on the codes being
     * consecutive, because it clamps a code to 501 plus the number of stored photos to pick the
     * slot.
     */
    public static final int CHOOSE_REQUEST_BY_ONE = 501;
    public static final int CHOOSE_REQUEST_BY_TWO = 502;
    public static final int CHOOSE_REQUEST_BY_THREE = 503;
    public static final int CHOOSE_REQUEST_BY_FOUR = 504;
    public static final int CHOOSE_REQUEST_BY_FIVE = 505;
    public static final int CHOOSE_REQUEST_BY_SIX = 506;
    /**
     * Photo URLs as loaded from the server; only the first six decide which slots get an image.
     */
    private ArrayList<String> pictureList=new ArrayList<>();
    /**
     * Receives the local paths of images returned with the picker's default request code.
     */
    private ArrayList<String> pictureChangeList=new ArrayList<>();
    /**
     * Photos as loaded from the server, kept unchanged so that the save step can tell which
     * entries in pictureChange are new.
     */
    private ArrayList<PictureInformation> picture = new ArrayList<>();
    /**
     * Working photo list in slot order: index 0 is slot 1 and is also sent as the profile photo.
     * Entries picked on this screen carry a local path, and loaded entries do not.
     */
    private ArrayList<PictureInformation> pictureChange = new ArrayList<>();
    RelativeLayout editbiaoti;
    @Bind(R.id.select_text)
    TextView selectText;
    private PictureInformation photokey;
    /**
     * Upload queue filled on save; ossUpload removes entries from its front as it goes.
     */
    private List<PictureInformation> uppicture = new ArrayList<>();
    private String mRegion="";
    private String hometown;// 载入的家乡，保存时原样送回
    private String imgEndpoint = "http://img-cn-hangzhou.aliyuncs.com";
    private List<ImageView> photoList;
    /**
     * Bucket used for uploads and recorded as the BucketName of every PictureInformation.
     */
    private final String mBucket = "intouchbucket";
    // 在移动端建议使用STS的方式初始化OSSClient
    private OSS ossService;
    private String pk1,pk2,pk3,pk4,pk5,pk6;// 拼接后的OSS图片key
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The toolbar's select_text view is reused as the save button.
     */
    @Override
    public void initView() {
        super.initView();
        selectText.setVisibility(View.VISIBLE);
        selectText.setText("保存");
        mToolbarTitle.setText("编辑资料");

    }

    /**
     * The OSS client is built on a separate thread while the profile request runs asynchronously,
     * so neither step waits on the other.
     */
    @Override
    public void initData() {
        super.initData();
        Runnable networkTask = new Runnable() {
            @Override
            public void run() {
                ossService = initOSS(AppConst.OSS_ENDPOINT, mBucket);
            }
        };
        new Thread(networkTask).start();
        getPersonData();//获取数据

    }

    /**
     * Taps on editAge reach onClick but match no case there, so they do nothing; editSex gets no
     * listener.
     */
    @Override
    public void initListener() {
        super.initListener();
        EditdatePhoto1.setOnClickListener(this::onClick);
        EditdatePhoto2.setOnClickListener(this::onClick);
        EditdatePhoto3.setOnClickListener(this::onClick);
        EditdatePhoto4.setOnClickListener(this::onClick);
        EditdatePhoto5.setOnClickListener(this::onClick);
        EditdatePhoto6.setOnClickListener(this::onClick);
        editBirthday.setOnClickListener(this::onClick);
        editComment.setOnClickListener(this::onClick);
        editAge.setOnClickListener(this::onClick);
        editName.setOnClickListener(this::onClick);
        selectText.setOnClickListener(this::onClick);
    }

    /**
     * No presenter is used; this screen calls the API and OSS directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit;
    }

    /**
     * The Handler comes from the no-argument constructor, so it is bound to the looper of the
     * thread that constructs the activity, the main thread. SaveUser therefore runs there,
     * whichever thread finished the last upload.
     */
    public EditDate() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SAVEUSER) {
                    SaveUser();
                }
            }
        };
    }

    //获取数据
    public void getPersonData() {
        // Builds a JSON-RPC 2.0 envelope with the session token and, as params, the current user's
        // id; SaveUser builds the same envelope shape.
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetUserCenterInfo");
            param.put("token", MyApp.Token);
            JSONObject userParam = new JSONObject();
            userParam.put("userId", MyApp.userinfo.getId());
            param.put("params", userParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is posted as application/json. enqueue runs the call asynchronously, and on
        // Android Retrofit delivers the callback on the main thread, so the views below can be
        // updated directly.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<PersonalData> call = ApiRetrofit.getInstance().mApi.GetPersonData(requestBody);
        call.enqueue(new retrofit2.Callback<PersonalData>() {
            @Override
            public void onResponse(Call<PersonalData> call, Response<PersonalData> response) {
                PersonalData personalData = response.body();
                // A missing body or result goes through onFailure with a null throwable, which
                // shows a toast and closes the screen.
                if (personalData == null || personalData.getResult() == null) {
                    onFailure(call, null);
                    return;
                }
                hometown = personalData.getResult().getHometown();
                editName.setText(personalData.getResult().getName());
                editSex.setText(personalData.getResult().getSex());
                editBirthday.setText(personalData.getResult().getBirthday());
                editConstellation.setText(personalData.getResult().getConstellation());
                editAge.setText(String.valueOf(personalData.getResult().getAge()));
                // An empty comment leaves editComment with whatever text the layout gives it.
                if(!personalData.getResult().getComment().equals("")){
                    editComment.setText(personalData.getResult().getComment());
                }
                pictureList = personalData.getResult().getPictureList();
                pictureChangeList = personalData.getResult().getPictureList();
                String photoUrl=personalData.getResult().getPhoto().toString();
                // The key is the last path segment of the photo URL: a URL ending in /a/b.png
                // gives b.png.
                pk1 = photoUrl.substring(photoUrl.lastIndexOf("/") + 1);
                photokey = new PictureInformation(pk1,mBucket,pk1);
                // Labels are shown read-only in a horizontal list.
                FunctionAddlabel.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
                labelListAdapter labelAdapter = new labelListAdapter(personalData.getResult().getLabelList());
                FunctionAddlabel.setItemAnimator(new DefaultItemAnimator());
                FunctionAddlabel.setAdapter(labelAdapter);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                // Each loaded URL becomes an entry whose key and file name are its last path
                // segment and whose path is null, which ossUpload treats as nothing to upload.
                for(int i=0;i<personalData.getResult().getPictureList().size();i++){
                    String pictureUrl=(personalData.getResult().getPictureList().get(i));
                    String  pictureKey = pictureUrl.substring(pictureUrl.lastIndexOf("/") + 1);
                    PictureInformation pictureInformation = new PictureInformation(pictureKey,mBucket,pictureKey);
                    picture.add(pictureInformation);
                }
                // pictureChange starts with the same entries as picture. Slots the user never
                // touches keep their loaded entry, and removeAll drops those entries from the
                // upload queue on save.
                pictureChange.addAll(picture);
                // Slots are filled in order from the URL list. With three URLs only slots 1 to 3
                // get an image, and the others keep their layout content.
                if (pictureList.size() > 0) {
                    Glide.with(EditDate.this).load(pictureList.get(0)).apply(options).into(EditdatePhoto1);
                }
                if (pictureList.size()> 1) {
                    Glide.with(EditDate.this).load(pictureList.get(1)).apply(options).into(EditdatePhoto2);
                }
                if (pictureList.size()> 2) {
                    Glide.with(EditDate.this).load(pictureList.get(2)).apply(options).into(EditdatePhoto3);
                }
                if (pictureList.size()> 3) {
                    Glide.with(EditDate.this).load(pictureList.get(3)).apply(options).into(EditdatePhoto4);
                }
                if (pictureList.size()> 4) {
                    Glide.with(EditDate.this).load(pictureList.get(4)).apply(options).into(EditdatePhoto5);
                }
                if (pictureList.size()> 5) {
                    Glide.with(EditDate.this).load(pictureList.get(5)).apply(options).into(EditdatePhoto6);
                }
            }
            @Override
            public void onFailure(Call<PersonalData> call, Throwable t) {
                // 资料没有载入时不能保存（会把空表单存上去）
                UIUtils.showToast("加载失败");
                finish();
            }
        });
    }

    /**
     * Receives the picker's result, where requestCode tells which photo slot was tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new random name ending in .png is made on every result. It is used both as the OSS
        // object key and as the file name sent to the server.
        UUID uuid = UUID.randomUUID();
        String uuidname = uuid.toString()+".png";
        // 188：图片选择器的默认请求码
        if(requestCode!=188) {
            // 照片按顺序保存：空位之后的格子换成第一个空位
            requestCode = Math.min(requestCode, CHOOSE_REQUEST_BY_ONE + pictureChange.size());
            // Example: with two photos stored, tapping slot 5 gives min(505, 503) = 503. The image
            // then goes to slot 3 and is appended at index 2, because the list has fewer than
            // three entries.
            switch (requestCode) {
                case CHOOSE_REQUEST_BY_ONE:
                    // A result other than OK, such as a cancelled picker, leaves the list and the
                    // slot unchanged.
                    if (resultCode == RESULT_OK) {
                        // Only the first selection is read, since every slot opens the picker with
                        // a count of 1.
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        // With fewer entries than the slot number the image is appended; otherwise
                        // it replaces the entry at the slot's index. The clamp above makes the
                        // append land at exactly the next free index.
                        if(pictureChange.size()<1) {
                            pictureChange.add(new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }else{
                            pictureChange.set(0,new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }
                        // The slot shows the local file at once, but nothing is uploaded until
                        // save.
                        Glide.with(this)
                                .load(media.getPath())
                                .into(EditdatePhoto1);
                        EditdatePhoto1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    break;
                case CHOOSE_REQUEST_BY_TWO:
                    if (resultCode == RESULT_OK) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if(pictureChange.size()<2) {
                            pictureChange.add(new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }else{
                            pictureChange.set(1,new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }
                        Glide.with(this)
                                .load(media.getPath())
                                .into(EditdatePhoto2);
                        EditdatePhoto2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    break;
                case CHOOSE_REQUEST_BY_THREE:
                    if (resultCode == RESULT_OK) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if(pictureChange.size()<3) {
                            pictureChange.add(new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }else{
                            pictureChange.set(2,new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }
                        Glide.with(this)
                                .load(media.getPath())
                                .into(EditdatePhoto3);
                        EditdatePhoto3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    break;
                case CHOOSE_REQUEST_BY_FOUR:
                    if (resultCode == RESULT_OK) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if(pictureChange.size()<4) {
                            pictureChange.add(new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }else{
                            pictureChange.set(3,new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }
                        Glide.with(this)
                                .load(media.getPath())
                                .into(EditdatePhoto4);
                        EditdatePhoto4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    break;
                case CHOOSE_REQUEST_BY_FIVE:
                    if (resultCode == RESULT_OK) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if(pictureChange.size()<5) {
                            pictureChange.add(new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }else{
                            pictureChange.set(4,new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }Glide.with(this)
                                .load(media.getPath())
                                .into(EditdatePhoto5);
                        EditdatePhoto5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    break;
                case CHOOSE_REQUEST_BY_SIX:
                    if (resultCode == RESULT_OK) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if(pictureChange.size()<6) {
                            pictureChange.add(new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }else{
                            pictureChange.set(5,new PictureInformation(uuidname,mBucket,uuidname,media.getPath()));
                        }
                        Glide.with(this)
                                .load(media.getPath())
                                .into(EditdatePhoto6);
                        EditdatePhoto6.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    break;
                default:
                    break;
            }

        }else {
            // This path goes to pictureChangeList, not pictureChange, so it is neither queued for
            // upload nor included in the saved photo list; the image is still shown in slot 1.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            LocalMedia media =result.get(0);
            if(pictureChangeList!=null) {
                pictureChangeList.add(media.getPath());
            }
            Glide.with(this)
                    .load(media.getPath())
                    .into(EditdatePhoto1);
            EditdatePhoto1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    /**
     * Sends the whole form. It is called only through the handler, after the upload chain has
     * emptied its queue.
     */
    private void SaveUser() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.SaveUser");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            // The first photo entry doubles as the profile photo; with no photos the photo field
            // is left out.
            if (pictureChange.size() > 0) {
                JSONObject photo = new JSONObject();
                photo.put("Key", pictureChange.get(0).getKey());
                photo.put("BucketName", pictureChange.get(0).getBucketName());
                photo.put("FileName", pictureChange.get(0).getFileName());
                params.put("photo", photo);
            }
            JSONArray jsonArray = new JSONArray();
            // attrList carries every entry in slot order, loaded and new alike, each described by
            // key, bucket and file name.
            for(int i=0;i<pictureChange.size();i++) {
                JSONObject attr = new JSONObject();
                attr.put("Key", pictureChange.get(i).getKey());
                attr.put("BucketName", pictureChange.get(i).getBucketName());
                attr.put("FileName", pictureChange.get(i).getFileName());
                jsonArray.put(attr);
            }
            params.put("attrList", jsonArray);
            // Values are read back from the views, so whatever the dialogs wrote is what gets
            // saved.
            params.put("name", editName.getText().toString());
            params.put("sex", editSex.getText().toString());
            params.put("birthday", editBirthday.getText().toString());
            params.put("comment", editComment.getText().toString());
            params.put("hometown", hometown);

            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<SimpleBack> call = ApiRetrofit.getInstance().mApi.SaveUser(requestBody);
        call.enqueue(new retrofit2.Callback<SimpleBack>() {
            @Override
            public void onResponse(Call<SimpleBack> call, Response<SimpleBack> response) {
                hideWaitingDialog();
                // A missing or false result, like a network failure below, only hides the waiting
                // dialog and keeps the screen open for another attempt.
                if (response.body() == null || !response.body().isResult()) {
                    return;
                }
                finish();
            }

            @Override
            public void onFailure(Call<SimpleBack> call, Throwable t) {
                hideWaitingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each photo slot opens the picker for one image with that slot's request code, and the
        // result comes back in onActivityResult.
        switch (v.getId()) {
            case R.id.EditdatePhoto1:
                PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil(EditDate.this);
                pictureSelectorUtil.choose(1, CHOOSE_REQUEST_BY_ONE);
                break;
            case R.id.EditdatePhoto2:
                PictureSelectorUtil pictureSelectorUtil1 = new PictureSelectorUtil(EditDate.this);
                pictureSelectorUtil1.choose(1, CHOOSE_REQUEST_BY_TWO);
                break;
            case R.id.EditdatePhoto3:
                PictureSelectorUtil pictureSelectorUtil2 = new PictureSelectorUtil(EditDate.this);
                pictureSelectorUtil2.choose(1, CHOOSE_REQUEST_BY_THREE);
                break;
            case R.id.EditdatePhoto4:
                PictureSelectorUtil pictureSelectorUtil3 = new PictureSelectorUtil(EditDate.this);
                pictureSelectorUtil3.choose(1, CHOOSE_REQUEST_BY_FOUR);
                break;
            case R.id.EditdatePhoto5:
                PictureSelectorUtil pictureSelectorUtil4 = new PictureSelectorUtil(EditDate.this);
                pictureSelectorUtil4.choose(1, CHOOSE_REQUEST_BY_FIVE);
                break;
            case R.id.EditdatePhoto6:
                PictureSelectorUtil pictureSelectorUtil5 = new PictureSelectorUtil(EditDate.this);
                pictureSelectorUtil5.choose(1, CHOOSE_REQUEST_BY_SIX);
                break;
            case R.id.editName:
                // The dialog only changes editName's text; nothing is sent until save.
                final EditText input = new EditText(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("输入姓名").setView(input)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString();
                        editName.setText(name);
                    }
                });
                builder.show();
                break;
            case R.id.editBirthday:
                // The text is read as yyyy-MM-dd by fixed positions: characters 0 to 3 are the
                // year, 5 to 6 the month and 8 to 9 the day. A non-empty value therefore needs at
                // least ten characters, and an empty one starts the picker at a fixed default.
                String date = editBirthday.getText().toString();
                String year, month, day;
                if (date.equals("")) {
                    year = "1997";
                    month = "03";
                    day = "01";
                } else {
                    year = date.substring(0, 4);
                    month = date.substring(5, 7);
                    day = date.substring(8, 10);
                }
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    // Example: picker month 0 with day 5 is written as month 01 and day 05. This
                    // matches the month minus 1 applied when the dialog is opened, so the value
                    // parses the same way next time.
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // 补零，保持 yyyy-MM-dd 格式以便再次解析
                        editBirthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                };
                // DatePickerDialog 的月份从0开始
                DatePickerDialog dialog = new DatePickerDialog(this, 0, listener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                dialog.show();
                break;
            case R.id.editComment:
                // The comment dialog follows the same pattern as the name dialog and writes into
                // editComment.
                final EditText inputt = new EditText(this);
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setTitle("输入个性签名").setView(inputt)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = inputt.getText().toString();
                        editComment.setText(name);
                    }
                });
                build.show();
                break;
            // Only entries that equal no loaded entry stay in the queue, which in practice are the
            // photos picked on this screen. They are uploaded in order before the form is saved.
            case R.id.select_text:
                showWaitingDialog("正中上传资料");
                uppicture.addAll(pictureChange);
                uppicture.removeAll(picture);
                ossUpload(uppicture);//上传图片
                break;
        }
    }

    /**
     * Credentials come from the STS server URL through OSSAuthCredentialsProvider, and the client
     * is built with the application context.
     */
    public OSS initOSS(String endpoint, String bucket) {
        String stsServer = AppConst.STS_SERVER_URL;
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);
        //该配置类如果不设置，会有默认配置，具体可看该类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // Turns on the OSS SDK's own logging.
        OSSLog.enableLog();
        return oss;
    }

    // 逐个上传本地新选的图片，全部完成后保存资料
    private void ossUpload(List<PictureInformation> urls){
        // An empty queue means every upload finished or nothing needed uploading, so the save is
        // handed to the handler.
        if(urls.size()<=0){
            LogUtils.d("success");
            Message message= Message.obtain();
            message.what=SAVEUSER;
            handler.sendMessage(message);
            return;
        }
        String url=urls.get(0).getPathName();
        // Entries without a local path are photos loaded from the server; they are dropped and the
        // next entry is tried.
        if(TextUtils.isEmpty(url)){
            urls.remove(0);
            ossUpload(urls);
            return;
        }
        File file=new File(url);
        if(file!=null&&file.exists()){
            // The object name in the bucket is the entry's key, the same value SaveUser sends, so
            // the saved profile refers to the uploaded file.
            PutObjectRequest put=new PutObjectRequest(mBucket,urls.get(0).getKey(),url);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            ossService.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The head is removed and the next upload started only after this one
                    // succeeds, so uploads run one at a time in slot order.
                    urls.remove(0);
                    ossUpload(urls);
                }
                // On failure the chain stops: the waiting dialog closes, SAVEUSER is not sent, and
                // the remaining entries stay in the queue.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    hideWaitingDialog();
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }else {
            // A path whose file does not exist is skipped, like an empty path.
            urls.remove(0);
            ossUpload(urls);
        }
    }


    /**
     * Read-only adapter that shows each label's name in one row of lable_item_list; it keeps the
     * list it is given and reads it on every bind.
     */
    public class labelListAdapter extends RecyclerView.Adapter<labelListAdapter.ViewHolder> {
        private List<label> mLabelList;

        public labelListAdapter(List<label> labelList) {
            mLabelList = labelList;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lable_item_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.labelname.setText(mLabelList.get(position).getName());

        }

        @Override
        public int getItemCount() {
            return mLabelList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView labelname;
            private AutoRelativeLayout label_gb;

            public ViewHolder(View itemView) {
                super(itemView);
                labelname = itemView.findViewById(R.id.labelname);
                label_gb = itemView.findViewById(R.id.label_gb);

            }
        }
    }


    /**
     * 图片类
     */

    private class PictureInformation {
        /**
         * Key is the OSS object name, and BucketName and FileName are sent to the server with it.
         * PathName is the local file to upload and is null for photos loaded from the server.
         */
        private String Key;
        private String BucketName;
        private String FileName;
        private String PathName;

        public PictureInformation(String key, String bucketName, String fileName) {
            Key = key;
            BucketName = bucketName;
            FileName = fileName;
        }
        public PictureInformation(String key, String bucketName, String fileName,String pathName) {
            Key = key;
            BucketName = bucketName;
            FileName = fileName;
            PathName = pathName;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getBucketName() {
            return BucketName;
        }

        public void setBucketName(String bucketName) {
            BucketName = bucketName;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getPathName() {
            return PathName;
        }

        public void setPathName(String pathName) {
            PathName = pathName;
        }
        /**
         * All four fields are compared null-safely, PathName included. A newly picked entry, with
         * its random key and local path, therefore never equals a loaded one and survives
         * removeAll on save.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PictureInformation that = (PictureInformation) o;
            if (Key != null ? !Key.equals(that.Key) : that.Key != null) return false;
            if (BucketName != null ? !BucketName.equals(that.BucketName) : that.BucketName != null)
                return false;
            if (FileName != null ? !FileName.equals(that.FileName) : that.FileName != null)
                return false;
            return PathName != null ? PathName.equals(that.PathName) : that.PathName == null;
        }

        /**
         * Combines the same four fields with a multiplier of 31, counting null as 0, which keeps
         * the hash consistent with equals.
         */
        @Override
        public int hashCode() {
            int result = Key != null ? Key.hashCode() : 0;
            result = 31 * result + (BucketName != null ? BucketName.hashCode() : 0);
            result = 31 * result + (FileName != null ? FileName.hashCode() : 0);
            result = 31 * result + (PathName != null ? PathName.hashCode() : 0);
            return result;
        }
    }
}
