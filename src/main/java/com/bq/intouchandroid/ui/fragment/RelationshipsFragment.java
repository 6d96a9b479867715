/*
 * Requests the relationships list, shows one circular photo per entry inside randomlayout, and
 * draws dashed lines from image1 (the photo in MyApp.userinfo) to each of them on a bitmap shown
 * by mainBackground. init starts the request, and its response adds views through createTagView,
 * which sizes each one from count and records it in Imagelist. Every layout pass of randomlayout
 * then calls draw, which makes a new bitmap and canvas and calls drawline once per recorded view.
 * drawline paints on the canvas field that draw assigns, so it only works when called from draw.
 */
package com.bq.intouchandroid.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.Bind;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.api.ApiRetrofit;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.YourRelationship;
import com.bq.intouchandroid.ui.baseui.BaseFragment;
import com.bq.intouchandroid.ui.baseui.BasePresenter;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.PowerFullLayout;
import com.bq.intouchandroid.widget.RandomLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RelationshipsFragment extends BaseFragment {
    @Bind(R.id.main_background)
    ImageView mainBackground;
    @Bind(R.id.image1)
    CircleImageView image1;
    @Bind(R.id.powerfull)
    PowerFullLayout powerfull;
    @Bind(R.id.randomlayout)
    RandomLayout randomlayout;

    /**
     * paint is set up once in initView; canvas is replaced on each draw and wraps baseBitmap,
     * which then becomes mainBackground's image.
     */
    Paint paint;
    private Bitmap baseBitmap;
    private Canvas canvas;


    //holds the x and y coordinates of the start and end of the line to be drawn
    int startX;
    int startY;
    int stopX;
    int stopY;
    List<View> viewlist = new ArrayList<>();
    /**
     * createTagView appends every tag view here whatever its size tier, and draw connects image1
     * to each entry in list order.
     */
    List<View> Imagelist = new ArrayList<>();
    List<View> ImagelistGrouptwo = new ArrayList<>();
    List<View> ImagelistGroupThree = new ArrayList<>();
    List<YourRelationship> yourRelationshipList = new ArrayList<>();
    /**
     * Number of tag views this fragment instance has created; no method resets it, so it decides
     * the size tier of the next tag.
     */
    int count = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
        // Tag views appear only when this request's response arrives on the main thread.
        GetYourRelationshipsList();

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        //initializing the paint used to draw the lines
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#4d7aad"));
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        Glide.with(MyApp.getContext()).load(MyApp.userinfo.getPhoto()).into(image1);
        powerfull.setscalechange(new PowerFullLayout.scalechange() {
            @Override
            public void scalechange(int width) {
                LogUtils.d("" + width);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The listener is never removed, so draw runs after every layout of randomlayout,
        // including those caused by each addView, and the lines follow the tags' current
        // positions.
        randomlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                draw();

            }
        });
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //redraw the graph
                draw();
            }

        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_relationship;
    }

    private void draw() {

        //This commands erases the canvas so that previously drawn lines don't overlap
        baseBitmap = Bitmap.createBitmap(mainBackground.getWidth(), mainBackground.getHeight(), Bitmap.Config.ARGB_8888);

        //binding the canvas to the bitmap
        canvas = new Canvas(baseBitmap);


        //looping through the list of contacts to draw lines between the main image and each contact
        for (int i = 0; i < Imagelist.size(); i++) {
            //calling the function to draw the line
            drawline(image1,Imagelist.get(i));
        }



        //Applying the edited background to my main layout
        mainBackground.setImageBitmap(baseBitmap);

    }

    /**
     * Collects every descendant in depth-first pre-order, each child followed by its own subtree.
     * view itself is not included, and a view that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {

                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                // DFS
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }


    /**
     * Builds a JSON-RPC 2.0 body with a fixed id, the method name, MyApp.Token and an empty params
     * object. The request runs on the io scheduler and the reply is handled on the main thread,
     * where views may be added.
     */
    public void GetYourRelationshipsList() {
        JSONObject param = new JSONObject();
        try {

            param.put("id", "1232");
            param.put("jsonrpc", "2.0");
            param.put("method", "InTouch.AppPort.AjaxUser.GetYourRelationshipsList");
            param.put("token", MyApp.Token);
            JSONObject params = new JSONObject();
            param.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());

        ApiRetrofit.getInstance().mApi.GetYourRelationshipsList(
                requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    // The result replaces the list, and each entry becomes one tag appended in
                    // response order, which also decides its size tier.
                    yourRelationshipList = dataResponse.getResult();
                    for (int i = 0; i < yourRelationshipList.size(); i++) {
                        View tagView = createTagView(yourRelationshipList.get(i).getFriendPhoto());
                        randomlayout.addView(tagView);
                    }
                }, this::loginError);
    }

    private void loginError(Throwable throwable) {
    }


    /**
     * Example: a Parent spanning 0..100 both ways has centre (50,50) and radius 60, and a Child
     * spanning x 300..400, y 0..100 has centre (350,50) and radius 60. The distance is 300, so X1
     * = 300*60/300+50 = 110 and X2 = 350-60 = 290, and the segment runs from (110,50) to (290,50).
     */
    private void drawline(View Parent, View Child) {

        //getting the circular coords of the contacts
        //get the mid points of the parent and child image
        startX = (Parent.getRight() + Parent.getLeft()) / 2;
        startY = (Parent.getTop() + Parent.getBottom()) / 2;
        stopX = (Child.getRight() + Child.getLeft()) / 2;
        stopY = (Child.getTop() + Child.getBottom()) / 2;

        /****getting the radius of both circles***/
        //get these by taking the width of the view
        int ParentCircleWidth = ((Parent.getRight() - Parent.getLeft()) / 2) + 10;
        int ChildCircleWidth = ((Child.getRight() - Child.getLeft()) / 2) + 10;

        //Now we have a right angled triangle:
        //by using the distance formula, calculate the length of the hypotenuse:
        Double DistanceBetweenJoiners =
                Math.sqrt((Math.pow(Math.abs(startX - stopX), 2)) + (Math.pow(Math.abs(startY - stopY), 2)));

        //The next set of calculations to find the coordinates of the end of the circles
        //Use ratio proportion theorems to find these
        int radiusLineToDrawY1 = (int) ((((stopY - startY) * ParentCircleWidth) / DistanceBetweenJoiners) + startY);
        int radiusLineToDrawX1 = (int) ((((stopX - startX) * ParentCircleWidth) / DistanceBetweenJoiners) + startX);

        int radiusLineToDrawX2 = (int) (stopX - (((stopX - startX) * ChildCircleWidth) / DistanceBetweenJoiners));
        int radiusLineToDrawY2 = (int) (stopY - (((stopY - startY) * ChildCircleWidth) / DistanceBetweenJoiners));

        canvas.drawLine(radiusLineToDrawX1, radiusLineToDrawY1, radiusLineToDrawX2, radiusLineToDrawY2, paint);
    }


    //create the image view to be added as a child to the random layout
    private View createTagView(String Url) {
        // Each call creates a new CircleImageView with a circle-crop Glide request, and an empty
        // Url falls back to the testbg drawable.
        CircleImageView Image = new CircleImageView(MyApp.getContext());
        RequestOptions Options = RequestOptions.circleCropTransform();
        Image.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        if(!"".equals(Url)) {
            Glide.with(MyApp.getContext()).load(Url).apply(Options).into(Image);
        }else {

            Glide.with(this).load(R.drawable.testbg).apply(Options).into(Image);
        }

        // Exactly one branch runs for any count. Counts 0 to 3 give 140x140, counts 4 to 6 give
        // 110x110, and 7 and above give 80x80; for example, the fifth tag (count 4) is 110 px.
        // Each branch reloads the image into the same view.
        if (count < 4) {
            Image.setLayoutParams(new ViewGroup.LayoutParams(140, 140));
            if(!"".equals(Url)) {
                Glide.with(MyApp.getContext()).load(Url).apply(Options).into(Image);
            }else {
                Glide.with(this).load(R.drawable.testbg).apply(Options).into(Image);
            }

            Imagelist.add(Image);
        } else if (count > 3 && count < 7) {
            Image.setLayoutParams(new ViewGroup.LayoutParams(110, 110));
            if(!"".equals(Url)) {
                Glide.with(MyApp.getContext()).load(Url).apply(Options).into(Image);
            }else {
                Glide.with(this).load(R.drawable.testbg).apply(Options).into(Image);
            }
            Imagelist.add(Image);
        } else if (count > 6 ) {
            Image.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
            if(!"".equals(Url)) {
                Glide.with(MyApp.getContext()).load(Url).apply(Options).into(Image);
            }else {
                Glide.with(this).load(R.drawable.testbg).apply(Options).into(Image);
            }
            Imagelist.add(Image);
        }

        count++;
        return Image;
    }

}
