/*
 * Shows a three-page swipe guide and then hands off to MainActivity. initData first checks for a
 * stored first-login key; if one exists, it opens MainActivity and finishes. The three inflated
 * pages are then given to the pager. onPageSelected records the current page in selected, and
 * onTouch uses it. A leftward drag of more than 100 pixels on the last page saves the key, opens
 * MainActivity and finishes. isFirst makes this hand-off happen at most once.
 */
package com.ls.smart.ui.mainpage.startpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityGuideAdapter;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.utils.UserInfoDB;

import java.util.ArrayList;

public class GuidePagerActivity extends GMBaseActivity implements ViewPager.OnPageChangeListener,View.OnTouchListener {
    private ViewPager vp_guide;
    private LayoutInflater inflater;
    private View view_0,view_1,view_2;
    private ArrayList<View> viewArrayList;
    /**
     * Index of the page the pager last reported as selected. It starts at 0, the first page.
     */
    private int selected;
    /**
     * X coordinate of the last ACTION_DOWN, used to measure how far a drag has moved.
     */
    private int lastX;
    private Point point = new Point();
    /**是否已从引导页跳转到主页 **/
    private boolean isFirst;
    /**
     * Value written as the first-login key. Only whether a stored key exists is checked at
     * startup, not its value.
     */
    private String key = "yes";

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, GuidePagerActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_guide_pager;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        vp_guide = (ViewPager) v(R.id.vp_guide);
    }

    @Override
    public void initData() {
        super.initData();

        String ver = UserInfoDB.getFirstLoginkey(mContext);
        // Any stored key, whatever its value, means the guide has already been completed.
        if (ver!=null){
            MainActivity.launch((Activity)mContext);
            finish();
        }

        initView();
        setData();

    }

    private void setData() {
        vp_guide.setAdapter(new ActivityGuideAdapter(mContext,viewArrayList));
    }

    private void initView() {
        inflater = LayoutInflater.from(mContext);
        view_0 = inflater.inflate(R.layout.cell_guide_one,null);
        view_1 = inflater.inflate(R.layout.cell_guide_two,null);
        view_2 = inflater.inflate(R.layout.cell_guide_three,null);
        viewArrayList = new ArrayList<>();
        viewArrayList.add(view_0);
        viewArrayList.add(view_1);
        viewArrayList.add(view_2);
        // The touch listener sees raw events alongside the pager's own swipe handling.
        vp_guide.setOnPageChangeListener(this);
        vp_guide.setOnTouchListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX=(int)event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Down at x=500 and a move to x=380 gives 120, which is over 100. That counts as a
                // leftward swipe, and on the last page it triggers the hand-off.
                if (lastX-event.getX()>100) {
                    // The last page is index 2, since three views are added.
                    if (selected==viewArrayList.size()-1) {
                        // A single drag sends many ACTION_MOVE events, and this flag keeps the key
                        // save and launch to the first of them.
                        if(!isFirst){
                            isFirst=true;
                            UserInfoDB.saveFirstLoginKey(mContext,key);
                            MainActivity.launch((Activity) mContext);
                            finish();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still scrolls normally.
        return false;
    }
}
