/*
 * A screen where the user chooses who can see something: the public choice or the friend choice.
 * Tapping either row recolours the two labels, records the choice in ispublic, and shows the
 * select text as "完成". Tapping that text puts the choice in the Intent extra "Whotype", sets
 * result code 201 and closes the screen. Tapping the toolbar icon leaves the screen like back
 * does, without setting a result.
 */
package com.bq.intouchandroid.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;

public class WhocanseeActivity extends BaseActivity {


    @Bind(R.id.gongkai_text)
    TextView gongkaiText;
    @Bind(R.id.friend_text)
    TextView friendText;
    @Bind(R.id.ivToolbarNavigation)
    ImageView ivToolbarNavigation;
    @Bind(R.id.select_text)
    TextView selectText;
    /**
     * Starts true, so the public choice is what the completion tap returns unless the friend row
     * was tapped last.
     */
    private boolean  ispublic = true ;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all of the logic sits in this activity.
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_whocansee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder looks views up in this activity, so the bound fields stay null until this
        // call runs after the layout is in place.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mToolbarTitle.setText("谁可以看");
        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                //谁可以看    , true是公开，false 是好友可见
                mIntent.putExtra("Whotype", ispublic);
                // The calling screen reads the choice through result code 201 and the boolean
                // "Whotype" extra.
                setResult(201, mIntent);
                finish();
            }
        });
    }

    /**
     * The text views also come here but match no case, so taps on them change nothing. Only the
     * gongkai and friend rows switch the choice; the toolbar icon closes the screen as back does.
     */
    @OnClick({R.id.gongkai_text, R.id.friend_text, R.id.ivToolbarNavigation, R.id.gongkai, R.id.friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gongkai:
                // The chosen label turns red and the other turns near-black; the friend case below
                // swaps these two colours.
                gongkaiText.setTextColor(Color.argb(255,252,39,65));
                friendText.setTextColor(Color.argb(255,4,0,0));
                ispublic = true ;
                selectText.setVisibility(View.VISIBLE);
                selectText.setText("完成");
                break;
            case R.id.friend:
                gongkaiText.setTextColor(Color.argb(255,4,0,0));
                friendText.setTextColor(Color.argb(255,252,39,65));
                ispublic = false ;
                selectText.setVisibility(View.VISIBLE);
                selectText.setText("完成");
                break;
            case R.id.ivToolbarNavigation:
                onBackPressed();
                break;

        }
    }
}
