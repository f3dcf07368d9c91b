/*
 * Shows a two-pane category browser: on setup it requests the first-level categories under a fixed
 * parent id, fills the left list and marks row 0 as selected, then loads the right list for the
 * current parent_id. Tapping a different left row stores that row's cat_id in parent_id and
 * requests the right list again. parent_id, categoryFirstResps and lvAdapter are shared between
 * the network callbacks and the click listener. The left list has no rows until the first callback
 * sets its adapter, so the listener only runs once those fields are filled.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.eSupermarket.eCategory.ECategoryOneLvAdapter;
import com.ls.smart.adapter.eSupermarket.eCategory.ECategorySecondThirdLvAdapter;
import com.ls.smart.entity.mainpage.superMarket.CategoryFirstReq;
import com.ls.smart.entity.mainpage.superMarket.CategoryFirstResp;
import com.ls.smart.entity.mainpage.superMarket.CategorySecondThirdReq;
import com.ls.smart.entity.mainpage.superMarket.CategorySecondThirdResp;

public class ECategoryFragment extends GMBaseFragment {
    /**
     * Static factory that returns a new, argument-free instance on every call.
     */
    public static ECategoryFragment getInstance() {
        return new ECategoryFragment();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_e_category;
    }

    private AbTitleBar titleBar;
    private ListView lv;
    private ListView listview;
    private ECategoryOneLvAdapter lvAdapter;
    private CategoryFirstResp[] categoryFirstResps;
    /**
     * Parent id sent with every second/third-level request; it starts at a fixed default and is
     * replaced by the cat_id of each newly tapped left row.
     */
    private String parent_id = "68";

    @Override
    protected void setupViews(View convertView) {
        super.setupViews(convertView);
        titleBar = (AbTitleBar) v(convertView, R.id.title_bar);
        lv = (ListView) v(convertView, R.id.lv);
        listview = (ListView) v(convertView, R.id.listview);
        // Must run after the view lookups above, because initData uses titleBar and lv.
        initData();
    }

    private void initData() {
        titleBar.setLeftVisible();
        titleBar.setTitleText("分类");
        // The request is asynchronous, so setListener registers the click handler before any data
        // has arrived.
        requestFirstData();
        setListener();

    }

    private void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing, so no duplicate request
                // is sent. Example: with row 2 selected, tapping 2 is ignored; tapping 5 selects
                // and redraws row 5, sets parent_id from entry 5, then reloads the right list.
                if (lvAdapter.getSelectedPosition() != position) {
                    lvAdapter.setSelectedPosition(position);
                    lvAdapter.notifyDataSetChanged();
                    // Every branch, including default, reads the entry at the tapped position.
                    // Positions come from lv, whose adapter was built from this same array, so the
                    // index stays in range.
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
                    requestSecondThirdData();
                }

            }
        });
    }

    /**
     * Sends the current parent_id. On success it replaces the right list's adapter with one built
     * from the response, so earlier rows are dropped rather than merged.
     */
    private void requestSecondThirdData(){
        CategorySecondThirdReq req = new CategorySecondThirdReq();
        req.parent_id = parent_id;
        req.httpData(mContext, new GMApiHandler<CategorySecondThirdResp[]>() {
            @Override
            public void onGMSuccess(CategorySecondThirdResp[] data) {
                listview.setAdapter(new ECategorySecondThirdLvAdapter(data,mContext));
            }
        });
    }

    private void requestFirstData() {
        CategoryFirstReq req = new CategoryFirstReq();
        req.parent_id = "54";
        req.httpData(mContext, new GMApiHandler<CategoryFirstResp[]>() {
            @Override
            public void onGMSuccess(CategoryFirstResp[] data) {
                // Kept so the click listener can map a tapped position to its cat_id.
                categoryFirstResps = data;
                lvAdapter = new ECategoryOneLvAdapter(data, mContext);
                lv.setAdapter(lvAdapter);
                // Row 0 is highlighted first so that the left list matches the right list loaded
                // next.
                lvAdapter.setSelectedPosition(0);
                // This first load uses parent_id as it stands, which is the field's initial value
                // until a different row is tapped.
                requestSecondThirdData();
            }
        });
    }
}
