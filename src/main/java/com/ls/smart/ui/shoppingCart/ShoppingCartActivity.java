/*
 * Shows the shopping cart held in shared application state and lets the user select, settle,
 * delete or clear items. Items come from AppApplication.application.list, with a parallel list of
 * checkbox flags in cbList and expired items in loseEfficacyList. Loops assume expired items sit
 * at the tail of both lists, so they stop at list size minus expired count. The adapter reports
 * row checkbox changes through the handler, which resyncs select-all and totals. Deletions go to
 * dao and set isListChanged, which onResume reads to refresh the count, totals and select-all
 * state.
 */
package com.ls.smart.ui.shoppingCart;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.FragmentShoppingCartLvAdapter;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ConfirmOrderActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends GMBaseActivity implements
		View.OnClickListener {

	private AbTitleBar titleBar;
	private ListView lv;
	private Button btnClear;
	private LinearLayout llCb;//将复选框包起来的线性布局（为了增加复选框的单击范围）
	private CheckBox cbSelectAll;//选择全部的复选框
	private LinearLayout llTotalPrice;
	private TextView carMoneySum;//购物车总价
    private TextView tvIntegral;
	private Button btnGoConfirmOrder, editBtn;//btnGoConfirmOrder在正常状态时显示结算，编辑状态时显示删除
	/**
	 * Mirrors cbSelectAll's checked state; the select-all click handler reads this flag, not the
	 * view, to decide whether to check or uncheck all rows.
	 */
	private boolean isAllSelect = false;
	private FragmentShoppingCartLvAdapter adapter;
	/**
	 * Scratch list reused for both settlement and deletion; it is cleared after each use so items
	 * do not carry over.
	 */
	private List<FragmentShoppingCartBean> buyOrDeleteList;

	public static void launch(Context _context) {
		ActivityUtil.startActivity(_context, ShoppingCartActivity.class);
	}

	@Override
	protected int getRootViewId() {
		return R.layout.fragment_shopping_cart;
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		titleBar=(AbTitleBar)v(R.id.title_bar);
		lv = v(R.id.lv);
		btnClear = v(R.id.btn_clear);
		llCb = v(R.id.ll_cb);
		cbSelectAll = v(R.id.cb_select_all);
		llTotalPrice = v(R.id.ll_total_price);
		carMoneySum = v(R.id.car_money_num);
		tvIntegral = v(R.id.tv_integral);
		btnGoConfirmOrder =  v(R.id.cart_btn_settlement);
		buyOrDeleteList = new ArrayList<FragmentShoppingCartBean>();
	}

	@Override
	public void initData() {
		super.initData();
		titleBar.setLeftVisible();
		editBtn = titleBar.setRightButton("编辑");
		editBtn.setTextColor(mContext.getResources().getColor(R.color.black));
		btnGoConfirmOrder.setText("结算");
		setTitleText();
		// The adapter gets the handler so row checkbox changes can update select-all and the
		// totals here.
		adapter = new FragmentShoppingCartLvAdapter(mContext, handler);
		lv.setAdapter(adapter);
		adapter.setDelete(false);
		carMoneySum.setText(calculateCarMoneySum());
		tvIntegral.setText(calculateCarIntegralSum()+"");
		if (AppApplication.application.loseEfficacyList.size() > 0){
			btnClear.setVisibility(View.VISIBLE);
		}else {
			btnClear.setVisibility(View.GONE);
		}
		if (AppApplication.application.cbList.size() > 0) {				// 如果购物车数量不为0
			// When every entry is expired (cbList size not above the expired count), select-all
			// keeps its current state.
			if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {		// 并且checkbox数量大于失效商品数量
				if (AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size() - AppApplication.application.loseEfficacyList.size()).contains(false)) {	// 全选按钮不勾选除去失效商品的其他购物车商品中开关
					cbSelectAll.setChecked(false);
					isAllSelect = false;
				} else {
					cbSelectAll.setChecked(true);
					isAllSelect = true;
				}
			}
		} else {											// 如果购物车数量为0
			cbSelectAll.setChecked(false);
			isAllSelect = false;
		}
		setListener();
	}

	private void requestLoseEfficacyList() {
	}

	private void setTitleText() {
		// Counts units, not rows, and includes expired items: rows with goods_num 2 and 3 give
		// "购物车(5)".
		int sum = 0;
		for (int i = 0; i < AppApplication.application.list.size(); i++) {
			sum += AppApplication.application.list.get(i).goods_num;
		}
		titleBar.setTitleText("购物车(" + sum + ")");
	}

	//计算购物车总价格
	private String calculateCarMoneySum() {
		// The pattern always yields two decimals, e.g. 12.5 × 2 + 3.0 × 1 formats as "28.00".
		DecimalFormat df = new DecimalFormat("0.00");
		float sum = 0;
		// Stops before the trailing expired items so they never add to the total.
		for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
			// shop_price为商品的单价
			// 普通商品并且勾选才计入
			if (AppApplication.application.list.get(i).normal
					&& AppApplication.application.list.get(i).cb == true) {
				float num = AppApplication.application.list.get(i).goods_num;
				sum += AppApplication.application.list.get(i).shop_price
						* num;
			}
		}
		String intergal;
		// A zero sum returns the literal "0.00" instead of formatting.
		if (sum == 0) {
			intergal = "0.00";
		} else {
			intergal = df.format(sum);
		}
		return intergal;
	}
    private int  calculateCarIntegralSum() {
        int intergalSum=0;
        // Unlike the price sum, this does not check normal, so every checked non-expired row
        // counts: integral 10 with goods_num 3 adds 30.
        for(int i=0;i<AppApplication.application.list.size()- AppApplication.application.loseEfficacyList.size();i++){
            if(AppApplication.application.list.get(i).cb){
                int num = AppApplication.application.list.get(i).goods_num;
                intergalSum+=AppApplication.application.list.get(i).integral*num;
            }
        }

        return intergalSum;
    }

	private void setListener() {
		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is read from the button's own text, so the labels set here and in
				// initData must match exactly.
				if (editBtn.getText().toString().equals("编辑")) {//状态切换到编辑
					editBtn.setText("完成");
					btnGoConfirmOrder.setText("删除");
					llTotalPrice.setVisibility(View.INVISIBLE);
					adapter.setDelete(true);
				} else {//状态切换到正常
					editBtn.setText("编辑");
					btnGoConfirmOrder.setText("结算");
					llTotalPrice.setVisibility(View.VISIBLE);
					carMoneySum.setText(calculateCarMoneySum());
					tvIntegral.setText(calculateCarIntegralSum()+"");
					adapter.setDelete(false);
					setTitleText();
				}
				// Refreshes rows after either branch so they redraw for the mode set by
				// adapter.setDelete.
				adapter.notifyDataSetChanged();
			}
		});
		btnClear.setOnClickListener(this);
		llCb.setOnClickListener(this);
		cbSelectAll.setOnClickListener(this);
		btnGoConfirmOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_clear:
				clearGoods();
				break;
			case R.id.ll_cb:
			case R.id.cb_select_all:
				// Applies to only the non-expired head of list and cbList, keeping the bean's cb
				// field and cbList in step.
				if (isAllSelect) {
					cbSelectAll.setChecked(false);
					isAllSelect = false;
					for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
						AppApplication.application.list.get(i).cb = false;
						AppApplication.application.cbList.set(i, false);
					}
					carMoneySum.setText(calculateCarMoneySum());
					tvIntegral.setText(calculateCarIntegralSum()+"");
				} else {
					cbSelectAll.setChecked(true);
					isAllSelect = true;
					for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
						AppApplication.application.list.get(i).cb = true;
						AppApplication.application.cbList.set(i, true);
					}
					carMoneySum.setText(calculateCarMoneySum());
					tvIntegral.setText(calculateCarIntegralSum()+"");
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.cart_btn_settlement:
				// The label decides the action: "结算" settles, while the "删除" label set in edit
				// mode deletes.
				if (btnGoConfirmOrder.getText().equals("结算")) {//收集勾选的商品，进入结算界面
					for (int i = 0; i < AppApplication.application.list.size(); i++) {
						if (AppApplication.application.list.get(i).cb == true) {
							buyOrDeleteList.add(AppApplication.application.list.get(i));
						}
					}
					// The launch guard checks cbList, while the items collected above come from
					// each bean's cb field.
					if (AppApplication.application.cbList.contains(true)) {//购物车中有购买商品
						ConfirmOrderActivity.launch(mContext, buyOrDeleteList);
						// The list is emptied right after launching.
						buyOrDeleteList.clear();
					}else {
						ToastUtil.show("请选择要购买商品");
					}
				} else {
					deleteGoods();
				}
				break;
		}
	}

	//清空失效商品
	private void clearGoods() {
		// Each pass drops one entry from the end of cbList, matching the expired items kept at its
		// tail, and deletes that item from dao by goods_id.
		for (int i = 0; i < AppApplication.application.loseEfficacyList.size(); i++) {
			AppApplication.application.cbList.remove(AppApplication.application.cbList.size() - 1);
			AppApplication.application.dao.delete(AppApplication.application.loseEfficacyList.get(i).goods_id);
		}
		AppApplication.application.list.removeAll(AppApplication.application.loseEfficacyList);
		AppApplication.application.loseEfficacyList.clear();
		setTitleText();
		AppApplication.application.isListChanged = true;
		adapter.notifyDataSetChanged();
		btnClear.setVisibility(View.GONE);
	}

	//删除列表中的商品
	private void deleteGoods() {
		//将所有在普通商品中勾选的商品删除
		for (int i = 0; i < AppApplication.application.list.size(); i++) {
			if (AppApplication.application.list.get(i).normal) {//normal为true，为正常商品
				if (AppApplication.application.list.get(i).cb) {//Cb为true，商品被勾选
					AppApplication.application.dao.delete(AppApplication.application.list.get(i).goods_id);
					buyOrDeleteList.add(AppApplication.application.list.get(i));
				}
			}
		}
		// Runs backwards so removing by index does not shift the positions of entries still to be
		// checked.
		for (int i = AppApplication.application.list.size() - 1; i >= 0; i--) {
			if (AppApplication.application.list.get(i).normal) {//normal为true，为正常商品
				if (AppApplication.application.list.get(i).cb) {//Cb为true，商品被勾选
					AppApplication.application.cbList.remove(i);//移除被勾选的商品
				}
			}
		}
		// Drops the collected beans from list only after cbList has been pruned by index, since
		// both passes index list as it was.
		AppApplication.application.list.removeAll(buyOrDeleteList);
		// Deletion removes every checked normal item, so select-all is reset to unchecked.
		cbSelectAll.setChecked(false);
		isAllSelect = false;
		buyOrDeleteList.clear();
		AppApplication.application.isListChanged = true;
		setTitleText();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Receives adapter messages: what 0 checks select-all, while 1 and 2 both uncheck it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					cbSelectAll.setChecked(true);
					isAllSelect = true;
					break;
				case 1:
					cbSelectAll.setChecked(false);
					isAllSelect = false;
					break;
				case 2:
					cbSelectAll.setChecked(false);
					isAllSelect = false;
					break;
			}
			// Totals are recomputed for every message, including unknown what values.
			carMoneySum.setText(calculateCarMoneySum());
			tvIntegral.setText(calculateCarIntegralSum()+"");
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Only runs the refresh when shared state was flagged as changed, e.g. by a delete or
		// clear; the flag is not reset here.
		if (AppApplication.application.isListChanged) {			// 如果列表发生变化
			setTitleText();				// 更新购物车数量
			carMoneySum.setText(calculateCarMoneySum());			// 更新购物车商品总价和总积分
			tvIntegral.setText(calculateCarIntegralSum()+"");
			// This branch only hides the clear button; it is never made visible here.
			if(AppApplication.application.loseEfficacyList.size() <= 0){
				btnClear.setVisibility(View.GONE);
			}
			if (AppApplication.application.cbList.size() > 0) {				// 如果购物车数量不为0
				// Same select-all derivation as initData: any unchecked flag among the non-expired
				// entries leaves select-all unchecked.
				if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {		// 并且checkbox数量大于失效商品数量
					if (AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size() - AppApplication.application.loseEfficacyList.size()).contains(false)) {	// 全选按钮不勾选除去失效商品的其他购物车商品中开关
						cbSelectAll.setChecked(false);
						isAllSelect = false;
					} else {
						cbSelectAll.setChecked(true);
						isAllSelect = true;
					}
				}
			} else {											// 如果购物车数量为0
				cbSelectAll.setChecked(false);
				isAllSelect = false;
			}
			adapter.notifyDataSetChanged();
		}
	}
}
