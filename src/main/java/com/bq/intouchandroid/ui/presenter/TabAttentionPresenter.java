/*
 * Loads pages of square messages through a JSON-RPC request and shows them in the view's ListView.
 * loadMessage sends the request and then attaches the adapter once. The response arrives later on
 * the main thread and is appended to mSelectedData, the list the adapter was given, and the
 * adapter is then told to refresh. A waiting dialog is shown before each request and hidden on
 * both success and error.
 */
package com.bq.intouchandroid.ui.presenter;

import com.bq.intouchandroid.adapter.SquaremessageAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.model.response.ResponseOfSquare;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.ui.view.TabAttentionView;
import com.bq.intouchandroid.util.LogUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TabAttentionPresenter extends BasePresenter<TabAttentionView> {
    private SquaremessageAdapter adapter;
    /**
     * Each successful page is appended and nothing clears this list, so loading page 1 and then
     * page 2 shows both pages in order.
     */
    private ArrayList<Square> mSelectedData = new ArrayList<>();
    public TabAttentionPresenter(BaseActivity context) {
        super(context);
    }


    /**
     * The request only starts here, and its callback runs on the main thread after this method
     * returns, so the adapter is normally attached before any data arrives.
     */
    public void loadMessage(int page, int pagesize) {
        loaddatabody(page, pagesize);
        setAdapter();
    }

    /**
     * The null check attaches the adapter only on the first call; later calls reuse it.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new SquaremessageAdapter();
            adapter.setData(mSelectedData);
            getView().getlvTabattention().setAdapter(adapter);
        }
    }
    /**
     * Builds a JSON-RPC 2.0 envelope with id, method and token at the top level and paging nested
     * under params, e.g. page 2, pagesize 10 gives "params":{"page":2,"pageSize":10}; a
     * JSONException is only printed, and whatever was put so far is still sent.
     */
    public void loaddatabody(int page, int pagesize) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "123");
            param.put("jsonrpc", "2.0");
            JSONObject params = new JSONObject();
            param.put("method", "InTouch.AppPort.AjaxInformation.GetMessageListOfSquare");
            param.put("token", MyApp.Token);
            params.put("page", page);
            params.put("pageSize", pagesize);
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), param.toString());
        mContext.showWaitingDialog("等等等等");
        // The call runs on the io scheduler and its callbacks are observed on the main thread, so
        // they can touch the dialog and adapter.
        ApiRetrofit.getInstance().mApi
                .GetMessageListOfSquare(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadSuccess, this::loadError);
    }

    private void loadSuccess(ResponseOfSquare dataResponse) {
        mContext.hideWaitingDialog();
        mSelectedData.addAll(dataResponse.getResult());
        // The guard covers a response that arrives when no adapter has been attached yet; the data
        // is still kept in the list.
        if(adapter!= null)adapter.notifyDataSetChanged();
        LogUtils.d("success");
    }

    /**
     * A failure leaves the list unchanged, so earlier pages stay visible.
     */
    private void loadError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        LogUtils.d("error123");
        mContext.hideWaitingDialog();
    }
}
