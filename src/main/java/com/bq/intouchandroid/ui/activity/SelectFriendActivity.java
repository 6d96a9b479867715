/*
 * Lets the user pick contacts and returns the picks to the caller. initData clears the shared
 * selection map and requests the contact list. On a non-empty reply, initcontacts gives each
 * contact a pinyin-based first letter, sorts by it, fills the side bar with the distinct letters
 * and sets up the list. Tapping a row toggles SelectSideBarAdapter.isSelected for that position
 * and adds or removes the contact's photo and id in photolist and IDlist, which the photo strip
 * and the done label reflect. The done button returns both lists with result code 202.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.SelectFriendimageListAdapter;
import com.bq.intouchandroid.adapter.SelectSideBarAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Contacts;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.SlideBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectFriendActivity extends BaseActivity{

    @Bind(R.id.rl_myattention)
    ListView rlMyattention;
    @Bind(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    private SelectSideBarAdapter myAdapter;
    @Bind(R.id.side_bar)
    SlideBar sideBar;
    @Bind(R.id.txt_show_current_letter)
    TextView txtShowCurrentLetter;
    /**
     * Contacts from the replies so far. After initcontacts its order is the display order, so list
     * positions index into it.
     */
    ArrayList<Contacts> contactsArrayList = new ArrayList<>();
    @Bind(R.id.select_text)
    TextView selectText;
    @Bind(R.id.GetLikelist)
    RecyclerView GetLikelist;
    @Bind(R.id.Select_friend_bg)
    AutoRelativeLayout SelectFriendBg;
    private SelectFriendimageListAdapter selectFriendimageListAdapter;
    @Bind(R.id.lack_background)
    AutoRelativeLayout lackBackground;
    @Override
    protected BasePresenter createPresenter() { return null;}
    @Override
    protected int provideContentViewId() { return  R.layout.activity_select_friend; }
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); ButterKnife.bind(this); }
    @Override
    public void init() {
        super.init();
    }
    /**
     * photolist and IDlist are parallel: index i in both belongs to the same selected contact.
     */
    private ArrayList<String> photolist = new ArrayList<>();
    private  ArrayList<String> IDlist = new ArrayList<>();


    public void initView() {
        super.initView();
        // The done label shows its text followed by the number of selected contacts, which is 0 at
        // start.
        tvToolbarTitle.setText("选择联系人");
        selectText.setVisibility(View.VISIBLE);
        selectText.setText("完成"+photolist.size());
        // The strip's adapter is given photolist itself and is notified after each change to it.
        selectFriendimageListAdapter = new SelectFriendimageListAdapter(photolist);
        GetLikelist.setItemAnimator(new DefaultItemAnimator());
        GetLikelist.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        GetLikelist.setAdapter(selectFriendimageListAdapter);
    }
    @Override
    public void initData() {
        super.initData();
        // isSelected is static and keyed by position, so selections from an earlier visit would
        // otherwise carry over.
        SelectSideBarAdapter.isSelected.clear();
        getFindContacts();
    }
    @Override
    public void initListener() {
        super.initListener();
        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                Bundle bundle=new Bundle();
                // Both lists are sent in the order the contacts were picked, under the keys
                // selectnamelist and selectnIDlist.
                bundle.putStringArrayList("selectnamelist", photolist);
                bundle.putStringArrayList("selectnIDlist", IDlist);

                mIntent.putExtras(bundle);
                 // Result code 202 marks a completed selection. Leaving the screen any other way
                 // keeps the default cancelled result.
                 setResult(202, mIntent);
                finish();
            }
        });
    }

    public void getFindContacts() {


        JSONObject param = new JSONObject();
        try {
            param.put("id","1232");
            param.put("jsonrpc","2.0");
            param.put("method","InTouch.AppPort.AjaxUser.FindContacts");
            // Unlike the question request, this call carries MyApp.Token at the top level beside
            // the JSON-RPC fields.
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            param.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.FindContacts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    contactsArrayList.addAll(dataResponse.getResult());
                    // An empty result shows lackBackground instead of the contact panel, and
                    // initcontacts runs only when there is at least one contact.
                    if(contactsArrayList.size()>0) {
                        initcontacts();
                        SelectFriendBg.setVisibility(View.VISIBLE);
                        lackBackground.setVisibility(View.GONE);
                    }else{
                        SelectFriendBg.setVisibility(View.GONE);
                        lackBackground.setVisibility(View.VISIBLE);
                    }
                }, this::loginError);

    }
    /**
     * Failures are only logged, and the panels keep their current visibility.
     */
    private void  loginError(Throwable throwable){
        LogUtils.d("error"+throwable.getMessage());
    }



    /**
     * Takes each contact's first letter from the first character of its pinyin, and anything
     * outside A-Z, or an empty friend name, becomes "#".
     */
    public void chineseToPinyin(List<Contacts> src) {
        for (int i = 0; i < src.size(); i++) {
            Contacts contactsModel = src.get(i);
            String pinyin = getPinyin(src.get(i).getFriendName());
            if (pinyin.isEmpty()) {
                contactsModel.setFirstLetter("#");
                continue;
            }
            // For example, pinyin "a1" gives header 'A', while "3x" gives '3', which falls outside
            // A-Z and becomes "#". Upper-casing first also puts lowercase Latin names under a
            // letter.
            String headString = String.valueOf(pinyin.charAt(0)).toUpperCase();
            char header = headString.charAt(0);
            // 若是A-Z或a-z中的字符,则仍然使用原值;非A-Z或a-z中的字符,使用#
            if (header >= 'A' && header <= 'Z') {
                contactsModel.setFirstLetter(String.valueOf(header));
            } else {
                contactsModel.setFirstLetter("#");
            }
        }
    }


    /**
     * Converts a name character by character. Whitespace is dropped, and a Chinese character
     * becomes the first of its readings, upper case and without tone. Any other character, or one
     * whose lookup throws, is kept as it is. For example, "a b1" gives "ab1".
     */
    public static String getPinyin(String hanzi) {
        StringBuilder sb = new StringBuilder();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        char[] arr = hanzi.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            if (Character.isWhitespace(arr[i])) {
                continue;
            }

            try {
                String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(arr[i], format);
                if (pinyinArr != null) {
                    // Only the first reading is used, so a character with several pronunciations
                    // sorts under its first one.
                    sb.append(pinyinArr[0]);
                } else {
                    sb.append(arr[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sb.append(arr[i]);
            }
        }
        return sb.toString();
    }
    public void initcontacts(){
    chineseToPinyin(contactsArrayList);
    // Collections.sort is stable, so contacts that share a letter keep the server's order. "#"
    // sorts before every letter because '#' precedes 'A' in char order.
    Collections.sort(contactsArrayList, new Comparator<Contacts>() {
        @Override
        public int compare(Contacts lhs, Contacts rhs) {
            return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
        }
    });
    List<String> getLetter = new ArrayList<>();
        for(int i=0;i<contactsArrayList.size();i++){
        getLetter.add(contactsArrayList.get(i).getFirstLetter());
    }
    // removeDuplicate returns the same list in HashSet order, which is why it is sorted again
    // below.
    getLetter = removeDuplicate(getLetter);
    // 把所有字符的首个字母从排序
    Collections.sort(getLetter, new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    });
    // The side bar gets letters only for groups that exist. For example, contacts under A, C and #
    // give [#, A, C].
    sideBar.setLetter(getLetter);
    sideBar.postInvalidate();
    // List positions here must match the indexes of contactsArrayList, because isSelected and
    // onItemClick both use them.
    myAdapter = new SelectSideBarAdapter(this, contactsArrayList, R.layout.mes_listitem_myfriend);
        rlMyattention.setAdapter(myAdapter);
        rlMyattention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Toggles by list position. Deselecting removes this contact's entry, found by its id,
            // from both lists. Selecting, or a first tap, adds the contact to both lists.
            if (SelectSideBarAdapter.isSelected.containsKey(position)) {
                if (SelectSideBarAdapter.isSelected.get(position)) {
                    for(int i=0;i<photolist.size();i++){
                        // Matching by id removes the entry at the same index from both parallel
                        // lists.
                        if(IDlist.get(i).equals(contactsArrayList.get(position).getId())){
                            photolist.remove(i);
                            IDlist.remove(i);
                            break;
                        }
                    }
                } else {
                    photolist.add(contactsArrayList.get(position).getFriendPhoto());
                    IDlist.add(contactsArrayList.get(position).getId());
                }
                // The stored state is flipped after the lists are updated, so the next tap does
                // the opposite.
                SelectSideBarAdapter.isSelected.put(position, !SelectSideBarAdapter.isSelected.get(position));
            } else {
                SelectSideBarAdapter.isSelected.put(position, true);
                photolist.add(contactsArrayList.get(position).getFriendPhoto());
                IDlist.add(contactsArrayList.get(position).getId());
            }
            // The list, the photo strip and the count label are all refreshed after every tap so
            // they agree.
            myAdapter.notifyDataSetChanged();
            selectFriendimageListAdapter.notifyDataSetChanged();
            selectText.setText("完成"+photolist.size());

        }

    });
    // Letter callbacks are attached only after myAdapter exists, since showCurrentLetter queries
    // it.
    setCallbackInterface();
}





    public void setCallbackInterface() {
        sideBar.setOnCurrentLetterListener(new SlideBar.OnCurrentLetterListener() {

            @Override
            public void showCurrentLetter(String currentLetter) {
                // 滑轨上的显示
                txtShowCurrentLetter.setVisibility(View.VISIBLE);
                txtShowCurrentLetter.setText(currentLetter);
                // A position of -1 leaves the list where it is.
                int position = myAdapter.getCurrentLetterPosition(currentLetter);
                if (position != -1) {
                    rlMyattention.setSelection(position);
                }
            }

            @Override
            public void hideCurrentLetter() {
                // 滑轨上的显示
                txtShowCurrentLetter.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Replaces the list's contents with its distinct elements and returns the same list.
     * Afterwards the order follows the HashSet, not the input.
     */
    public <T> List<T> removeDuplicate(List<T> list) {
        Set<T> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }


}
