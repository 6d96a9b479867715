/*
 * Final login step in which the user picks one photo, which is uploaded to Alibaba Cloud OSS and
 * then registered with the server before the question screen opens. Picking stores the chosen
 * image in imagelist under a random .png key. The next button copies that list, and ossUpload
 * drains the copy one file at a time through chained async puts. When the copy is empty, a Handler
 * message returns control to the main thread, where UploadPhoto sends the JSON-RPC UploadPhoto
 * call built from imagelist. On success it records ISFirstLogin and opens QuestionActivity.
 */
package com.bq.intouchandroid.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.bq.intouchandroid.model.data.SimpleBack;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.PictureSelectorUtil;
import com.bq.intouchandroid.util.UIUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginStepsfour extends BaseActivity {

    /**
     * This bucket is used both for the OSS put and in the server's photo record, so the two always
     * agree.
     */
    private final String mBucket = "intouchbucket";

    private String mRegion = "";
    private String imgEndpoint = "http://img-cn-hangzhou.aliyuncs.com";
    private OSS ossService;
    /**
     * Message code that ossUpload posts once every queued picture has been handled.
     */
    public static final int UpImageSuccess = 200;
    @Bind(R.id.loginfour_next)
    TextView LoginFouurnext;
    @Bind(R.id.picture1)
    ImageView picture1;
    @Bind(R.id.bar)
    ProgressBar bar;

    @Bind(R.id.output_info)
    TextView outputinfo;
    /**
     * Holds at most one picture: onActivityResult adds the first pick and replaces index 0 on
     * later picks.
     */
    private ArrayList<PictureInformation> imagelist = new ArrayList<>(); //待上传的图片
    /**
     * Working copy consumed by ossUpload; kept separate so imagelist survives for UploadPhoto.
     */
    private List<PictureInformation> uppicture = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so UploadPhoto and its dialog handling run
     * there whatever thread ossUpload finished on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UpImageSuccess:   //图片全部上传完成后提交图片信息
                    UploadPhoto();
                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_stepsfour;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        immersiveNotificationBar(LoginStepsfour.this, Color.parseColor("#FFFFFFFF"));
        // The client is built once here and reused by every ossUpload call.
        ossService = initOSS(AppConst.OSS_ENDPOINT, mBucket);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result gets a fresh UUID name such as "<uuid>.png", used as both the OSS key and
        // the file name, so each pick uploads under a new object name.
        UUID uuid = UUID.randomUUID();
        String uuidname = uuid.toString() + ".png";
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used.
            LocalMedia media = selectList.get(0);
            if (media != null) {
                new PictureInformation(uuidname, mBucket, uuidname, media.getPath());  // intouchbucket  默认的bucketName
                // Keeps imagelist at one entry: the first pick adds it, later picks overwrite it.
                if (imagelist.size() < 1) {
                    imagelist.add(new PictureInformation(uuidname, mBucket, uuidname, media.getPath()));
                } else {
                    imagelist.set(0, new PictureInformation(uuidname, mBucket, uuidname, media.getPath()));
                }
                // Previews the local file only; nothing is uploaded until next is tapped.
                Glide.with(LoginStepsfour.this).load(media.getPath()).into(picture1);
            }
        }
    }

    @Override
    public void initListener() {

        picture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil(LoginStepsfour.this);
                pictureSelectorUtil.choose(1, 1);
            }
        });

        LoginFouurnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the upload chain until a picture has been picked.
                if (imagelist.size() < 1) {
                    UIUtils.showToast("请先上传一张照片");
                } else {
                    showWaitingDialog("正在上传图片");
                    uppicture.clear();   //避免 图片数量 叠加
                    // The copy matters because ossUpload removes entries as they finish; draining
                    // imagelist itself would leave UploadPhoto nothing to read.
                    uppicture.addAll(imagelist);
                    ossUpload(uppicture); // 整个过程是  1 异步传输一张 2 成功 移除第一张 3 在异步传输  4 一直循环 直到数组空 这样可以判断 好进入下一步
                }

            }
        });

    }

    @Override
    public void init() {
        // Requests camera access with request code 100 when the screen initialises.
        PermissionGen.with(LoginStepsfour.this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.CAMERA
                )

                .request();
    }

    public OSS initOSS(String endpoint, String bucket) {
        String stsServer = AppConst.STS_SERVER_URL;
        // Temporary credentials are fetched from the STS server URL rather than configured here.
        OSSCredentialProvider mCredentialProvider = new OSSAuthCredentialsProvider(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSS mOss = new OSSClient(getApplicationContext(), endpoint, mCredentialProvider,conf);
        // Turns on the OSS SDK's own logging.
        OSSLog.enableLog();
        return mOss;
    }

    /**
     * 开启上传，直到图片被全部上传完成为止。
     */
    private void ossUpload(final List<PictureInformation> urls) {

        // Base case: an empty list means every entry was uploaded or skipped, so the handler is
        // told to submit the photo record.
        if (urls.size() <= 0) {
            LogUtils.d("success");
            Message msg = Message.obtain();
            msg.what = UpImageSuccess;
            handler.sendMessage(msg);
            return;
        }
        String url = urls.get(0).getPathName();
        // Entries with a null or empty path, such as those made by the three-argument
        // PictureInformation constructor, are dropped and the next one is tried.
        if (TextUtils.isEmpty(url)) {
            urls.remove(0);
            ossUpload(urls);
        } else {
            File file = new File(url);
            // A path that points to a missing file is also skipped rather than ending the chain.
            if (file == null || !file.exists()) {
                urls.remove(0);
                ossUpload(urls);
            } else {
                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(mBucket, urls.get(0).getKey(), url); //key  存在 OSS 上 图片标识

                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });

                // Recursion continues only from onSuccess, so uploads run strictly one after
                // another; with one picture the sequence is put, remove, empty list, handler
                // message.
                ossService.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        urls.remove(0); //上次成功后把图片移除
                        ossUpload(urls);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // On failure the chain stops: no handler message is sent and UploadPhoto
                        // never runs, and tapping next again recopies imagelist and restarts from
                        // the first entry.
                        hideWaitingDialog();
                        // 请求异常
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
            }
        }

    }

    private void UploadPhoto() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.UploadPhoto");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            JSONObject photo = new JSONObject();
            // The main photo fields come from the first entry, with its key repeated as FileName;
            // attrList below lists every entry, including that one.
            photo.put("Key", imagelist.get(0).Key);
            photo.put("BucketName", mBucket);
            photo.put("FileName", imagelist.get(0).Key);
            params.put("photo", photo);
            JSONArray jsonArray = new JSONArray();
            // Reads imagelist rather than uppicture, so entries skipped during upload are still
            // listed.
            for (int i = 0; i < imagelist.size(); i++) {
                JSONObject attr = new JSONObject();
                attr.put("Key", imagelist.get(i).getKey());
                attr.put("BucketName", imagelist.get(i).getBucketName());
                attr.put("FileName", imagelist.get(i).getFileName());
                jsonArray.put(attr);
            }
            params.put("attrList", jsonArray);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //该参数不同点是第一个参数 不是 application/x-www-form-urlencoded 而是  application/json ，
        // 适用于 @Body 这种 传到后台是json格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<SimpleBack> call = ApiRetrofit.getInstance().mApi.UploadPhoto(requestBody);

        call.enqueue(new Callback<SimpleBack>() {
            @Override
            public void onResponse(Call<SimpleBack> call, Response<SimpleBack> response) {
                hideWaitingDialog();
                // A missing body or a false result leaves the user here with the dialog already
                // closed.
                if (response.body() == null || !response.body().isResult()) {
                    Log.d("www", "failure");
                    return;
                }
                // commit writes synchronously, so the flag is stored before QuestionActivity
                // opens.
                SharedPreferences sharedPreferences =  getSharedPreferences("localToken",MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("ISFirstLogin",true);
                editor.commit();
                jumpToActivity(QuestionActivity.class);

            }

            @Override
            public void onFailure(Call<SimpleBack> call, Throwable t) {
                hideWaitingDialog();
                Log.d("www","failure");
            }
        });

    }


    /**
     * 图片上传文件信息
     */
    private class PictureInformation {
        /**
         * Key is the OSS object name and FileName the name reported to the server; PathName is the
         * local file that ossUpload reads.
         */
        private String Key;
        private String BucketName;
        private String FileName;
        private String PathName;

        /**
         * Leaves PathName null, so ossUpload skips such an entry instead of uploading it.
         */
        public PictureInformation(String Key, String BucketName, String FileName) {
            this.Key = Key;
            this.BucketName = BucketName;
            this.FileName = FileName;
        }

        public PictureInformation(String Key, String BucketName, String FileName, String PathName) {
            this.Key = Key;
            this.BucketName = BucketName;
            this.FileName = FileName;
            this.PathName = PathName;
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
    }

}
