/*
 * Shows questions as a swipeable card stack and refills it from the server. initData makes the
 * first JSON-RPC request. Its reply appends questions to questionList, turns those from
 * mStartIndex onward into QuestionCardItem cards, and posts them to the main handler, which
 * appends them to CardAdapter. Each dismissed card is removed from the front, and when fewer than
 * five remain a load message goes to the worker thread, which repeats the request. Once
 * AppConst.QUESTION_NUMBER is above 2, a dismiss opens MainActivity and closes this screen
 * instead.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.StackCardsView.widget.BaseCardItem;
import com.bq.intouchandroid.StackCardsView.widget.ImageCardItem;
import com.bq.intouchandroid.StackCardsView.widget.QuestionCardItem;
import com.bq.intouchandroid.StackCardsView.widget.ScrollCardItem;
import com.bq.intouchandroid.StackCardsView.widget.StackCardsView;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.AppConst;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Question;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionActivity extends BaseActivity implements Handler.Callback, StackCardsView.OnCardSwipedListener, QuestionCardItem.InnerItemOnclickListener {

    private static final int MSG_START_LOAD_DATA = 1;
    private static final int MSG_DATA_LOAD_DONE = 2;

    private static final int PAGE_COUNT = 10;

    @Bind(R.id.cards)
    StackCardsView mCardsView;

    CardAdapter mAdapter;

    /**
     * Index in questionList of the first question that has no card yet. Each reply advances it by
     * the number of question cards built, and onDestroy resets it to 0.
     */
    private volatile int mStartIndex;

    /**
     * mMainHandler delivers built cards on the UI thread. mWorkHandler runs on the data_loader
     * thread and receives load requests. Both route to handleMessage.
     */
    private Handler mMainHandler;
    private Handler mWorkHandler;
    private HandlerThread mWorkThread;

    /**
     * Every question received so far, in arrival order. Replies only append, so earlier indexes
     * stay valid for mStartIndex.
     */
    List<Question> questionList = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_question;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }
    @Override
    public void initView() {
        super.initView();

        // Registering here lets onCardDismiss drive removal and refilling.
        mCardsView.addOnCardSwipedListener(this);

        mAdapter = new CardAdapter();
        mCardsView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        GetQuestionList();

    }

    @Override
    public void initListener() {
        super.initListener();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Both handlers use this activity as their callback, so handleMessage runs on the main
        // thread for MSG_DATA_LOAD_DONE and on the worker thread for MSG_START_LOAD_DATA.
        mMainHandler = new Handler(this);
        mWorkThread = new HandlerThread("data_loader");
        mWorkThread.start();
        // start must come first, because getLooper returns null for a thread that is not alive.
        mWorkHandler = new Handler(mWorkThread.getLooper(), this);

        // The first load is initData's; the worker takes the later ones from onCardDismiss.
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_LOAD_DATA: {
                GetQuestionList();
                break;
            }

            case MSG_DATA_LOAD_DONE: {
                // The unchecked cast relies on loadData's list being the object sent with this
                // code.
                List<BaseCardItem> data = (List<BaseCardItem>) msg.obj;
                mAdapter.appendItems(data);
                break;
            }
        }

        return true;
    }

    /**
     * Counts only QuestionCardItem entries, and null gives 0. Scroll cards add nothing to
     * mStartIndex.
     */
    private int sizeOfItem(List<BaseCardItem> items) {
        if(items == null) {
            return 0;
        }

        int size = 0;
        for(BaseCardItem item : items) {
            if(item instanceof QuestionCardItem) {
                size ++;
            }
        }
        return size;
    }

    @Override
    public void onCardDismiss(int direction) {
        // Above 2 the question flow ends. MainActivity is started through the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK, and this activity finishes.
        if(AppConst.QUESTION_NUMBER>2){
                Intent intent = new Intent(this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
                finish();
            }else{
                // The dismissed card is the top one, at index 0.
                mAdapter.remove(0);
                if(mAdapter.getCount() < 5) {
                    // Skipping when a load is already queued keeps quick dismisses from stacking
                    // requests. For example, dropping from 4 to 3 cards while a request waits
                    // sends nothing new.
                    if(!mWorkHandler.hasMessages(MSG_START_LOAD_DATA)) {
                        mWorkHandler.obtainMessage(MSG_START_LOAD_DATA).sendToTarget();
                    }
                }
            }
    }

    @Override
    public void onCardScrolled(View view, float progress, int direction) {
        // do nothing
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCardsView.removeOnCardSwipedListener(this);

        // Quitting the looper drops the worker's queued messages, and the removeMessages calls
        // clear anything still pending on both handlers.
        mWorkThread.quit();
        mWorkHandler.removeMessages(MSG_START_LOAD_DATA);
        mMainHandler.removeMessages(MSG_DATA_LOAD_DONE);

        mStartIndex = 0;
    }


    public void GetQuestionList() {


        JSONObject param = new JSONObject();
        try {
            param.put("id","123");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxBasic.GetQuestionList");
            JSONObject params = new JSONObject();
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is a JSON-RPC 2.0 call with empty params. If a put throws, the fields added
        // before it are still sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
            // The request runs on the io scheduler and the reply is observed on the main thread,
            // so the lambda updates questionList and mStartIndex there.
            ApiRetrofit.getInstance().mApi.GetQuestionList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataResponse -> {
                    questionList.addAll(dataResponse.getResult());
                    List<BaseCardItem> data = loadData(mStartIndex);
                    // For example, with 10 questions held and mStartIndex 0, loadData returns 10
                    // cards and mStartIndex becomes 10. A reply with 10 more then yields cards for
                    // indexes 10 to 19 only.
                    mStartIndex += sizeOfItem(data);
                    mMainHandler.obtainMessage(MSG_DATA_LOAD_DONE, data).sendToTarget();
                    }, this::loginError);


    }
    /**
     * Failures are ignored, so a failed request leaves the stack as it was.
     */
    private void  loginError(Throwable throwable){

    }
    private  int pageSize = 1;

    /**
     * Builds one QuestionCardItem per question from startIndex to the end of questionList. Each
     * card's inner click goes to itemClick. When startIndex equals the list size, the result is
     * empty and appendItems ignores it.
     */
    private List<BaseCardItem> loadData(int startIndex) {
        List<BaseCardItem> result = new ArrayList<>(questionList.size()- startIndex);
        for (int i = startIndex; i <= questionList.size()-1; i++) {
            QuestionCardItem item = new QuestionCardItem(this,questionList.get(i));
            item.dismissDir = 15;
            item.fastDismissAllowed = true;
            item.setOnInnerItemOnClickListener(this::itemClick);
            result.add(item);

        }

        if(pageSize == 0) {
            ScrollCardItem item = new ScrollCardItem(this);
            result.add(result.size() / 2, item);
        }

        return result;
    }

    @Override
    public void itemClick() {
        mCardsView. removeCover(1);
    }


    /**
     * Holds the cards in stack order, with index 0 on top. Each getter returns the matching field
     * of the card at that position.
     */
    public class CardAdapter extends StackCardsView.Adapter {

        /**
         * Created on the first non-empty append, so getCount reports 0 until then.
         */
        private List<BaseCardItem> mItems;

        public void appendItems(List<BaseCardItem> items) {
            int size = items == null ? 0 : items.size();
            if(size == 0) {
                return;
            }

            if(mItems == null) {
                mItems = new ArrayList<>(size);
            }

            mItems.addAll(items);
            // New cards go at the end, so cards already showing keep their positions.
            notifyDataSetChanged();
        }

        public void remove(int position){
            mItems.remove(position);
            notifyItemRemoved(position);
        }

        public  void removeall(){
            mItems.clear();
        }





        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return mItems.get(position).getView(convertView, parent);
        }

        @Override
        public int getSwipeDirection(int position) {
            BaseCardItem item = mItems.get(position);
            return item.swipeDir;
        }

        @Override
        public int getDismissDirection(int position) {
            BaseCardItem item = mItems.get(position);
            return item.dismissDir;
        }

        @Override
        public boolean isFastDismissAllowed(int position) {
            BaseCardItem item = mItems.get(position);
            return item.fastDismissAllowed;
        }

        @Override
        public int getMaxRotation(int position) {
            BaseCardItem item = mItems.get(position);
            return item.maxRotation;
        }
    }



}
