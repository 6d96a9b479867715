/*
 * Screen for composing and publishing a post made of text, images or a video, a visibility choice
 * and a list of friends to mention. Media returned with request code 188 lands in haslist through
 * onActivityResult, and a recorded video lands in videolist through videoPathCall; visibility and
 * friends come back from two child activities. Pressing publish uploads the media one file at a
 * time to an object storage bucket, using an OSS client built on a background thread in initData,
 * and collects the generated keys in uuidlist. When uploading ends, an OSS callback posts to
 * handler, which calls MessagePublish to send a JSON-RPC request listing those keys as
 * attachments.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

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
import com.bq.intouchandroid.adapter.FabAdapter;
import com.bq.intouchandroid.adapter.FabVoideAdapter;
import com.bq.intouchandroid.adapter.SelectFriendimageListAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.PictureSelectorUtil;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.MyGridView;
import com.bq.intouchandroid.widget.dialog.ShareBottomDialog;
import com.bq.intouchandroid.widget.dialog.VideoInputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 发布消息
 */

public class MessagePublishActivity extends BaseActivity implements View.OnClickListener,VideoInputDialog.VideoCall {

    @Bind(R.id.add)
    RelativeLayout add;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.grid_content)
    MyGridView gridContent;
    @Bind(R.id.ibAddMenu)
    ImageButton ibAddMenu;
    @Bind(R.id.ibToolbarMore)
    ImageButton ibToolbarMore;
    @Bind(R.id.llToolbarAddFriend)
    AutoLinearLayout llToolbarAddFriend;
    @Bind(R.id.tvToolbarAddFriend)
    TextView tvToolbarAddFriend;
    @Bind(R.id.select_type_button)
    AutoRelativeLayout selectTypeButton;
    @Bind(R.id.select_myfriend_button)
    AutoRelativeLayout selectMyfriendButton;
    @Bind(R.id.message_exit_button)
    ImageView messageExitButton;
    @Bind(R.id.message_publish_button)
    TextView messagePublishButton;
    @Bind(R.id.GetLikelist)
    RecyclerView GetLikelist;
    ArrayList<String> picnames = new ArrayList<>();
    ArrayList<String> videonames = new ArrayList<>();
    ArrayList<String> bitmapnames = new ArrayList<>();
    public static final int PublishMessage = 100;
    public static final int PublishVideoMessage = 101;
    /**
     * Every item picked or shot, in pick order. New results are appended rather than replacing
     * earlier ones. This list drives the grid and is the source that publish uploads from.
     */
    private List<LocalMedia> haslist = new ArrayList<>();
    private List<LocalMedia> listvideo = new ArrayList<>();
    private List<LocalMedia> listpic = new ArrayList<>();
    /**
     * Paths delivered by the video recorder. The first entry is uploaded only when haslist is
     * empty at publish time.
     */
    private List<String> videolist = new ArrayList<>();
    /**
     * Object keys of the files uploaded for this post, filled as each upload starts.
     * MessagePublish turns each key into one AttachmentList entry.
     */
    private List<String> uuidlist = new ArrayList<>();
    // 获取或创建选择朋友的列表
    private ArrayList<String> photolist = new ArrayList<String>();
    /**
     * User ids matching the chosen friends, sent as ReminderUserIdList.
     */
    private ArrayList<String> IDlist = new ArrayList<String>();
    private SelectFriendimageListAdapter selectFriendimageListAdapter;
    private List<Bitmap> listbitmap = new ArrayList<>();
    private String imgEndpoint = "http://img-cn-hangzhou.aliyuncs.com";
    /**
     * Null until the background thread started in initData finishes initOSS; the upload methods
     * use it directly.
     */
    private OSS ossService;
    private final String mBucket = "intouchbucket";
    /**
     * MessageType label sent to the server. The publish click sets it from the first media item,
     * and the video branch of handler overwrites it.
     */
    private String type = "图片";
    /**
     * Visibility flag sent as IsPublic; it defaults to public and is replaced by the Whotype extra
     * returned from WhocanseeActivity.
     */
    private boolean ispublic = true;



    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        super.initView();
        // The adapter wraps photolist itself, so later in-place edits to that list only need
        // notifyDataSetChanged.
        selectFriendimageListAdapter = new SelectFriendimageListAdapter(photolist);
        GetLikelist.setItemAnimator(new DefaultItemAnimator());
        // Horizontal layout, so the chosen friends show as a single scrolling row.
        GetLikelist.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        GetLikelist.setAdapter(selectFriendimageListAdapter);

        // Re-evaluates the publish button on every edit; see MyTextWatcher.
        content.addTextChangedListener(new MyTextWatcher());

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        Runnable networkTask = new Runnable() {

            @Override
            public void run() {
                // initOSS runs here, off the main thread, so creating the credential provider and
                // client does not block startup.
                ossService = initOSS(AppConst.OSS_ENDPOINT, mBucket);

            }
        };
        new Thread(networkTask).start();
    }


    @Override
    public void initListener() {
        super.initListener();
        add.setOnClickListener(this);
        selectTypeButton.setOnClickListener(this);
        selectMyfriendButton.setOnClickListener(this);
        messageExitButton.setOnClickListener(this);
        messagePublishButton.setOnClickListener(this);
        // Publish starts disabled and greyed out until the watcher sees non-blank text.
        messagePublishButton.setBackgroundResource(R.drawable.unfabu_bg);
        messagePublishButton.setEnabled(false);
    }

    /**
     * Created during activity construction on the main thread, so messages posted from OSS
     * callback threads are handled on the UI thread, where MessagePublish can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by ossUpload once its queue is empty; type was already set by the publish
                // click.
                case PublishMessage:

                    MessagePublish(type, ispublic, "消息");
                    break;

                case PublishVideoMessage:
                    // Posted after uploadVideo succeeds; the recorded-video path never goes
                    // through the click's media check, so the label is forced here.
                    type = "视频";
                    MessagePublish(type, ispublic, "消息");
                    break;
            }
        }
    };

    /**
     * Bottom sheet with three sources: camera photo (result code 188), video recording (result
     * arrives in videoPathCall) and the album picker.
     */
    private void ShareBottomDialog() {
        new ShareBottomDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ShareBottomDialog.SheetItemColor.Blue,
                        new ShareBottomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PictureSelector.create(MessagePublishActivity.this).openCamera(PictureMimeType.ofImage()).forResult(188);
                            }
                        }).setCanceledOnTouchOutside(true).addSheetItem("拍视频", ShareBottomDialog.SheetItemColor.Blue,
                new ShareBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Passes this activity as the VideoCall, so the finished recording's path
                        // is delivered to videoPathCall.
                        VideoInputDialog.show(getSupportFragmentManager(), MessagePublishActivity.this,VideoInputDialog.Q720,MessagePublishActivity.this);
                    }
                }).setCanceledOnTouchOutside(true)
                .addSheetItem("从相册中选取", ShareBottomDialog.SheetItemColor.Blue,
                        new ShareBottomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                new PictureSelectorUtil(MessagePublishActivity.this);
                                PictureSelectorUtil.choose(true);
                            }
                        }).show();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_publish;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 188 is the camera request used above. Every other code is handled as a
        // child-activity result in the else branch.
        if (requestCode == 188) {

            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            for (int i = 0; i < list.size(); i++) {
                haslist.add(list.get(i));
                // The MIME type's prefix before the slash decides the kind; for example,
                // image/jpeg gives image and goes to listpic, while anything else goes to
                // listvideo.
                System.out.println("**type:" + list.get(i).getPictureType().split("/")[0]);
                if (list.get(i).getPictureType().split("/")[0].equals("image")) {
                    listpic.add(list.get(i));
                } else {
                    listvideo.add(list.get(i));
                }
            }
            if (!haslist.isEmpty()) {
                gridContent.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                // A new adapter is built on each result, over the full accumulated haslist.
                final FabAdapter adapter = new FabAdapter(this, haslist);
                gridContent.setAdapter(adapter);
                adapter.setRemoveListener(new FabAdapter.RemoveListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Removes the item from haslist itself, so it is also dropped from the
                        // upload made by a later publish.
                        haslist.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                gridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Kind is judged from the first item only. For instance, with three
                        // images, tapping position 3 (equal to the size) opens the source dialog,
                        // and tapping 1 previews image 1 among all of haslist.
                        if (position == 0 && haslist.size() == 0) {
                            ShareBottomDialog();
                        }
                        if (haslist.size() > 0 && haslist.get(0).getPictureType().split("/")[0].equals("image")) {
                            if (position == 8 || position == haslist.size()) {
                                ShareBottomDialog();
                            } else if (position == 7 && haslist.size() > 8) {
                                ShareBottomDialog();
                            } else {
                                if (haslist.get(position).getPictureType().split("/")[0].equals("image")) {
                                    PictureSelector.create(MessagePublishActivity.this)
                                            .externalPicturePreview(position, haslist);

                                } else {
                                    PictureSelector.create(MessagePublishActivity.this).externalPictureVideo(haslist.get(position).getPath());
                                }
                            }

                        }
                    }
                });
            }

        } else {
            // 选择区域
            switch (requestCode) {
                case StartforType:
                    if (data != null) {
                        // Only applied when the child returned data; backing out leaves the
                        // previous choice in place.
                        ispublic = data.getBooleanExtra("Whotype", true);
                    }
                    break;

                case StartforFriend:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The returned names and ids replace the previous selection instead of
                        // adding to it.
                        photolist.clear();
                        photolist.addAll(bundle.getStringArrayList("selectnamelist"));
                        IDlist.clear();
                        IDlist.addAll(bundle.getStringArrayList("selectnIDlist"));
                        selectFriendimageListAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public static final int StartforType = 201;
    public static final int StartforFriend = 202;

    @OnTouch(R.id.GetLikelist)
    public boolean onRvTouch(View view, MotionEvent event) {
        // A tap on the friend row reopens friend selection. Returning false leaves the event
        // unconsumed, so the RecyclerView can still scroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectMyfriendButton.performClick();
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add:
                ShareBottomDialog();
                break;
            case R.id.select_type_button: // 选择权限
                intent.setClass(this, WhocanseeActivity.class);
                startActivityForResult(intent, StartforType);
                break;
            case R.id.select_myfriend_button:// 选择好友
                intent.setClass(this, SelectFriendActivity.class);
                startActivityForResult(intent, StartforFriend);
                break;

            case R.id.message_exit_button:
                this.finish();
                break;
            case R.id.message_publish_button:

                // The waiting dialog stays up through the whole chain; it is hidden by loginError,
                // by the server response, or by an upload's onFailure.
                showWaitingDialog("正在上传图片");
                if (haslist.size() > 0) {
                    // Example: with a first item of type video/mp4, the prefix is video, so type
                    // becomes the video label; with no media at all, the text label is used.
                    if (haslist.get(0).getPictureType().split("/")[0].equals("image")) {
                        type = "图片";
                    } else {
                        type = "视频";
                    }
                } else {
                    type = "文字";
                }
                // Only one path runs. Picked media is uploaded first, the recorded video only when
                // no media was picked, and a text-only post is sent straight away.
                if (haslist.size() > 0) {
                    uploadFiles(haslist);
                } else {
                    if (videolist.size() > 0) {
                        uploadVideo(videolist.get(0));
                    } else {
                        MessagePublish(type, ispublic, "消息");
                    }
                }

                break;
            default:
                break;
        }
    }


    public void MessagePublish(String MessageType, boolean IsPublic, String InformationCategory) {
        showWaitingDialog("马上回来");
        // Builds a JSON-RPC 2.0 envelope. The method, token and a params object wrap the message.
        final JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUserOperation.MessagePublish");
            param.put("token", MyApp.Token);

            JSONObject message = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Each uploaded key is sent as both Key and FileName under the same bucket used for
            // the upload.
            for (int k = 0; k < uuidlist.size(); k++) {
                JSONObject attachment = new JSONObject();
                attachment.put("Key", uuidlist.get(k));
                attachment.put("BucketName", mBucket);
                attachment.put("FileName", uuidlist.get(k));
                jsonArray.put(attachment);
            }
            if (IDlist != null) {
                JSONArray jsonArrayid = new JSONArray();
                for (int i = 0; i < IDlist.size(); i++) {
                    jsonArrayid.put(IDlist.get(i));
                }

                message.put("ReminderUserIdList", jsonArrayid);
            } else {
                message.put("ReminderUserIdList", null);
            }
            message.put("AttachmentList", jsonArray);
            message.put("VisibleUserIdList", null);
            message.put("ForwardMessageID", null);
            message.put("geographicLabel", null);
            message.put("districtLabel", null);
            message.put("UserId", MyApp.userinfo.getId());

            // Text is trimmed before sending; this matches the watcher's trimmed emptiness test.
            message.put("Content", content.getText().toString().trim());

            message.put("MessageType", MessageType);
            message.put("Longitude", AppConst.LOCATION_Longitude);
            message.put("Latitude", AppConst.LOCATION_Latitude);
            message.put("Height", AppConst.LOCATION_Height);
            message.put("IsPublic", IsPublic);

            message.put("InformationCategory", InformationCategory);
            message.put("Height", AppConst.LOCATION_Height);


            JSONObject params = new JSONObject();
            params.put("message", message);

            param.put("params", params);
            // Clears the picture library's cache folder before the request is sent.
            PictureFileUtils.deleteCacheDirFile(this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.MessagePublish(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    hideWaitingDialog();
                    // Only a true result closes the screen and shows the toast; a false result
                    // just hides the dialog and leaves the draft open.
                    if (dataResponse.getResult()) {
                        finish();
                        UIUtils.showToast("上传成功");

                    }
                }, this::loginError);
    }

    /**
     * Error path for the publish request; it logs the message and drops the dialog so the user can
     * retry.
     */
    private void loginError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        hideWaitingDialog();
    }

    public OSS initOSS(String endpoint, String bucket) {
        String stsServer = AppConst.STS_SERVER_URL;
        OSSCredentialProvider credentialProvider;
        //使用自己的获取STSToken的类
        credentialProvider = new OSSAuthCredentialsProvider(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // Turns on the OSS SDK's own logging for every client this method creates.
        OSSLog.enableLog();

        return oss;
    }

    public void uploadFiles(List<LocalMedia> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }
        uuidlist.clear();
        // Hands over a copy because ossUpload removes items as they finish; removing from haslist
        // itself would also shrink the list the grid shows.
        ossUpload(new ArrayList<>(urls));
    }

    private void uploadVideo(String url) {
        // A random UUID plus .mp4 gives a unique object key per upload, so repeated posts do not
        // overwrite each other.
        UUID uuid = UUID.randomUUID();
        final String id = uuid.toString() + ".mp4";
        // 构造上传请求

        PutObjectRequest put = new PutObjectRequest(mBucket, id, url);
        // The recorded video is the only attachment on this path, so any earlier keys are
        // discarded.
        uuidlist.clear();
        uuidlist.add(id);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        ossService.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("上传成功");
                Message msg = Message.obtain();
                msg.what = PublishVideoMessage;
                // onSuccess runs on an OSS worker thread, so publishing is handed to the
                // main-thread handler.
                handler.sendMessage(msg);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // A failed upload stops here; nothing is published and the keys already in
                // uuidlist stay until the next publish clears them.
                hideWaitingDialog();

                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();

                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }

        });
    }

    /**
     * Uploads the queue strictly one after another: each success removes the head and recurses, so
     * the next upload starts only after the previous one completes. For example, two images give
     * key1.png; after success, key2.png; after that success the list is empty and PublishMessage
     * is posted.
     */
    private void ossUpload(List<LocalMedia> urls) {
        if (urls.size() <= 0) {
            Message msg = Message.obtain();
            msg.what = PublishMessage;
            handler.sendMessage(msg);
            return;
        }
        String url = urls.get(0).getPath();
        // Entries with an empty path or no file on disk are dropped without uploading and without
        // adding a key.
        if (TextUtils.isEmpty(url)) {
            urls.remove(0);
            ossUpload(urls);
            return;
        }
        File file = new File(url);

        if (file == null || !file.exists()) {
            urls.remove(0);
            ossUpload(urls);
        } else {
            //判断是否是文件
            if (file.isFile()) {
                //获取名字后缀
                int i = file.getName().lastIndexOf(".");
                String fileType = file.getName().substring(i);
            }

            //将uuid 加上后缀存储
            UUID uuid = UUID.randomUUID();
            String id = uuid.toString();


            // The extension comes from the MIME prefix rather than the file name: images are
            // stored as .png and everything else as .mp4.
            if (urls.get(0).getPictureType().split("/")[0].equals("image")) {
                id = id + ".png";
            } else {
                id = id + ".mp4";
            }
            //上传名字
            // 构造上传请求 intouchbucket
            PutObjectRequest put = new PutObjectRequest(mBucket, id, url);
            // The key is recorded before the upload finishes, so uuidlist keeps upload order.
            uuidlist.add(id);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            ossService.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    urls.remove(0);
                    ossUpload(urls);

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                    // Any failure ends the chain. The remaining items are not uploaded and the
                    // handler is never posted, so nothing is published.
                    hideWaitingDialog();
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();

                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }

            });
        }
    }


    @Override
    public void videoPathCall(String path) { //视频回调
        LogUtils.d(path + "地址");

        // Each recording is appended; only the first is uploaded or played.
        videolist.add(path);
        if (path != null) {
            // Clearing the picked media makes a later publish take the recorded-video path.
            haslist.clear();
            gridContent.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            final FabVoideAdapter adapter = new FabVoideAdapter(this, videolist);
            gridContent.setAdapter(adapter);
            adapter.setRemoveListener(new FabVoideAdapter.RemoveListener() {
                @Override
                public void onItemClick(View view, int position) {
                    videolist.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            gridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    // Any tap plays the first recording; once the list has been emptied, a tap
                    // opens the source dialog instead.
                    if (videolist.size() > 0) {
                        PictureSelector.create(MessagePublishActivity.this).externalPictureVideo(videolist.get(0));
                    } else {
                        ShareBottomDialog();
                    }
                }
            });
        }
    }

    /**
     * Ties the publish button's state to the text. It is enabled only when the trimmed text is
     * non-blank, so a post with media but no text cannot be sent.
     */
    class MyTextWatcher implements TextWatcher {

        private boolean check = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, input of three spaces trims to empty, so check is false and the button
            // stays disabled.
            if (TextUtils.isEmpty(content.getText().toString().trim()) || TextUtils.isEmpty(content.getText().toString().trim())) {
                check = false;
            } else {
                check = true;
            }
            if (!check) {
                messagePublishButton.setBackgroundResource(R.drawable.unfabu_bg);
                messagePublishButton.setEnabled(false);
            } else {
                messagePublishButton.setBackgroundResource(R.drawable.fabu_bg);
                messagePublishButton.setEnabled(true);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
