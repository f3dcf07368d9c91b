/*
 * Shows the shopping cart held in app-wide lists on AppApplication.application and keeps its title
 * count, price total, points total and select-all box in step with them. Goods sit in list, their
 * check flags in cbList, and the invalid goods in loseEfficacyList; the code treats the invalid
 * goods as the last entries of both list and cbList, with cbList index i matching list index i.
 * The adapter reports check changes through handler. When isListChanged is set, an "updates"
 * broadcast or a return to the screen triggers a full refresh. The title-bar button switches the
 * bottom button between checkout and deleting the selected goods, and deletions go to dao as well
 * as to the in-memory lists.
 */
package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.FragmentShoppingCartLvAdapter;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EShoppingCartFragment extends GMBaseFragment implements View.OnClickListener {

    private ListView lv;
    private Button btnClear;
    private LinearLayout llCb;
    private CheckBox cbSelectAll;
    private TextView carMoneySum;
    private TextView tvIntegral;
    private Button editBtn;
    private AbTitleBar titleBar;
    private LinearLayout llTotalPrice;

    /**
     * Scratch list that is filled with the selected goods just before checkout or deletion and
     * emptied after use.
     */
    private List<FragmentShoppingCartBean> buyOrDeleteList;

    private Button btnGoConfirmOrder;

    private ReceiverBroadcast receiverBroadcast;

    private FragmentShoppingCartLvAdapter adapter;

    /**
     * Mirrors cbSelectAll; onClick reads this field rather than the box, because a click on the
     * CheckBox has already flipped the box's own state before the listener runs.
     */
    private boolean isAllSelect = false;

    public static EShoppingCartFragment getInstance() {
        return new EShoppingCartFragment();
    }

    @Override
    public void onAttach(Context context) {
        //注册广播
        receiverBroadcast = new ReceiverBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("updates");
        // Registered on the host activity here and unregistered in onDetach, so the receiver stays
        // registered only while the fragment is attached.
        getActivity().registerReceiver(receiverBroadcast, filter);

        super.onAttach(context);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        titleBar = v(view, R.id.title_bar);
        lv = v(view, R.id.lv);
        btnClear = v(view, R.id.btn_clear);
        llCb = v(view, R.id.ll_cb);
        cbSelectAll = v(view, R.id.cb_select_all);
        llTotalPrice = v(view, R.id.ll_total_price);
        carMoneySum = v(view, R.id.car_money_num);
        tvIntegral = v(view, R.id.tv_integral);
        btnGoConfirmOrder = v(view, R.id.cart_btn_settlement);
        buyOrDeleteList = new ArrayList<>();

        initData();
    }

    private void initData() {
        titleBar.setLeftVisible();
        editBtn = titleBar.setRightButton("编辑");
        editBtn.setTextColor(mContext.getResources().getColor(R.color.black));
        btnGoConfirmOrder.setText("结算");
        setTitleText();
        // The adapter gets handler so it can report check changes back to this screen, which then
        // recomputes the totals.
        adapter = new FragmentShoppingCartLvAdapter(mContext, handler);
        lv.setAdapter(adapter);
        // The screen starts in checkout mode, matching the "编辑" label and the "结算" button text set
        // above.
        adapter.setDelete(false);
        carMoneySum.setText(calculateCarMoneySum());
        tvIntegral.setText(calculateCarIntegralSum() + "");

        // The clear button is shown only while invalid goods exist.
        if (AppApplication.application.loseEfficacyList.size() > 0) {
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnClear.setVisibility(View.GONE);
        }
        // Select-all is checked only when every valid flag (cbList minus its last
        // loseEfficacyList.size() entries) is true. Example: cbList [true, true, false] with one
        // invalid item gives the sublist [true, true], so the box is checked. If cbList holds only
        // invalid entries, the box is left as it was.
        if (AppApplication.application.cbList.size() > 0) {
            if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {
                if (AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size()
                        - AppApplication.application.loseEfficacyList.size()).contains(false)) {
                    cbSelectAll.setChecked(false);
                    isAllSelect = false;

                } else {
                    cbSelectAll.setChecked(true);
                    isAllSelect = true;
                }
            }
        } else {
            cbSelectAll.setChecked(false);
            isAllSelect = false;
        }

        setListener();
    }

    private void requestLoseEfficacyList() {

    }

    private void setTitleText() {
        // Counts the quantity of every item, invalid ones included. Example: quantities 2, 1 and 3
        // give the title "购物车(6)".
        int gooodsSum = 0;
        for (int i = 0; i < AppApplication.application.list.size(); i++) {
            gooodsSum += AppApplication.application.list.get(i).goods_num;
        }
        titleBar.setTitleText("购物车(" + gooodsSum + ")");
    }

    /**
     * Adds price times quantity for valid goods that are both normal and checked. Example: 12.5 ×
     * 2 plus 3 × 1 gives 28, which is shown as "28.00". An empty cart, or one with nothing
     * checked, gives "0.00".
     */
    private String calculateCarMoneySum() {
        float money = 0f;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // The upper bound stops before the trailing invalid goods.
        for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
            if (AppApplication.application.list.get(i).normal && AppApplication.application.list.get(i).cb) {
                float goodsNum = AppApplication.application.list.get(i).goods_num;
                money += AppApplication.application.list.get(i).shop_price * goodsNum;
            }
        }
        // Zero is written out as "0.00".
        return money == 0 ? "0.00" : decimalFormat.format(money);
    }

    /**
     * Adds integral times goods_num for checked valid goods. Unlike the money total, this does not
     * test the normal flag. Example: 10 points × 3 gives 30.
     */
    private int calculateCarIntegralSum() {
        int integralSum = 0;
        for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
            if (AppApplication.application.list.get(i).cb) {
                int goods_num = AppApplication.application.list.get(i).goods_num;
                integralSum += AppApplication.application.list.get(i).integral * goods_num;
            }
        }

        return integralSum;
    }

    private void setListener() {
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the button's current label, so the label text is the only
                // record of edit mode.
                if (editBtn.getText().toString().equals("编辑")) {
                    editBtn.setText("完成");
                    btnGoConfirmOrder.setText("删除");
                    // INVISIBLE rather than GONE keeps the row's space, so the bottom bar does not
                    // shift.
                    llTotalPrice.setVisibility(View.INVISIBLE);
                    adapter.setDelete(true);

                } else {
                    editBtn.setText("编辑");
                    btnGoConfirmOrder.setText("结算");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    // Totals and title are recomputed on leaving edit mode because deleteGoods
                    // does not update the totals.
                    carMoneySum.setText(calculateCarMoneySum());
                    tvIntegral.setText(calculateCarIntegralSum() + "");
                    adapter.setDelete(false);
                    setTitleText();

                }
                // A redraw is needed in both directions because the adapter's delete flag changed.
                adapter.notifyDataSetChanged();
            }
        });

        btnClear.setOnClickListener(this);
        llCb.setOnClickListener(this);
        cbSelectAll.setOnClickListener(this);
        btnGoConfirmOrder.setOnClickListener(this);
    }

    /**
     * A what of 0 checks select-all, and 1 and 2 both uncheck it. Every message then recomputes
     * the totals, so any other what value only refreshes the totals.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    cbSelectAll.setChecked(true);
                    isAllSelect = true;
                    break;

                case 2:
                    cbSelectAll.setChecked(false);
                    isAllSelect = false;
                    break;

                case 1:
                    cbSelectAll.setChecked(false);
                    isAllSelect = false;
                    break;
            }
            carMoneySum.setText(calculateCarMoneySum());
            tvIntegral.setText(calculateCarIntegralSum() + "");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                clearGoods();
                break;

            case R.id.ll_cb:
            case R.id.cb_select_all:
                // When all are selected, this clears cb on every valid item in both list and
                // cbList; otherwise it sets them. The trailing invalid entries are left untouched
                // in both cases.
                if (isAllSelect) {
                    cbSelectAll.setChecked(false);
                    isAllSelect = false;
                    for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
                        AppApplication.application.list.get(i).cb = false;
                        AppApplication.application.cbList.set(i, false);
                    }
                    carMoneySum.setText(calculateCarMoneySum());
                    tvIntegral.setText(calculateCarIntegralSum() + "");

                } else {
                    cbSelectAll.setChecked(true);
                    isAllSelect = true;
                    for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
                        AppApplication.application.list.get(i).cb = true;
                        AppApplication.application.cbList.set(i, true);
                    }
                    carMoneySum.setText(calculateCarMoneySum());
                    tvIntegral.setText(calculateCarIntegralSum() + "");
                }
                adapter.notifyDataSetChanged();
                break;

            case R.id.cart_btn_settlement:
                // Checkout mode is detected by comparing the button label with "结算".
                if (btnGoConfirmOrder.getText().equals("结算")) {
                    // Collects every checked item across the whole list, invalid tail included.
                    for (int i = 0; i < AppApplication.application.list.size(); i++) {
                        if (AppApplication.application.list.get(i).cb) {
                            buyOrDeleteList.add(AppApplication.application.list.get(i));
                        }
                    }

                    // Proceeds only if some cbList flag is true. It then opens the confirm-order
                    // screen with the collected goods and empties the scratch list for the next
                    // use.
                    if (!AppApplication.application.cbList.contains(true)) {
                        ToastUtil.show("请选择要购买商品");
                    } else {
                        ConfirmOrderActivity.launch(mContext, buyOrDeleteList);
                        buyOrDeleteList.clear();
                    }
                } else {
                    // In edit mode the same button deletes the selected goods.
                    deleteGoods();

                }
                break;
        }
    }

    /**
     * Removes one cbList entry from the end for each invalid item, which relies on invalid goods
     * sitting at the tail. Each invalid item is also deleted from dao by goods_id before the lists
     * are purged.
     */
    private void clearGoods() {
        for (int i = 0; i < AppApplication.application.loseEfficacyList.size(); i++) {
            AppApplication.application.cbList.remove(AppApplication.application.cbList.size() - 1);
            AppApplication.application.dao.delete(AppApplication.application.loseEfficacyList.get(i).goods_id);//删除失效的商品
        }
        AppApplication.application.list.removeAll(AppApplication.application.loseEfficacyList);//删除失效的商品
        AppApplication.application.loseEfficacyList.clear();//删除失效的商品

        setTitleText();
        // Flags the shared lists as changed so that screens checking isListChanged refresh.
        AppApplication.application.isListChanged = true;
        adapter.notifyDataSetChanged();
        btnClear.setVisibility(View.GONE);
    }

    /**
     * The first pass deletes normal, checked goods from dao and gathers them for removal from
     * list.
     */
    private void deleteGoods() {
        for (int i = 0; i < AppApplication.application.list.size(); i++) {
            if (AppApplication.application.list.get(i).normal && AppApplication.application.list.get(i).cb) {
                AppApplication.application.dao.delete(AppApplication.application.list.get(i).goods_id);//删除数据库中选中的商品
                buyOrDeleteList.add(AppApplication.application.list.get(i));
            }
        }
        // Walks backward so that removing index i does not shift indexes still to visit. Example:
        // with checked items at 1 and 3, index 3 is removed before 1. This must run before
        // list.removeAll, because these indexes refer to the list as it still stands.
        for (int i = AppApplication.application.list.size() - 1; i >= 0; i--) {
            if (AppApplication.application.list.get(i).normal && AppApplication.application.list.get(i).cb) {
                AppApplication.application.cbList.remove(i);

            }
        }

        // removeAll matches beans through equals against the gathered goods.
        AppApplication.application.list.removeAll(buyOrDeleteList);

        // Select-all is cleared after any deletion; the totals are left for the switch out of edit
        // mode.
        cbSelectAll.setChecked(false);
        isAllSelect = false;
        buyOrDeleteList.clear();
        AppApplication.application.isListChanged = true;

        setTitleText();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
//列表有变化时，刷新商品信息和’全选‘状态

        if (AppApplication.application.isListChanged) {
            adapter.notifyDataSetChanged();
            setTitleText();
            carMoneySum.setText(calculateCarMoneySum());
            tvIntegral.setText(calculateCarIntegralSum() + "");
            // The empty branch does nothing while invalid goods remain; otherwise it hides the
            // clear button.
            if (AppApplication.application.loseEfficacyList.size() > 0)
                ;
            else btnClear.setVisibility(View.GONE);
            if (AppApplication.application.cbList.size() > 0) {
                if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {
                    if (AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size()
                            - AppApplication.application.loseEfficacyList.size()).contains(false)) {
                        cbSelectAll.setChecked(false);
                        isAllSelect = false;

                    } else {
                        cbSelectAll.setChecked(true);
                        isAllSelect = true;
                    }
                }
            } else {
                cbSelectAll.setChecked(false);
                isAllSelect = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach on the same activity.
        getActivity().unregisterReceiver(receiverBroadcast);
        super.onDetach();
    }

    /**
     * On an "updates" broadcast, runs the same refresh as onResume, gated on isListChanged.
     */
    class ReceiverBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppApplication.application.isListChanged) {
                adapter.notifyDataSetChanged();
                setTitleText();
                carMoneySum.setText(calculateCarMoneySum());
                tvIntegral.setText(calculateCarIntegralSum() + "");
                if (AppApplication.application.loseEfficacyList.size() > 0) ;
                else btnClear.setVisibility(View.GONE);
                if (AppApplication.application.cbList.size() > 0) {
                    if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {
                        if (AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size()
                                - AppApplication.application.loseEfficacyList.size()).contains(false)) {
                            cbSelectAll.setChecked(false);
                            isAllSelect = false;

                        } else {
                            cbSelectAll.setChecked(true);
                            isAllSelect = true;
                        }
                    }
                } else {
                    cbSelectAll.setChecked(false);
                    isAllSelect = false;
                }
            }
        }
    }
}
