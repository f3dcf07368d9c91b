/*
 * Lists the goods of one category, passed in through launch, in a grid loaded page by page from
 * the server under a chosen sort, and shows the cart total. The three sort check boxes each set
 * goods_desc and call setData, which either replaces the list or adds to it, depending on
 * cbChange. The adapter gets the activity's handler and, when it sends any message, both total
 * labels are recomputed from the app-wide cart list. The sort bar llThree moves between the
 * in-page holder lls and the pinned header ll, depending on whether the scroll offset has passed
 * the bottom of layoutTop, which is measured when the window gains focus. initData needs cat_id
 * and the views from setupViews to be set already.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.ActivityFreshShopsAdapter;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListReqs;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealMealListResps;
import com.ls.smart.ui.shoppingCart.ShoppingCartActivity;
import com.ls.smart.views.MyScrollView;
import com.ls.smart.views.myGridView;

import java.util.ArrayList;

public class FreshShopsActivity extends GMBaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
	private CheckBox cbSales;
	private CheckBox cbPrice;
	private Button btnGoTop;
	private myGridView gv;
	private TextView tvSearch;
	private TextView tvTotalPrice;
	private TextView tvCategory;
	private CheckBox cbComposite;
	/**
	 * Every loaded page is added to this list; the adapter is built with it and later loads call
	 * notifyDataSetChanged.
	 */
	private ArrayList<OrderMealMealListResps> list;
	private ActivityFreshShopsAdapter adapter;
	/**
	 * llThree is the sort bar, moved between lls (scrolls with the page) and ll (pinned header);
	 * layoutTop's bottom edge sets the switch point.
	 */
	private LinearLayout ll, lls, llThree, layoutTop;
	private RelativeLayout rlShopcarts,rlShopcart;
	private TextView tvTotalPrices;
	private TextView tvCategorys;
	private TextView tvLoadingMore;
	private String cat_id;
	/**
	 * Scroll threshold in pixels, taken from layoutTop.getBottom() on window focus; while it is
	 * still 0, any scrollY of 0 or more pins the bar.
	 */
	private int top;
	// 根据哪种方式获取数据  1代表价格，2代表从新获取，3代表销量,4代表综合
	private String goods_desc = "4";
	/**
	 * Becomes true when any sort box changes, and no code here sets it back to false, so from then
	 * on every setData reply replaces the list instead of adding to it.
	 */
	private boolean cbChange = false;
	private MyScrollView scrollview;
	private ImageView ivBacks, ivBack;
	
	// 接收购物车过来的handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Two labels show the same total, one in the page header and one in the pinned header.
			tvTotalPrice.setText("￥" + calculateCarMoneySum());
			tvTotalPrices.setText("￥" + calculateCarMoneySum());
		};
	};

	/**
	 * 启动本Activity
	 * 
	 * @param _context
	 * @param cat_id
	 */
	public static void launch(final Context _context,String cat_id) {
		Bundle bundle = new Bundle();
		bundle.putString("cat_id", cat_id);
		ActivityUtil.startActivity(_context, FreshShopsActivity.class,
				bundle);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_fresh_shops;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		gv = (myGridView) v(R.id.gv);
		ivBack = (ImageView) v(R.id.iv_back);
		tvSearch = (TextView) v(R.id.tv_search);
		rlShopcart = (RelativeLayout) v(R.id.rl_shopcart);
		tvTotalPrice = (TextView) v(R.id.tv_total_price);
		tvCategory = (TextView) v(R.id.tv_category);
		cbComposite = (CheckBox) v(R.id.cb_composite);
		cbSales = (CheckBox) v(R.id.cb_sales);
		cbPrice = (CheckBox) v(R.id.cb_price);
		btnGoTop = (Button) v(R.id.btn_go_top);
		scrollview = (MyScrollView) findViewById(R.id.scrollview);
		tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		tvCategory = (TextView) findViewById(R.id.tv_category);
		llThree = (LinearLayout) findViewById(R.id.ll_three);
		ivBacks = (ImageView) findViewById(R.id.iv_backs);
		rlShopcarts = (RelativeLayout) findViewById(R.id.rl_shopcarts);
		tvTotalPrices = (TextView) findViewById(R.id.tv_total_prices);
		tvCategorys = (TextView) v(R.id.tv_categorys);
		ll = (LinearLayout) findViewById(R.id.ll);
		lls = (LinearLayout) findViewById(R.id.lls);
		layoutTop = (LinearLayout) findViewById(R.id.layout_top);
		tvLoadingMore = (TextView) findViewById(R.id.tv_loading_more);
	}
	@Override
	public void getIntentData(Bundle bundle) {
		super.getIntentData(bundle);
		cat_id = bundle.getString("cat_id");
	}
	@Override
	public void initData() {
		super.initData();
		// The cart total is shown at once, before any goods load, because it comes only from the
		// app-wide cart list.
		tvTotalPrice.setText("￥" + calculateCarMoneySum());
		tvTotalPrices.setText("￥" + calculateCarMoneySum());
		// The list must exist before setFristData, because its callback adds into it.
		list = new ArrayList<>();
		setFristData();
		setListener();

	}

	/**
	 * 计算购物车总金额
	 * 
	 * @return 购物车总金额
	 */
	private float calculateCarMoneySum() {
		// Sums price times quantity over the app-wide cart, e.g. items at 3.5 x 2 and 1.0 x 3 give
		// 10.0; an empty cart gives 0.
		float carMoney = 0;
		for (int i = 0; i < AppApplication.application.list.size(); i++) {
			float count = AppApplication.application.list.get(i).goods_num;
			carMoney += AppApplication.application.list.get(i).shop_price
					* count;
		}
		return carMoney;
	}

	private void setListener() {
		scrollview.setOnScrollListener(this);
		ivBack.setOnClickListener(this);
		ivBacks.setOnClickListener(this);
		rlShopcart.setOnClickListener(this);
		rlShopcarts.setOnClickListener(this);
		tvCategory.setOnClickListener(this);
		tvCategorys.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		btnGoTop.setOnClickListener(this);
		// Checking one box unchecks the other two, and their listeners run synchronously with
		// isChecked false. Only cbPrice reacts to being unchecked, and only when no other box is checked.
		cbComposite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {		
					cbSales.setChecked(false);// 销量按钮
					cbPrice.setChecked(false);
					goods_desc = "4";
					cbChange = true;
					setData();// 访问网络获取最新数据
				}
			}
		});

		cbSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cbComposite.setChecked(false);
					cbPrice.setChecked(false);
					goods_desc = "3";
					cbChange = true;
					setData();// 访问网络获取最新数据
				}
			}
		});

		cbPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cbComposite.setChecked(false);
					cbSales.setChecked(false);
					goods_desc = "1";
					cbChange = true;
					setData();// 访问网络获取最新数据
				} else if (!cbComposite.isChecked() && !cbSales.isChecked()) {
					goods_desc = "2";
					cbChange = true;
					setData();// 访问网络获取最新数据
				}
			}
		});

	}

	/**
	 * 判断gridView是否滑到最后一个gridItem
	 * 
	 * @return 没有数据或最后一个gridItem完全可见时为true
	 */
	protected boolean isLastItemVisible() {
		// Returns true when the grid has no adapter or no items, so a caller would treat an empty
		// grid as scrolled to the end.
		boolean lastOne = false;
		Adapter adapter = gv.getAdapter();
		if (null == adapter || adapter.isEmpty()) {
			lastOne = true;
		} else {
			final int lastItemPostion = adapter.getCount() - 1;
			final int lastVisiblePosition = gv.getLastVisiblePosition();
			// 减一以容许末尾可能存在的footer view
			if (lastVisiblePosition >= lastItemPostion - 1) {
				// Turns the adapter position into a child index; with first visible 4 and last
				// visible 8, this gives child 4.
				final int childIndex = lastVisiblePosition
						- gv.getFirstVisiblePosition();
				final int childCount = gv.getChildCount();
				// Clamped to the last child so getChildAt never goes past the children that exist.
				final int index = Math.min(childIndex, childCount - 1);
				final View lastVisibleChild = gv.getChildAt(index);
				if (lastVisibleChild != null) {
					// The last item counts as visible only when its bottom edge does not go below
					// the grid's bottom.
					lastOne = lastVisibleChild.getBottom() <= gv.getBottom();
				}
			}
		}
		return lastOne;
	}

	/**
	 * The first load sends a zero price and number cursor with the default sort, and creates the
	 * adapter on the first non-empty reply; an empty reply leaves the adapter null and the grid
	 * empty.
	 */
	private void setFristData() {
		OrderMealMealListReqs req = new OrderMealMealListReqs();
		// 首次进来也是综合
		req.goods_desc = goods_desc;
		req.cat_id = cat_id;
		req.shop_price = "0";
		req.goods_number = "0";
		req.httpData(mContext, new GMApiHandler<OrderMealMealListResps[]>() {

			@Override
			public void onGMSuccess(OrderMealMealListResps[] data) {
				if (data.length != 0) {
					for (int i = 0; i < data.length; i++) {
						list.add(data[i]);
					}
					if (adapter == null) {
						adapter = new ActivityFreshShopsAdapter(list,mContext,handler);
						gv.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
					
				}
			}
		});
	}
	/**
	 * When cbChange is set and the sort is not "2", price and number are "0" as in the first load.
	 * Otherwise the paging cursor comes from the last loaded item. "4" sends price and number, "1"
	 * sends price, "3" sends number, and "2" sends neither. In that case, for "1", "3" and "4" the
	 * list must be non-empty. Adapter must exist before a non-empty reply.
	 */
	private void setData() {
		OrderMealMealListReqs req = new OrderMealMealListReqs();
		req.goods_desc = goods_desc;
		req.cat_id = cat_id;
		// The cbChange test comes first, so after any sort change the cursor branches below are
		// reached only for sort "2", which has no branch and sends no cursor fields.
		if (cbChange && !goods_desc.equals("2")) {
			req.shop_price = "0";
			req.goods_number = "0";
		} else if (goods_desc.equals("4")) {
			req.shop_price = list.get(list.size() - 1).shop_price;
			req.goods_number = list.get(list.size() - 1).goods_number;
			System.out.println(list.get(list.size() - 1).shop_price + "------"
					+ list.get(list.size() - 1).goods_number);
		} else if (goods_desc.equals("1")) {
			req.shop_price = list.get(list.size() - 1).shop_price;
			System.out.println(list.get(list.size() - 1).shop_price + "------");
		} else if (goods_desc.equals("3")) {
			req.goods_number = list.get(list.size() - 1).goods_number;
			System.out.println(list.get(list.size() - 1).goods_number + "------");
		}

		// An empty reply only sets the "no more" text and leaves the list and grid as they were.
		req.httpData(mContext, new GMApiHandler<OrderMealMealListResps[]>() {

			@Override
			public void onGMSuccess(OrderMealMealListResps[] data) {
				if (data.length == 0) {
					tvLoadingMore.setText("没有更多了");
				} else {
					// A sort change replaces the old items, so pages under different sorts are
					// never mixed.
					if (cbChange) {
						list.clear();
					}
					for (int i = 0; i < data.length; i++) {
						list.add(data[i]);
					}
					showListView(list);
				}

			}
		});
	}

	/**
	 * Always replaces the list with the reply, using the last loaded item as the cursor; it needs
	 * a non-empty list and an existing adapter.
	 */
	private void cbData() {
		OrderMealMealListReqs req = new OrderMealMealListReqs();
		req.goods_desc = goods_desc;
		req.cat_id = cat_id;
		req.shop_price = list.get(list.size() - 1).shop_price;
		req.goods_number = list.get(list.size() - 1).shop_price;
		req.httpData(mContext, new GMApiHandler<OrderMealMealListResps[]>() {

			@Override
			public void onGMSuccess(OrderMealMealListResps[] data) {
				if (data.length == 0) {
					tvLoadingMore.setText("没有更多了");
				} else {
					list.clear();
					for (int i = 0; i < data.length; i++) {
						list.add(data[i]);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 初始化listview
	 * 
	 * @param list
	 * 
	 */
	private void showListView(ArrayList<OrderMealMealListResps> list) {
		// The adapter is created once; after that, changes to the list are shown only through
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new ActivityFreshShopsAdapter(list,mContext,handler);
			gv.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回按钮
		case R.id.iv_backs:// 返回按钮
			finish();
			break;
		case R.id.rl_shopcart:// 购物车
		case R.id.rl_shopcarts:// 购物车
			ShoppingCartActivity.launch(mContext);
			break;
		case R.id.tv_search:// 搜索的文本框
			SearchActivity.launch(mContext,cat_id);
			break;
		case R.id.btn_go_top:// 返回顶部
			scrollview.fullScroll(View.FOCUS_UP);
			// Moves the bar back right away instead of waiting for onScroll; the parent check
			// keeps llThree from being removed or added twice.
			if (llThree.getParent() != lls) {
				ll.removeView(llThree);
				lls.addView(llThree);
				// A transparent header background, so the page shows through while the bar is
				// unpinned.
				ll.setBackgroundColor(Color.parseColor("#00000000"));
				ivBacks.setVisibility(View.INVISIBLE);
				rlShopcarts.setVisibility(View.INVISIBLE);
				tvCategorys.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.tv_category:// 分类的文本框
		case R.id.tv_categorys:// 分类的文本框
			CategoryActivity.launch(mContext);
			break;
		default:
			break;
		}
	}

	// 获得滚动的布局高度
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Read only once the window has focus, because view positions are 0 until layout has
			// run.
			top = layoutTop.getBottom();
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// At or past the threshold, the bar moves into the pinned header, which turns white and
		// shows its back, cart and category controls; below it, the reverse happens.
		if (scrollY >= top) {
			if (llThree.getParent() != ll) {
				lls.removeView(llThree);
				ll.addView(llThree);
				ll.setBackgroundColor(Color.parseColor("#ffffff"));
				ivBacks.setVisibility(View.VISIBLE);
				rlShopcarts.setVisibility(View.VISIBLE);
				tvCategorys.setVisibility(View.VISIBLE);
			}
		} else {
			if (llThree.getParent() != lls) {
				ll.removeView(llThree);
				lls.addView(llThree);
				ll.setBackgroundColor(Color.parseColor("#00000000"));
				ivBacks.setVisibility(View.INVISIBLE);
				rlShopcarts.setVisibility(View.INVISIBLE);
				tvCategorys.setVisibility(View.INVISIBLE);
			}
		}
	}

}
