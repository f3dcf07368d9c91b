/*
 * Shows the cart kept in shared application state and lets the user check items, select all,
 * delete, or check out. It keeps a title count and the money and points totals in step with those
 * checks. On setup it sends every cart item to a service as Base64-encoded JSON, and the service
 * answers with the items that are no longer valid. Those items are flagged, moved to the tail of
 * the shared list, and given unchecked flags at the tail of the parallel check list, so most loops
 * cover only the leading normal part: list size minus invalid count. Check changes from the
 * adapter arrive through a Handler, and an "update" broadcast or a resume refreshes the view when
 * the shared changed flag is set.
 */
package com.ls.smart.ui.shoppingCart;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseFragment;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.adapter.FragmentShoppingCartLvAdapter;
import com.ls.smart.entity.mainpage.ShoppingCartLoseEfficacyListReq;
import com.ls.smart.entity.mainpage.ShoppingCartLoseEfficacyListResp;
import com.ls.smart.entity.shoppingCart.FragmentShoppingCartBean;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ConfirmOrderActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends GMBaseFragment implements View.OnClickListener {


    private AbTitleBar titleBar;

    private ListView lv;
    private FragmentShoppingCartLvAdapter adapter;
    private Button btnClear;
    private LinearLayout llCb;
    private CheckBox cbSelectAll;
    private LinearLayout llTotalPrice;
    private TextView carMoneySum;
    private Button btnGoConfirmOrder;
    private TextView tvIntegral;
    private Button editBtn;
    private ReceiverBroadcast receiverBroadcast;

    /**
     * Mirrors the select-all checkbox; onClick reads it to decide whether a tap clears or sets
     * every normal item's check.
     */
    private boolean isAllSelect = false;

    /**
     * Scratch list shared by checkout and delete: each fills it with checked beans and clears it
     * after use.
     */
    private List<FragmentShoppingCartBean> buyOrDeleteList;

    public static ShoppingCartFragment getInstance() {
        return new ShoppingCartFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered before super.onAttach. It stays registered until
        // onDetach.
        receiverBroadcast = new ReceiverBroadcast();
        IntentFilter filter = new IntentFilter();
        // Broadcasts with action "update" reach ReceiverBroadcast, which refreshes only when the
        // shared isListChanged flag is set.
        filter.addAction("update");
        getActivity().registerReceiver(receiverBroadcast, filter);
        super.onAttach(activity);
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

        // Created during view setup, before setListener wires the buttons whose handlers fill it.
        buyOrDeleteList = new ArrayList<>();

        initData();
    }

    private void initData() {
        // The button's label is the edit-mode state: the listener in setListener compares it with
        // this same text, so both places must use identical strings.
        editBtn = titleBar.setRightButton("编辑");
        editBtn.setTextColor(mContext.getResources().getColor(R.color.black));

        // onClick compares against this exact label to choose checkout over delete.
        btnGoConfirmOrder.setText("结算");

        this.setTitleText();

        // The ListView gets its adapter only inside this request's success callback, after the
        // list has been reordered.
        requestLoseEfficacyList();
        // The adapter receives the handler below; messages 0, 1 and 2 set or clear select-all and
        // recompute the totals.
        adapter = new FragmentShoppingCartLvAdapter(mContext, handler);
        // Starts outside delete mode, matching the edit button's initial label.
        adapter.setDelete(false);

        setListener();
    }

    /**
     * 请求失效商品列表，并将失效商品移到购物车列表末尾
     */
    private void requestLoseEfficacyList() {
        JSONArray array = new JSONArray();
        JSONObject object;
        for (int i = 0; i < AppApplication.application.list.size(); i++) {
            object = new JSONObject();
            FragmentShoppingCartBean bean = AppApplication.application.list.get(i);
            try {
                object.put("goods_id", bean.goods_id);
                // Price and quantity are sent as strings through concatenation; for example,
                // goods_num 3 becomes "3".
                object.put("shop_price", bean.shop_price + "");
                object.put("goods_name", bean.goods_name);
                object.put("goods_number", bean.goods_num + "");
                array.put(i, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ShoppingCartLoseEfficacyListReq req = new ShoppingCartLoseEfficacyListReq();
        // Base64.DEFAULT inserts line breaks into long output, so the encoded payload may span
        // several lines.
        req.give = Base64.encodeToString(array.toString().getBytes(), Base64.DEFAULT);
        req.httpData(mContext, new GMApiHandler<ShoppingCartLoseEfficacyListResp[]>() {
            @Override
            public void onGMSuccess(ShoppingCartLoseEfficacyListResp[] data) {
                // The response lists only the invalid items, so an empty array means every item is
                // still valid and the clear button is hidden.
                if (data.length > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.length; i++) {
                        //配置失效商品
                        FragmentShoppingCartBean bean = AppApplication.application.dao.find(data[i].goods_id);
                        bean.setType(1);
                        bean.cb = false;
                        bean.normal = false;
                        if (!AppApplication.application.loseEfficacyList.contains(bean)) {
                            AppApplication.application.loseEfficacyList.add(bean);
                        }
                    }
                    System.out.println(AppApplication.application.loseEfficacyList.toString() + "-loseEfficacyList");
                    //处理配置失效商品带来的影响
                    System.out.println(AppApplication.application.list.size() + "---" + AppApplication.application.cbList.size());
                    // Each invalid bean's position in list is removed from cbList by position,
                    // walking list backwards so earlier removals do not shift later positions.
                    // This loop must run before list.removeAll, since it needs the beans still
                    // in list.
                    for (int i = AppApplication.application.list.size() - 1; i >= 0; i--) {
                        if (AppApplication.application.loseEfficacyList.contains(AppApplication.application.list.get(i))) {
                            AppApplication.application.cbList.remove(i);
                        }
                    }
                    // Example: list [A,B,C] with cbList [t,f,t] and B invalid. The backward loop
                    // removes flag 1, giving [t,t]. The list becomes [A,C], then [A,C,B] after the
                    // append, with cbList [t,t,f].
                    AppApplication.application.list.removeAll(AppApplication.application.loseEfficacyList);
                    System.out.println(AppApplication.application.list.toString() + "-list");
                    //剩余的正常商品类型统一置为0
                    for (int i = 0; i < AppApplication.application.list.size(); i++) {
                        // Type 0 marks normal beans and type 1 marks invalid ones.
                        AppApplication.application.list.get(i).setType(0);
                    }
                    // Appending keeps invalid beans at the tail, which is the layout every
                    // size-minus-invalid loop relies on.
                    AppApplication.application.list.addAll(AppApplication.application.loseEfficacyList);
                    System.out.println(AppApplication.application.list.toString() + "--list-loseEfficacyList");
                    // One unchecked flag per invalid bean keeps cbList the same length as list.
                    for (int i = 0; i < AppApplication.application.loseEfficacyList.size(); i++) {
                        AppApplication.application.cbList.add(false);
                    }
                } else {
                    btnClear.setVisibility(View.GONE);
                }
                lv.setAdapter(adapter);
                carMoneySum.setText(calculateCarMoneySum());
                tvIntegral.setText("" + calculateCarIntegralSum());
                // Select-all is checked only if the normal prefix of cbList has no false. For
                // example, [t,t,f] with one invalid item gives the prefix [t,t], so the box is
                // checked.
                if (AppApplication.application.cbList.size() > 0) {
                    // When every item is invalid the two sizes are equal, and the checkbox is left
                    // as it was.
                    if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {
                        List<Boolean> tempList = AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size() - AppApplication.application.loseEfficacyList.size());
                        if (tempList.contains(false)) {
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
        });
    }

    /*计算购物车中物品总数*/
    private void setTitleText() {
        // Sums quantities, not rows, across the whole list including invalid items. Quantities 2
        // and 3 give a title count of 5.
        int tempTolalNum = 0;
        for (int i = 0; i < AppApplication.application.list.size(); i++) {
            tempTolalNum += AppApplication.application.list.get(i).goods_num;
        }
        titleBar.setTitleText("购物车(" + tempTolalNum + ")");
    }

    /**
     * 计算购物车中总金额
     */
    private String calculateCarMoneySum() {
        DecimalFormat format = new DecimalFormat("0.00");
        float sum = 0f;
        // The bound skips the invalid tail: with 5 items of which 2 are invalid, only indexes 0 to
        // 2 are read. Only normal, checked beans count, so a price of 12.5 with quantity 2 adds
        // 25.0 and formats as "25.00".
        for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
            if (AppApplication.application.list.get(i).normal) {
                if (AppApplication.application.list.get(i).cb) {
                    float num = AppApplication.application.list.get(i).goods_num;
                    sum += (AppApplication.application.list.get(i).shop_price *
                            num);
                }
            }
        }
        // The "0.00" pattern keeps the leading zero, so 0.5 becomes "0.50". Zero is written as
        // "0.00" explicitly.
        return sum == 0f ? "0.00" : format.format(sum);
    }

    /**
     * 计算购物车中总积分
     */
    private int calculateCarIntegralSum() {
        int sum = 0;
        // Same bound as the money total, but only the check is tested, not the normal flag. For
        // example, 10 points times quantity 3 adds 30.
        for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
            if (AppApplication.application.list.get(i).cb) {
                int num = AppApplication.application.list.get(i).goods_num;
                sum += (AppApplication.application.list.get(i).integral *
                        num);
            }

        }
        return sum;
    }

    private void setListener() {
        editBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In edit mode the settlement button becomes delete and the price block is hidden,
                // keeping its space.
                if (editBtn.getText().toString().equals("编辑")) {
                    editBtn.setText("完成");
                    btnGoConfirmOrder.setText("删除");
                    llTotalPrice.setVisibility(View.INVISIBLE);
                    // Puts the adapter into delete mode; notifyDataSetChanged below redraws the
                    // rows for the new mode.
                    adapter.setDelete(true);
                } else {
                    editBtn.setText("编辑");
                    btnGoConfirmOrder.setText("结算");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    // deleteGoods refreshes the title but not the money and points totals, so
                    // leaving edit mode recomputes both.
                    carMoneySum.setText(calculateCarMoneySum());
                    tvIntegral.setText("" + calculateCarIntegralSum());
                    adapter.setDelete(false);
                    setTitleText();
                }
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
                // Toggles only the normal range, leaving invalid items unchecked. Both bean.cb and
                // cbList are set so the two stay in step by position.
                if (isAllSelect) {
                    cbSelectAll.setChecked(false);
                    isAllSelect = false;
                    for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
                        AppApplication.application.list.get(i).cb = false;
                        AppApplication.application.cbList.set(i, false);
                    }
                    carMoneySum.setText(calculateCarMoneySum());
                    tvIntegral.setText("" + calculateCarIntegralSum());
                } else {
                    cbSelectAll.setChecked(true);
                    isAllSelect = true;
                    for (int i = 0; i < AppApplication.application.list.size() - AppApplication.application.loseEfficacyList.size(); i++) {
                        AppApplication.application.list.get(i).cb = true;
                        AppApplication.application.cbList.set(i, true);
                    }
                    carMoneySum.setText(calculateCarMoneySum());
                    tvIntegral.setText("" + calculateCarIntegralSum());
                }
                // Redraws the rows so their checkboxes match the new flags.
                adapter.notifyDataSetChanged();
                break;
            case R.id.cart_btn_settlement:
                if (btnGoConfirmOrder.getText().equals("结算")) {
                    // Scans the whole list, but invalid beans were set unchecked by the request
                    // callback, so only checked normal beans are collected.
                    for (int i = 0; i < AppApplication.application.list.size(); i++) {
                        if (AppApplication.application.list.get(i).cb) {
                            buyOrDeleteList.add(AppApplication.application.list.get(i));
                        }
                    }
                    // Whether to launch is decided from cbList rather than from the collected
                    // beans.
                    if (AppApplication.application.cbList.contains(true)) {
                        ConfirmOrderActivity.launch(mContext, buyOrDeleteList);
                        // Emptied after launching so the next checkout or delete starts fresh.
                        buyOrDeleteList.clear();
                    } else {
                        ToastUtil.show("请选择要购买商品");
                    }
                } else {
                    // In edit mode the same button deletes the checked items.
                    deleteGoods();
                }
                break;
            default:
                break;
        }
    }

    /*清理购物车*/
    private void clearGoods() {
        // Invalid beans sit at the tail of list and their flags at the tail of cbList, so dropping
        // the last flag once per invalid bean removes exactly theirs. For example, 3 normal and 2
        // invalid items take cbList from 5 flags to 3.
        for (int i = 0; i < AppApplication.application.loseEfficacyList.size(); i++) {
            //在移除list尾部的同时，将数据库中相应的数据删除
            AppApplication.application.cbList.remove(AppApplication.application.cbList.size() - 1);
            AppApplication.application.dao.delete(AppApplication.application.loseEfficacyList.get(i).goods_id);
        }
        AppApplication.application.list.removeAll(AppApplication.application.loseEfficacyList);
        AppApplication.application.loseEfficacyList.clear();
        setTitleText();
        // Marks the shared cart as changed; onResume and the broadcast receiver refresh only when
        // this flag is set.
        AppApplication.application.isListChanged = true;
        adapter.notifyDataSetChanged();
        btnClear.setVisibility(View.GONE);
    }

    private void deleteGoods() {
        // First pass removes each checked normal bean from the DAO and collects it for removal
        // from the list.
        for (int i = 0; i < AppApplication.application.list.size(); i++) {
            if (AppApplication.application.list.get(i).normal) {
                if (AppApplication.application.list.get(i).cb) {
                    AppApplication.application.dao.delete(AppApplication.application.list.get(i).goods_id);
                    buyOrDeleteList.add(AppApplication.application.list.get(i));
                }
            }
        }
        // Removes flags by position from the end, before removeAll, so positions still match the
        // beans and earlier removals do not shift later ones.
        for (int i = AppApplication.application.list.size() - 1; i >= 0; i--) {
            if (AppApplication.application.list.get(i).normal) {
                if (AppApplication.application.list.get(i).cb) {
                    AppApplication.application.cbList.remove(i);
                }
            }
        }
        AppApplication.application.list.removeAll(buyOrDeleteList);
        // Every checked normal item is gone, so select-all is cleared.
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
        // Recomputes the title, totals, clear button and select-all state using the same prefix
        // rule as the request callback.
        if (AppApplication.application.isListChanged) {
            setTitleText();
            carMoneySum.setText(calculateCarMoneySum());
            tvIntegral.setText(calculateCarIntegralSum() + "");
            if (AppApplication.application.loseEfficacyList.size() <= 0) {
                btnClear.setVisibility(View.GONE);
            }
            if (AppApplication.application.cbList.size() > 0) {
                if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {
                    List<Boolean> tempList = AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size() - AppApplication.application.loseEfficacyList.size());
                    if (tempList.contains(false)) {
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
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Message 0 sets select-all and messages 1 and 2 clear it. Every message, including an unknown
     * what, then recomputes the money and points totals.
     */
    private Handler handler = new Handler() {
        @Override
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
                default:
                    break;
            }
            carMoneySum.setText(calculateCarMoneySum());
            tvIntegral.setText("" + calculateCarIntegralSum());
        }


    };

    /**
     * Runs the same refresh as onResume, so a change made elsewhere can update the cart without
     * waiting for a resume.
     */
    class ReceiverBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppApplication.application.isListChanged) {
                setTitleText();
                carMoneySum.setText(calculateCarMoneySum());
                tvIntegral.setText(calculateCarIntegralSum() + "");
                if (AppApplication.application.loseEfficacyList.size() <= 0) {
                    btnClear.setVisibility(View.GONE);
                }
                if (AppApplication.application.cbList.size() > 0) {
                    if (AppApplication.application.cbList.size() > AppApplication.application.loseEfficacyList.size()) {
                        List<Boolean> tempList = AppApplication.application.cbList.subList(0, AppApplication.application.cbList.size() - AppApplication.application.loseEfficacyList.size());
                        if (tempList.contains(false)) {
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
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach, so the receiver does not stay bound to the
        // activity after detach.
        getActivity().unregisterReceiver(receiverBroadcast);
        super.onDetach();
    }

}
