/*
 * Shows a two-pane category browser: the left list holds first-level categories, the right list
 * the second- and third-level categories under the selected one. initData requests the first level
 * with parent id "54". Its success callback keeps the array, installs the left adapter with row 0
 * selected, and then asks for the right-hand data. Tapping a different left row copies that row's
 * cat_id into the shared parent_id field and requests the right-hand data again; that request
 * reads parent_id at call time. Each right-hand response replaces the right list's adapter.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.eSupermarket.eCategory.ECategoryOneLvAdapter;
import com.ls.smart.adapter.eSupermarket.eCategory.ECategorySecondThirdLvAdapter;
import com.ls.smart.entity.mainpage.superMarket.CategoryFirstReq;
import com.ls.smart.entity.mainpage.superMarket.CategoryFirstResp;
import com.ls.smart.entity.mainpage.superMarket.CategorySecondThirdReq;
import com.ls.smart.entity.mainpage.superMarket.CategorySecondThirdResp;

public class CategoryActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    /**
     * lv is the left, first-level list; listview is the right list for second- and third-level
     * categories.
     */
    private ListView lv;
    private ListView listview;
    private ECategoryOneLvAdapter lvAdapter;
    /**
     * Holds the cat_id whose children the right list shows. Its starting value "68" is what the
     * first right-hand request uses, before any row is tapped; it is not taken from row 0 of the
     * first-level response.
     */
    private String parent_id = "68";
    /**
     * Filled by the first-level response and indexed by left-list position in the click handler,
     * so row positions and array indexes line up.
     */
    private CategoryFirstResp[] categoryFirstResps;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, CategoryActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_e_category;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = v(R.id.title_bar);
        lv = v(R.id.lv);
        listview = v(R.id.listview);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("分类");
        requestFirstData();
        // Attaching the listener before the response arrives works because lv has no adapter, and
        // so no rows to tap, until the success callback has set both categoryFirstResps and
        // lvAdapter.
        setListener();
    }

    private void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping the row that is already selected does nothing, so the right list is not
                // requested again for the same category.
                if (lvAdapter.getSelectedPosition() != position) {
                    lvAdapter.setSelectedPosition(position);
                    lvAdapter.notifyDataSetChanged();
                    // Positions 0 to 12 are listed one by one. Any other position maps to its
                    // cat_id in the default branch.
                    switch (position) {
                        case 0:
                            parent_id = categoryFirstResps[0].cat_id;
                            break;
                        case 1:
                            parent_id = categoryFirstResps[1].cat_id;
                            break;
                        case 2:
                            parent_id = categoryFirstResps[2].cat_id;
                            break;
                        case 3:
                            parent_id = categoryFirstResps[3].cat_id;
                            break;
                        case 4:
                            parent_id = categoryFirstResps[4].cat_id;
                            break;
                        case 5:
                            parent_id = categoryFirstResps[5].cat_id;
                            break;
                        case 6:
                            parent_id = categoryFirstResps[6].cat_id;
                            break;
                        case 7:
                            parent_id = categoryFirstResps[7].cat_id;
                            break;
                        case 8:
                            parent_id = categoryFirstResps[8].cat_id;
                            break;
                        case 9:
                            parent_id = categoryFirstResps[9].cat_id;
                            break;
                        case 10:
                            parent_id = categoryFirstResps[10].cat_id;
                            break;
                        case 11:
                            parent_id = categoryFirstResps[11].cat_id;
                            break;
                        case 12:
                            parent_id = categoryFirstResps[12].cat_id;
                            break;
                        default:
                            parent_id = categoryFirstResps[position].cat_id;
                            break;
                    }
                    // Sends the request for the parent_id just set; the right list keeps its old
                    // adapter until this response arrives.
                    requestSecondThirdData();
                }
            }
        });
    }

    private void requestSecondThirdData() {
        CategorySecondThirdReq categorySecondThirdReq = new CategorySecondThirdReq();
        categorySecondThirdReq.parent_id = parent_id;
        // Each success builds a new adapter rather than updating the old one, so the right list
        // shows exactly the array from the response that arrived last.
        categorySecondThirdReq.httpData(mContext, new GMApiHandler<CategorySecondThirdResp[]>() {
            @Override
            public void onGMSuccess(CategorySecondThirdResp[] data) {
                //            分类右边listview适配器
                listview.setAdapter(new ECategorySecondThirdLvAdapter(data, mContext));

            }

        });
    }


    private void requestFirstData() {
        CategoryFirstReq categoryFirstReq = new CategoryFirstReq();
//        首次进入该页面查询出第一个分类
        categoryFirstReq.parent_id = "54";
        categoryFirstReq.httpData(mContext, new GMApiHandler<CategoryFirstResp[]>() {
            @Override
            public void onGMSuccess(CategoryFirstResp[] data) {
                categoryFirstResps = data;
//            分类左边listview适配器
                lvAdapter = new ECategoryOneLvAdapter(data, mContext);
                lv.setAdapter(lvAdapter);
                // Marks row 0 as selected, so the click handler ignores taps on row 0 until
                // another row has been chosen.
                lvAdapter.setSelectedPosition(0);
//            首次进入该页面查询出第一个分类下的所有第二三分类
                requestSecondThirdData();
            }
        });

    }
}
