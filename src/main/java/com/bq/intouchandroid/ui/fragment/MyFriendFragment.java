/*
 * Shows the user's contacts as a list grouped by the first letter of each name's pinyin, with a
 * letter side bar for jumping, a pile of avatars and a row that opens the new-friends screen.
 * initData starts two JSON-RPC requests: one fills the avatar pile with photos, and the other
 * appends contacts. That second request caches each contact's name and photo under its Easemob
 * user id when the entry is missing or expired, then calls initcontacts. initcontacts assigns
 * first letters, sorts the contacts, builds the side bar's letters and attaches the adapter and
 * the click and side bar callbacks. View fields are bound in onCreateView and cleared in
 * onDestroyView.
 */
package com.bq.intouchandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.adapter.SideBarAdapter;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.im.cache.UserCacheManager;
import com.bq.intouchandroid.model.data.Attention;
import com.bq.intouchandroid.model.data.Contacts;
import com.bq.intouchandroid.ui.activity.ChatActivity;
import com.bq.intouchandroid.ui.activity.NewFriendsActivity;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.PileAvertView;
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

public class MyFriendFragment extends BaseFragment {

    @Bind(R.id.friend_pileavertview)
    PileAvertView friendPileavertview;
    @Bind(R.id.rl_myattention)
    ListView rlMyattention;

    @Bind(R.id.side_bar)
    SlideBar sideBar;
    @Bind(R.id.txt_show_current_letter)
    TextView txtShowCurrentLetter;
    @Bind(R.id.rl_newfriend_line)
    AutoRelativeLayout rlNewfriendLine;
    /**
     * Every FindContacts response is appended rather than replacing earlier entries. initcontacts
     * sorts this list in place, and both the adapter and the item click listener index it.
     */
    ArrayList<Contacts> contactsArrayList=new ArrayList<>();
    /**
     * Created in initcontacts; the side bar callback reads it, which is why setCallbackInterface
     * runs only after the adapter exists.
     */
    private SideBarAdapter myAdapter;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests run at once and may finish in either order; each callback touches
        // different views.
        getFindContacts();
        RandomUserList();
    }

    public void initcontacts() {
       chineseToPinyin(contactsArrayList);
        // 按首字母排序
       Collections.sort(contactsArrayList, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts lhs, Contacts rhs) {

                // String comparison puts "#" before "A" to "Z" because its character code is
                // lower, so contacts without a letter come first. Collections.sort is stable, so
                // contacts sharing a letter keep the order they had in the list.
                return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
            }
        });

        //去掉重复项，
       List<String> letters = new ArrayList<>();
        for (int i = 0; i < contactsArrayList.size(); i++) {
            letters.add(contactsArrayList.get(i).getFirstLetter());
        }

        // A HashSet drops duplicates but also the order, which is why the letters are sorted
        // again. Example: A, A, B, # becomes a set of three and then #, A, B.
        letters = removeDuplicate(letters);


        Collections.sort(letters, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        sideBar.setLetter(letters);
        sideBar.postInvalidate();
        // A new adapter is built on every call, over the same contactsArrayList.
        myAdapter = new SideBarAdapter(getContext(), contactsArrayList, R.layout.mes_listitem_myfriend);

        rlMyattention.setAdapter(myAdapter);
        rlMyattention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes contactsArrayList in its sorted order, the list the adapter shows.
                startActivity(new Intent(MyApp.getContext(), ChatActivity.class)
                .putExtra("userId",contactsArrayList.get(position).getFriendEasemobUserId()));

            }
        });
        // Must follow the adapter creation above, because the side bar callback calls
        // myAdapter.getCurrentLetterPosition.
        setCallbackInterface();

    }

    @Override
    public void initListener() {
        super.initListener();
        rlNewfriendLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewFriendsActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_myfriend;
    }

    /**
     * Asks for a random list of contacts and shows their photos, in result order, in the avatar
     * pile; failures are only logged.
     */
    public void RandomUserList() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetRandomUserListOfContacts");
            param.put("token",MyApp.Token );
            JSONObject params = new JSONObject();
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.GetRandomUserListOfContacts(body)
                .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                .observeOn(AndroidSchedulers. mainThread()) // 请求完成后在主线程中执行
                .subscribe(dataResponse -> {
                    List<String> photos = new ArrayList<String>();
                    photos.clear();
                    for (Attention attention : dataResponse.getResult())
                    {
                        photos.add(attention.getPhoto());
                    }
                    friendPileavertview.setAvertImages(photos);
                }, this::loginError);
    }

    public void getFindContacts() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.FindContacts");
            param.put("token",MyApp.Token );
            JSONObject params = new JSONObject();
            param.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        ApiRetrofit.getInstance().mApi.FindContacts(body)
                .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                .observeOn(AndroidSchedulers. mainThread()) // 请求完成后在主线程中执行
                .subscribe(dataResponse -> {
                   contactsArrayList.addAll(dataResponse.getResult());
                    // With no contacts at all, initcontacts is never called, so the list gets no
                    // adapter and the side bar gets no letters.
                    if (contactsArrayList.size()>0){
                        for(int i = 0;i < contactsArrayList.size();i++){
                            // Only missing or expired cache entries are written; a valid entry
                            // keeps its stored name and photo.
                            if( UserCacheManager.notExistedOrExpired(contactsArrayList.get(i).getFriendEasemobUserId()))
                            {UserCacheManager.save(contactsArrayList.get(i).getFriendEasemobUserId(), contactsArrayList.get(i).getFriendName(),contactsArrayList.get(i).getFriendPhoto());

                            }

                        }
                        // Runs after the cache loop and re-sorts the whole list, earlier entries
                        // included.
                        initcontacts();

                    }

                }, this::loginError);
    }
    /**
     * Shared by both requests; only the message is logged, and the views stay as they were.
     */
    private void loginError(Throwable throwable) {

        LogUtils.d("error"+throwable.getMessage());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class creates the root view, through
        // MyFriendFragment$$ViewBinder.bind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }




    /**
     * Differs from the initData override only by letter case. Adds 13 sample contacts, each with
     * only a name set: ten numbered ones from the loop, then three single ones.
     */
    public void initdata() {
        Contacts c1 = new Contacts();
        c1.setFriendName("齐达内");
        Contacts c2 = new Contacts();
        c2.setFriendName("测试");
        Contacts c3 = new Contacts();
        c3.setFriendName("李小龙");
        for (int i = 0; i < 10; i++) {
            Contacts c4 = new Contacts();
            c4.setFriendName("李小龙" + i);
            contactsArrayList.add(c4);
        }
        contactsArrayList.add(c1);
        contactsArrayList.add(c2);
        contactsArrayList.add(c3);
    }


    /**
     * Sets each contact's first letter to the first character of the name's pinyin, upper-cased,
     * if it is A to Z, and to "#" otherwise. Example: "zoe" has no Chinese, so getPinyin returns
     * it as is and the letter is "Z"; "7up" gives "#", and an empty name gives "#".
     */
    public  void chineseToPinyin(List<Contacts> list) {

        for (int i = 0; i < list.size(); i++) {
            Contacts contact = list.get(i);
            String pinyinString = getPinyin(list.get(i).getFriendName());
            if (pinyinString.isEmpty()) {
                contact.setFirstLetter("#");
                continue;
            }

            // Upper-casing is needed because characters without pinyin are kept as typed, in any
            // case; pinyin itself is already upper case from the format.
            String firstLetter =String.valueOf( pinyinString.charAt(0)).toUpperCase();
            char c = firstLetter.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                contact.setFirstLetter(String.valueOf(c));
            } else {
                contact.setFirstLetter("#");
            }
        }
    }
    /**
     * 设置回调接口
     */
    public void setCallbackInterface() {
        // While a letter is touched, it is shown in the overlay TextView and the list jumps to the
        // position the adapter gives for it. A result of -1 means no contact has that letter, and
        // the list stays put.
        sideBar.setOnCurrentLetterListener(new SlideBar.OnCurrentLetterListener() {

            @Override
            public void showCurrentLetter(String currentLetter) {
                txtShowCurrentLetter.setVisibility(View.VISIBLE);
                txtShowCurrentLetter.setText(currentLetter);
                int position = myAdapter
                        .getCurrentLetterPosition(currentLetter);
                if (position != -1) {
                    rlMyattention.setSelection(position);
                }
            }

            @Override
            public void hideCurrentLetter() {
                txtShowCurrentLetter.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Changes the given list in place and returns that same list; the resulting order follows
     * HashSet iteration, not the input.
     */
    public <T> List<T> removeDuplicate(List<T> list){
        Set<T> set = new HashSet<T>(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * function:汉字转换成拼音
     *
     * @param hanzi 需要转换的带有汉字的字符串
     * @return 一串带有拼音的字符串
     */

    public static String getPinyin(String hanzi) {
        // Builds the string character by character: whitespace is skipped, a character with pinyin
        // adds its first reading, and any other is appended unchanged. Example: "a b" gives "ab".
        // A null argument throws at toCharArray.
        StringBuilder pinyinStr = new StringBuilder();

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Upper case without tone marks or numbers keeps the output to letters for the
        // first-letter check.
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        char[] arr = hanzi.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            if (Character.isWhitespace(arr[i])) { // 判断是空格跳过
                continue;
            }
            try {
                String pinyin[] = PinyinHelper.toHanyuPinyinStringArray(
                        arr[i], format);

                if (pinyin != null) {
                    // A character with several readings contributes only the first one pinyin4j
                    // lists.
                    pinyinStr.append(pinyin[0]);
                } else {
                    pinyinStr.append(arr[i]);
                }
            } catch (Exception e) {
                // On a conversion error the character is kept as is, just as for characters with
                // no pinyin.
                e.printStackTrace();
                pinyinStr.append(arr[i]);
            }
        }
        return pinyinStr.toString();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields set by the bind in onCreateView.
        ButterKnife.unbind(this);
    }

}
