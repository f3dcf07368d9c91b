/*
 * Shows a two-pane category browser: a fixed list of category names on the left and a grid of
 * subcategories fetched from the server on the right. setupViews builds the list, and initData
 * selects row 0 and requests its grid. Each list tap stores the row in currentPosition, maps it to
 * a parent_id and requests again. A response is applied only if currentPosition still equals the
 * row it was requested for. The grid's tap handler then routes by that captured row to a service
 * screen, a toast or a search by the tapped item's name.
 */
package com.ls.smart.ui.shopeFenLei;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseFragment;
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

/**
 * Left list shows the fixed category names; the right grid is reloaded from the server for the
 * selected parent_id. Grid taps are routed by the list row whose items the grid shows.
 */
public class CategoryFragment extends GMBaseFragment {
	private ListView lv;
	private GridView gv;
	private AbTitleBar titleBar;
	private FragmentCategoryLvAdapter lvAdapter;
	private List<String> lvData;
	/**
	 * Row labels in display order. The parent_id switch in setListener and the grid routing in
	 * requestData both key on a row's index, so reordering this array means updating both.
	 */
	private String[] category={"热门推荐", "物业服务", "家政服务", "衣物清洗", "汽车服务", "生活缴费", "品质生活", "e家超市", "生鲜果蔬", "休闲食品", 
			"蛋糕西点", "酒水饮料", "粮油副食", "个人洗护", "家居日用", "清洁工具", "纸制品", "滋补保健", "一次性用品", "奶制品", "护肤彩妆"};
	/**
	 * Starts at the value the switch gives row 0, matching the initial currentPosition and the row
	 * selected in initData.
	 */
	private String parent_id="146";
	/**
	 * Index into category. It is updated only on list taps that reload the grid.
	 */
	private int currentPosition=0;
	
	
	public static CategoryFragment getInstance() {
		CategoryFragment frag = new CategoryFragment();
		return frag;
	}

	@Override
	protected int getRootViewId() {
		return R.layout.activity_category;
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		titleBar = (AbTitleBar) v(view, R.id.title_bar);
		lv = (ListView) v(view, R.id.lv);
		gv = (GridView) v(view, R.id.gv);
		// Replaced in initData by the list built from category, so this empty list is never shown.
		lvData = new ArrayList<String>();
		initData();
	}

	public void initData() {
		titleBar.setTitleText("全部分类");
		titleBar.setTitleTextColor(getResources().getColor(R.color.category_title_color));
		
		// Arrays.asList gives a fixed-size list backed by the category array.
		lvData=Arrays.asList(category);
		
		lvAdapter = new FragmentCategoryLvAdapter(lvData, getActivity());
		lv.setAdapter(lvAdapter);
		// Highlights row 0 without a tap; the list's click listener is attached only afterwards,
		// by setListener.
		lvAdapter.setSelectedPosition(0);
		
		requestData();
		setListener();
	}
	
	private void requestData(){
		CategoryReq req = new CategoryReq();
		req.parent_id=parent_id;
		// Captured so a late response can be recognised. If the user taps row 1 and then row 3
		// before row 1's data returns, requestPosition is 1 while currentPosition is 3, and that
		// response is dropped.
		final int requestPosition=currentPosition;
		req.httpData(mContext, new GMApiHandler<CategoryResp[]>() {
			@Override
			public void onGMSuccess(final CategoryResp[] data) {
				if(requestPosition!=currentPosition){
					return;
				}
				// A new adapter and a new click listener are made for each applied response, so
				// the grid's contents and its routing always come from the same response.
				FragmentCategoryGvAdapter gvA=new FragmentCategoryGvAdapter(mContext,data);
				gv.setAdapter(gvA);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Route by the row this grid's data was loaded for.
						int currentPosition=requestPosition;
						// Row 1 splits grid positions into ranges. Positions 0–4 open complaints
						// with the position as index, and 5–9 open repairs shifted down by 5, so
						// position 7 gives index 2. Positions 10 and 11 open single screens, and
						// anything higher opens the moving service.
						if(currentPosition==1){
							if(position<5){
								//投诉
								AllTenementComplaintActivity.launch(mContext,position);
							}else if(position>=5&&position<10){
								//维修
								AllRepairActivity.launch(mContext,position-5);
							}else if(position==10){
								MailDeliveryActivity.launch(mContext);
							}else if(position==11){
								RecycleServiceActivity.launch(mContext);
							}else{
								MoveServiceActivity.launch(mContext);
							}
						}else if(currentPosition==2){
							// Each grid position in this row opens the details screen with its own
							// fixed id; positions past 14 all share the last id.
							if(position==0){
								DecorateDetailsActivity.launch(mContext, "2387");
							}else if(position==1){
								DecorateDetailsActivity.launch(mContext, "2388");
							}else if(position==2){
								DecorateDetailsActivity.launch(mContext, "2386");
							}else if(position==3){
								DecorateDetailsActivity.launch(mContext, "1247");
							}else if(position==4){
								DecorateDetailsActivity.launch(mContext, "1248");
							}else if(position==5){
								DecorateDetailsActivity.launch(mContext, "2391");
							}else if(position==6){
								DecorateDetailsActivity.launch(mContext, "2392");
							}else if(position==7){
								DecorateDetailsActivity.launch(mContext, "2393");
							}else if(position==8){
								DecorateDetailsActivity.launch(mContext, "2394");
							}else if(position==9){
								DecorateDetailsActivity.launch(mContext, "2040");
							}else if(position==10){
								DecorateDetailsActivity.launch(mContext, "1480");
							}else if(position==11){
								DecorateDetailsActivity.launch(mContext, "1481");
							}else if(position==12){
								DecorateDetailsActivity.launch(mContext, "1564");
							}else if(position==13){
								DecorateDetailsActivity.launch(mContext, "2041");
							}else if(position==14){
								DecorateDetailsActivity.launch(mContext, "2042");
							}else{
								DecorateDetailsActivity.launch(mContext, "2043");
							}
						}else if(currentPosition==3){
							if(position==0){
								DecorateDetailsActivity.launch(mContext, "121");
							}else if(position==1){
								DecorateDetailsActivity.launch(mContext, "1023");
							}else if(position==2){
								DecorateDetailsActivity.launch(mContext, "2382");
							}else if(position==3){
								DecorateDetailsActivity.launch(mContext, "1926");
							}else if(position==4){
								DecorateDetailsActivity.launch(mContext, "2383");
							}else{
								DecorateDetailsActivity.launch(mContext, "1925");
							}
						}else if(currentPosition==4){
							// Position 0 has its own id, and every other position shares the
							// second one.
							if(position==0){
								DecorateDetailsActivity.launch(mContext, "850");
							}else{
								DecorateDetailsActivity.launch(mContext, "601");
							}
						}else if(currentPosition==5){
							// In this row only position 5 opens a screen; every other position
							// shows the same toast.
							if(position==0){
								ToastUtil.show("敬请期待！");
							}else if(position==1){
								ToastUtil.show("敬请期待！");
							}else if(position==2){
								ToastUtil.show("敬请期待！");
							}else if(position==3){
								ToastUtil.show("敬请期待！");
							}else if(position==4){
								ToastUtil.show("敬请期待！");
							}else if(position==5){
								PaymentActivity.launch(mContext);
							}else{
								ToastUtil.show("敬请期待！");
							}
						}else if(currentPosition==6){
							if(position==0){
								//外卖
								TakeOutActivity.launch(mContext);
							}else if(position==1){
								//T+D
								TDActivity.lanuch(mContext);
							}else if(position==2){
								//亲子
								ParentChildActivity.launch(mContext);
							}else if(position==3){
								//花香
								FlowersGiftActivity.launch(mContext);
							}else if(position==4){
								//美颜
								BeautyPeopleActivity.launch(mContext);
							}else if(position==5){
								QualityLifeCommonActivity.launch(mContext,"265");
							}else if(position==6){
								QualityLifeCommonActivity.launch(mContext,"266");
							}else{
								QualityLifeCommonActivity.launch(mContext,"267");
							}
						}else if(currentPosition==7){
							
						}else{
							// Reached for row 0 and for rows 8 to 20. The search uses the name of
							// the tapped item from this response's data array, which is the array
							// the grid is showing.
							SearchResultActivity.launch(mContext, data[position].cat_name);
						}
					}
				});
			}
		});
	}
	
	private void setListener(){
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// A tap on the row that is already selected, or on row 7, changes nothing and
				// sends no request.
				if(lvAdapter.getSelectedPosition()!=position&&position!=7){
					// Set before requestData so the new request captures this row, and any
					// response still pending for the previous row is discarded.
					currentPosition=position;
					lvAdapter.setSelectedPosition(position);
					lvAdapter.notifyDataSetChanged();
					// Maps each row index to its server parent_id. Row 7 has no case because the
					// guard above never lets it through.
					switch(position){
					case 0://热门推荐
						parent_id="146";
						break;
					case 1://物业服务
						parent_id="77";
						break;
					case 2://家政服务
						parent_id="121";
						break;
					case 3://衣物清洗
						parent_id="138";
						break;
					case 4://汽车服务
						parent_id="55";
						break;
					case 5://生活缴费
						parent_id="147";
						break;
					case 6://品质生活
						parent_id="148";
						break;
					case 8://生鲜果蔬
						parent_id="81";
						break;
					case 9://休闲食品
						parent_id="119";
						break;
					case 10://蛋糕西点
						parent_id="68";
						break;
					case 11://酒水饮料
						parent_id="78";
						break;
					case 12://粮油副食
						parent_id="79";
						break;
					case 13://个人洗护
						parent_id="120";
						break;
					case 14://家居日用
						parent_id="118";
						break;
					case 15://清洁工具
						parent_id="80";
						break;
					case 16://纸制品
						parent_id="129";
						break;
					case 17://滋补保健
						parent_id="171";
						break;
					case 18://一次性用品
						parent_id="131";
						break;
					case 19://奶制品
						parent_id="151";
						break;
					case 20://护肤彩妆
						parent_id="152";
						break;
				}
					requestData();
			  }
			}
		});
	}
}
