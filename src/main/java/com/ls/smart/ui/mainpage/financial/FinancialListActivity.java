/*
 * Lists financial products fetched by one request and opens FinanciaDetailActivity for the tapped
 * row. The success callback builds the adapter through showListView and attaches it. It then sets
 * a click handler that passes the row's article_id as the detail screen's goods id.
 */
package com.ls.smart.ui.mainpage.financial;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.licai.BuyLicaiBuyReq;
import com.ls.smart.entity.licai.BuyLicaiBuyResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

public class FinancialListActivity extends GMBaseActivity {

    private AbTitleBar abTitleBar;
    private ListView lv_licai;
    private CommonAdapter<BuyLicaiBuyResp> adapter;

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, FinancialListActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_financiallist;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        lv_licai = v(R.id.lv_licai);
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setTitleText("理财");
        abTitleBar.setLeftVisible();
        abTitleBar.setBackgroundResource(R.drawable.top_bar);
        BuyLicaiBuyReq licaiBuyReq = new BuyLicaiBuyReq();
        licaiBuyReq.httpData(mContext, new GMApiHandler<BuyLicaiBuyResp[]>() {
            @Override
            public void onGMSuccess(BuyLicaiBuyResp[] data) {
                // showListView must run first, because it assigns the adapter field that the next
                // line attaches and the click handler reads.
                showListView(data);
                lv_licai.setAdapter(adapter);
                lv_licai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // article_id becomes goodsId in FinanciaDetailActivity, which uses it for
                        // both the web page and the back-info request.
                        FinanciaDetailActivity.launch(mContext, adapter.getItem(position).article_id);
                    }
                });
            }
        });
    }

    /**
     * Builds a CommonAdapter over the response array using the cell_news row layout, but does not
     * attach it; the caller does that.
     */
    private void showListView(BuyLicaiBuyResp[] data) {
        adapter = new CommonAdapter<BuyLicaiBuyResp>(mContext, data, R.layout.cell_news) {
            @Override
            public void convert(ViewHolder holder, BuyLicaiBuyResp datainfo) {
                // The keywords view in cell_news is hidden for every row, and then the title, add
                // time and description are filled by chained setText calls.
                holder.getView(R.id.tv_keywords).setVisibility(View.GONE);
                holder.setText(R.id.tv_title, datainfo.title).setText(R.id.tv_time, datainfo.add_time).setText(R.id.tv_description, datainfo.descriptions);
            }
        };
    }
}
