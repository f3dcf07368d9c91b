/*
 * Shows a two-pane category browser: a fixed list of top-level category names and a grid of
 * subcategories fetched from the server for the selected row. initData fills the list, selects row
 * 0 and requests subcategories for the starting parent_id, then installs the list click listener.
 * Clicking another row stores a new parent_id and requests again. Each accepted reply rebuilds the
 * grid and its click handler, which routes on currentPosition and the grid position to detail,
 * service or search screens. parent_id, currentPosition and the adapter's selected position are
 * the state these steps share.
 */
package com.ls.smart.ui.shopeFenLei;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.adapter.FragmentCategoryGvAdapter;
import com.ls.smart.adapter.FragmentCategoryLvAdapter;
import com.ls.smart.entity.category.CategoryReq;
import com.ls.smart.entity.category.CategoryResp;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SearchResultActivity;
import com.ls.smart.ui.mainpage.qualityLife.BeautyPeopleActivity;
import com.ls.smart.ui.mainpage.qualityLife.FlowersGiftActivity;
import com.ls.smart.ui.mainpage.qualityLife.ParentChildActivity;
import com.ls.smart.ui.mainpage.qualityLife.QualityLifeCommonActivity;
import com.ls.smart.ui.mainpage.qualityLife.TDActivity;
import com.ls.smart.ui.mainpage.qualityLife.takeOut.TakeOutActivity;
import com.ls.smart.ui.mainpage.tenementService.AllRepairActivity;
import com.ls.smart.ui.mainpage.tenementService.AllTenementComplaintActivity;
import com.ls.smart.ui.mainpage.tenementService.MailDeliveryActivity;
import com.ls.smart.ui.mainpage.tenementService.MoveServiceActivity;
import com.ls.smart.ui.mainpage.tenementService.RecycleServiceActivity;
import com.ls.smart.ui.myTenement.livePay.PaymentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryActivity extends GMBaseActivity {

	private AbTitleBar titleBar;
	private ListView lv;
	private GridView gv;
	private List<String> lvData;
	/**
	 * Row labels for the list; a label's array index is what the parent_id switch and the grid
	 * routing key on, so reordering this array changes which request and routes each label gets.
	 */
	private String[] category = { "热门推荐", "物业服务", "家政服务", "衣物清洁", "汽车服务", "生活缴费", "品质生活",
			"e家超市", "生鲜果蔬", "休闲食品", "蛋糕西点", "酒水饮料", "粮油副食", "个人洗护", "家居日用", "清洁工具", "纸制品",
			"滋补保健", "一次性用品", "奶制品", "护肤彩妆" };
	private FragmentCategoryLvAdapter lvAdapter;
	/**
	 * Starts as the id for row 0, which initData selects, so the first request loads row 0's
	 * subcategories; setListener overwrites it before each later request.
	 */
	private String parent_id = "146";
	/**
	 * Index of the list row whose subcategories the grid currently shows. The grid click handler
	 * routes on it.
	 */
	private int currentPosition = 0;

	/**
	 * Starts this screen through ActivityUtil without passing any extras.
	 */
	public static void lanuch(Context context) {
		ActivityUtil.startActivity(context, CategoryActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_category;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar = v(R.id.title_bar);
		lv = v(R.id.lv);
		gv = v(R.id.gv);
		// Replaced in initData by Arrays.asList over the category array, a fixed-size list backed
		// by the array, so adding or removing entries would throw UnsupportedOperationException.
		lvData = new ArrayList<String>();
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setLeftVisible();
		titleBar.setTitleText(R.string.title_activity_category);

		lvData = Arrays.asList(category);
		lvAdapter = new FragmentCategoryLvAdapter(lvData, this);
		lv.setAdapter(lvAdapter);
		// Must run before requestData, because requestData records the selected position as the
		// row the reply belongs to.
		lvAdapter.setSelectedPosition(0);

		requestData();

		setListener();
	}

	private void requestData() {
		// The row this request is for; a reply for a row that is no longer selected is dropped.
		final int rowPosition = lvAdapter.getSelectedPosition();
		CategoryReq req = new CategoryReq();
		req.parent_id = parent_id;
		// Only the success callback is overridden here, so nothing in this class changes the grid
		// when a request fails.
		req.httpData(mContext, new GMApiHandler<CategoryResp[]>() {

			@Override
			public void onGMSuccess(CategoryResp[] data) {
				if (rowPosition != lvAdapter.getSelectedPosition()) {
					return;
				}
				// Set only when a reply is accepted, so grid clicks keep routing by the row whose
				// data is on screen even while a newer request is pending.
				currentPosition = rowPosition;
				// Every successful response for the selected row replaces the adapter and the
				// click listener, so the grid always shows the selected row's data.
				gv.setAdapter(new FragmentCategoryGvAdapter(mContext, data));
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions 0 to 4 open the complaint screen with the position as its
						// index, 5 to 9 open the repair screen with the position minus 5 (position
						// 7 gives index 2), 10 and 11 have their own screens, and any higher
						// position opens the move service screen.
						if (currentPosition == 1) {
							if (position < 5) {
								AllTenementComplaintActivity.launch(mContext,
										position);
							} else if (position >= 5 && position < 10) {
								AllRepairActivity.launch(mContext,
										(position - 5));
							} else if (position == 10) {
								MailDeliveryActivity.launch(mContext);
							} else if (position == 11) {
								RecycleServiceActivity.launch(mContext);
							} else {
								MoveServiceActivity.launch(mContext);
							}
						} else if (currentPosition == 2) {
							// Each position passes a fixed id to DecorateDetailsActivity; any
							// position past 14 falls through to the last id.
							if (position == 0) {
								DecorateDetailsActivity.launch(mContext, "2387");
							} else if (position == 1) {
								DecorateDetailsActivity.launch(mContext, "2388");
							} else if (position == 2) {
								DecorateDetailsActivity.launch(mContext, "2386");
							} else if (position == 3) {
								DecorateDetailsActivity.launch(mContext, "1247");
							} else if (position == 4) {
								DecorateDetailsActivity.launch(mContext, "1248");
							} else if (position == 5) {
								DecorateDetailsActivity.launch(mContext, "2391");
							} else if (position == 6) {
								DecorateDetailsActivity.launch(mContext, "2392");
							} else if (position == 7) {
								DecorateDetailsActivity.launch(mContext, "2393");
							} else if (position == 8) {
								DecorateDetailsActivity.launch(mContext, "2394");
							} else if (position == 9) {
								DecorateDetailsActivity
										.launch(mContext, "2040");
							} else if (position == 10) {
								DecorateDetailsActivity
										.launch(mContext, "1480");
							} else if (position == 11) {
								DecorateDetailsActivity
										.launch(mContext, "1481");
							} else if (position == 12) {
								DecorateDetailsActivity
										.launch(mContext, "1564");
							} else if (position == 13) {
								DecorateDetailsActivity
										.launch(mContext, "2041");
							} else if (position == 14) {
								DecorateDetailsActivity
										.launch(mContext, "2042");
							} else {
								DecorateDetailsActivity
										.launch(mContext, "2043");
							}
						} else if (currentPosition == 3) {
							// Positions 0 to 4 have their own ids and every higher position uses
							// the last one.
							if (position == 0) {
								DecorateDetailsActivity.launch(mContext, "121");
							} else if (position == 1) {
								DecorateDetailsActivity
										.launch(mContext, "1023");
							} else if (position == 2) {
								DecorateDetailsActivity
										.launch(mContext, "2382");
							} else if (position == 3) {
								DecorateDetailsActivity
										.launch(mContext, "1926");
							} else if (position == 4) {
								DecorateDetailsActivity
										.launch(mContext, "2383");
							} else {
								DecorateDetailsActivity
										.launch(mContext, "1925");
							}
						} else if (currentPosition == 4) {
							// Position 0 uses one id and any other position uses the second.
							if (position == 0) {
								DecorateDetailsActivity.launch(mContext, "850");
							} else {
								DecorateDetailsActivity.launch(mContext, "601");
							}
						} else if (currentPosition == 5) {
							// Only position 5 opens a screen, PaymentActivity; every other
							// position shows the same toast.
							if (position == 0) {
								ToastUtil.show("敬请期待！");
							} else if (position == 1) {
								ToastUtil.show("敬请期待！");
							} else if (position == 2) {
								ToastUtil.show("敬请期待！");
							} else if (position == 3) {
								ToastUtil.show("敬请期待！");
							} else if (position == 4) {
								ToastUtil.show("敬请期待！");
							} else if (position == 5) {
								PaymentActivity.launch(mContext);
							} else {
								ToastUtil.show("敬请期待！");
							}
						} else if (currentPosition == 6) {
							// Positions 0 to 4 open dedicated screens, while 5 and 6 open the
							// shared screen with their own sid; any position from 7 up uses the
							// last sid.
							if (position == 0) {
								TakeOutActivity.launch(mContext);
							} else if (position == 1) {
								TDActivity.lanuch(mContext);
							} else if (position == 2) {
								ParentChildActivity.launch(mContext);
							} else if (position == 3) {
								FlowersGiftActivity.launch(mContext);
							} else if (position == 4) {
								BeautyPeopleActivity.launch(mContext);
							} else if (position == 5) {
								String sid = "265";
								QualityLifeCommonActivity.launch(mContext, sid);
							} else if (position == 6) {
								String sid = "266";
								QualityLifeCommonActivity.launch(mContext, sid);
							} else {
								String sid = "267";
								QualityLifeCommonActivity.launch(mContext, sid);
							}
						} else if (currentPosition == 7) {

						} else {
							// Covers row 0 and rows 8 to 20: it searches by the clicked
							// subcategory's name. data is the array from this same reply, which
							// also backs the grid adapter, so the grid position indexes it
							// directly.
							SearchResultActivity.launch(mContext,
									data[position].cat_name);
						}
					}
				});
			}
		});
	}

	private void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicking the row that is already selected returns early, so no duplicate request
				// is sent for it.
				if (lvAdapter.getSelectedPosition() == position) {
					return;
				}
				if (position != 7) {
					// Updated before requestData runs so the new request is tagged with this row;
					// notifyDataSetChanged redraws the list with the new selection.
					lvAdapter.setSelectedPosition(position);
					lvAdapter.notifyDataSetChanged();
					// Maps the row index to the server parent id that requestData sends.
					switch (position) {
					case 0:
						parent_id = "146";
						break;
					case 1:
						parent_id = "77";
						break;
					case 2:
						parent_id = "121";
						break;
					case 3:
						parent_id = "138";
						break;
					case 4:
						parent_id = "55";
						break;
					case 5:
						parent_id = "147";
						break;
					case 6:
						parent_id = "148";
						break;
					case 8:
						parent_id = "81";
						break;
					case 9:
						parent_id = "119";
						break;
					case 10:
						parent_id = "68";
						break;
					case 11:
						parent_id = "78";
						break;
					case 12:
						parent_id = "79";
						break;
					case 13:
						parent_id = "120";
						break;
					case 14:
						parent_id = "118";
						break;
					case 15:
						parent_id = "80";
						break;
					case 16:
						parent_id = "129";
						break;
					case 17:
						parent_id = "171";
						break;
					case 18:
						parent_id = "131";
						break;
					case 19:
						parent_id = "151";
						break;
					case 20:
						parent_id = "152";
						break;

					}
					// If a request for an earlier row is still pending, its reply will be dropped.
					// For example, clicking row 1 and then row 2 quickly means row 1's reply
					// arrives while row 2 is selected, so the grid waits for row 2's reply.
					requestData();
				}
			}
		});
	}
}
