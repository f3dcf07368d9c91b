/*
 * Lists goods of category "73" page by page, using the last shown goods_id as a cursor. The first
 * request sends goods_id "0". Each later page, whether triggered by pulling up or by btn_more,
 * sends the stored goodsId. On a non-empty reply, the cursor moves to that page's last item and
 * the page goes to showListView. An empty reply ends paging in one of three ways: pull-up is
 * disabled on the first load, later pulls get loadmoreFinish(1), and the button text changes.
 * Pull-down refresh is disabled and its callback does nothing.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableGridView;
import com.ls.smart.R;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListReq;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResp;
import com.ls.smart.utils.CommonAdapter;
import com.ls.smart.utils.ViewHolder;

/**
 * 鲜花促销列表
 */
public class FreshDailyCuxiaoListActivity extends GMBaseActivity {
	AbTitleBar abTitleBar;
	private PullableGridView gv_goods_list;
	/**
	 * Cursor for the next page, holding the goods_id of the last item received; a page ending in
	 * id "512" makes the next request send "512".
	 */
	private String goodsId;
	private CommonAdapter<OrderMealMealListResp> adapter;
	private Button btn_more;
	private PullToRefreshLayout pl_refresh;

	/**
	 * 界面的启动
	 * 
	 * @param _context
	 * 
	 */
	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, FreshDailyCuxiaoListActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_reseraton_list;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		abTitleBar = (AbTitleBar) v(R.id.title_bar);
		gv_goods_list = (PullableGridView) v(R.id.gv_goods_list);
		btn_more = (Button) v(R.id.btn_more);
		pl_refresh = (PullToRefreshLayout) v(R.id.pl_refresh);
	}

	@Override
	public void initData() {
		super.initData();
		abTitleBar.setLeftVisible();
		abTitleBar.setTitleText(R.string.title_activity_fresh_daily);
		abTitleBar.setBackgroundResource(R.drawable.top_bar);
		pl_refresh.setPullDownEnable(false);
		pl_refresh.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				OrderMealMealListReq req = new OrderMealMealListReq();
				req.goods_id = goodsId;
				req.cat_id = "73";
				req.httpData(mContext,
						new GMApiHandler<OrderMealMealListResp[]>() {
							@Override
							public void onGMSuccess(
									OrderMealMealListResp[] data) {
								// 1: nothing more to load, 0: loaded
								if (data.length == 0) {
									pullToRefreshLayout.loadmoreFinish(1);
								} else {
									goodsId = data[data.length - 1].goods_id;
									showListView(data);
									pullToRefreshLayout.loadmoreFinish(0);
								}

							}

							@Override
							public void onGMFail(ResultModel model) {
								super.onGMFail(model);
								// Both business and network failures end the load-more gesture
								// with 1, the same code used for an empty page.
								pullToRefreshLayout.loadmoreFinish(1);
							}

							@Override
							public void onNetFail(ResultModel model) {
								super.onNetFail(model);
								pullToRefreshLayout.loadmoreFinish(1);
							}
						});
			}
		});
		OrderMealMealListReq req = new OrderMealMealListReq();
		req.goods_id = "0";
		req.cat_id = "73";
		req.httpData(mContext, new GMApiHandler<OrderMealMealListResp[]>() {
			@Override
			public void onGMSuccess(OrderMealMealListResp[] data) {
				if (data.length == 0) {
					// An empty first page turns off pull-up, so no load-more is ever attempted.
					pl_refresh.setPullUpEnable(false);
				} else {
					pl_refresh.setPullUpEnable(true);
					goodsId = data[data.length - 1].goods_id;
					showListView(data);
				}
			}
		});

		btn_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderMealMealListReq req = new OrderMealMealListReq();
				req.goods_id = goodsId;
				req.cat_id = "73";
				req.httpData(mContext,
						new GMApiHandler<OrderMealMealListResp[]>() {

							@Override
							public void onGMSuccess(
									OrderMealMealListResp[] data) {
								if (data.length == 0) {
									btn_more.setText("已经到底了");
								} else {
									goodsId = data[data.length - 1].goods_id;
									showListView(data);
								}
							}
						});

			}
		});

		gv_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read from the adapter, which holds what is shown, rather than from
				// any single response array.
				OrderMealMealListResp item = (OrderMealMealListResp) adapter.getItem(position);
				String mGoodsId = item.goods_id;
				FreshGoodsDeatailsActivity.launch(mContext, mGoodsId, true, 3);
			}
		});

	}

	private void showListView(OrderMealMealListResp[] data) {
		// The adapter is built from the first non-empty page and attached once; later pages go
		// through onDataChange.
		if (null == adapter) {
			adapter = new CommonAdapter<OrderMealMealListResp>(mContext, data,
					R.layout.cell_flowers_exprees) {

				@Override
				public void convert(ViewHolder holder, OrderMealMealListResp resps) {
					// The price is shown with a "￥" prefix, and the market price view gets a
					// strike-through line.
					holder.setText(R.id.tv_goods_title, resps.goods_name).setText(R.id.tv_goods_price, "￥" + resps.shop_price).setText(
							R.id.tv_goods_old_price, resps.market_price);
					holder.setImagView(R.id.iv_goods, resps.goods_img);
					holder.setThroughLine(R.id.tv_goods_old_price);

				}
			};
			gv_goods_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(data);
		}
	}

}
