/*
 * Shows an order screen for one goods item: it loads the item's name, price, stock and
 * per-purchase limit, fills in the user's default delivery address, and lets the user pick another
 * address or change the quantity before submitting. The launch bundle carries the goods id and a
 * flag; when the flag is false, the stock and limit rows and the plus/minus buttons are hidden,
 * and submitting first sends a credits-exchange request before the money-buy request. Both submit
 * paths read the shared address object resp, filled by the default-address request or by the
 * address list result. Both pass the server response on to SelectPayActivity. Every quantity
 * change, typed or from the buttons, goes through one TextWatcher that clamps the count and
 * recomputes the total.
 */
package com.ls.smart.ui.mainpage.FamilyCenter.PlaceOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.base.GMBaseActivity;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.ls.smart.R;
import com.ls.smart.entity.GoodsInfoReq;
import com.ls.smart.entity.GoodsInfoResp;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.entity.address.GoodsFlowerResp;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayReq;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;
import com.ls.smart.entity.defaultAdress.IfAddressReq;
import com.ls.smart.entity.defaultAdress.IfAddressResp;
import com.ls.smart.entity.mainpage.integral.BuyCleanerBuyReq;
import com.ls.smart.entity.mainpage.integral.BuyCleanerBuyResp;
import com.ls.smart.ui.mainpage.FamilyCenter.Housekeeping.AddressInfoListActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SelectPayActivity;

import java.math.BigDecimal;

/**
 * 提前下单
 */

public class AdvanceOrderActivity extends GMBaseActivity {
    private Button btn_advance_order, btn_jian, btn_jia;
    /**
     * orderId holds the goods id passed under "info". price keeps shop_price as the server's
     * string and stays null until the goods request succeeds.
     */
    private String orderId, price;
    private RelativeLayout rl_address, rl_jia, rl_jian;
    private TextView tv_name, tv_phome, tv_address, tv_money, tv_all_money, tv_shope_name, tv_count, tv_mast, tv_jifen;
    private EditText et_count;
    private LinearLayout ll_kucun, ll_mast, ll_jifen;
    /**
     * True sends the order straight to /buy/other_pay and keeps the stock controls visible; false
     * hides them and takes the credits path.
     */
    private boolean flag;
    /**
     * Delivery address used when the order is submitted; it stays null until the default-address
     * request or the address list supplies one.
     */
    private GoodsFlowerResp resp;

    /**
     * kucun is the stock and mast the per-purchase limit. All three counts are 0 until the goods
     * request returns, so the watcher caps the quantity at 0 before then.
     */
    private int kucun;
    private int mast;
    private int matCount;

    private AbTitleBar abTitleBar;

    /**
     * Packs the goods id under "info" and the flag under "flag", the same keys getIntentData reads
     * back.
     */
    public static void launch(Context _context, String _goodsId, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putString("info", _goodsId);
        bundle.putBoolean("flag", flag);
        ActivityUtil.startActivity(_context, AdvanceOrderActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shope_advance_order;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        abTitleBar = v(R.id.title_bar);
        rl_address = v(R.id.rl_address);
        btn_advance_order = v(R.id.btn_advance_order);
        tv_name = v(R.id.tv_name);
        tv_phome = v(R.id.tv_phone);
        tv_address = v(R.id.tv_address);
        tv_money = v(R.id.tv_money);
        btn_jian = v(R.id.btn_jian);
        btn_jia = v(R.id.btn_jia);
        tv_all_money = v(R.id.tv_all_money);
        et_count = v(R.id.et_count);
        tv_shope_name = v(R.id.tv_shope_name);
        tv_count = v(R.id.tv_count);
        tv_mast = v(R.id.tv_mast);
        ll_kucun = v(R.id.ll_kucun);
        ll_mast = v(R.id.ll_mast);

        ll_jifen = v(R.id.ll_jifen);
        tv_jifen = v(R.id.tv_jifen);
        rl_jian = v(R.id.rl_jian);
        rl_jia = v(R.id.rl_jia);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        orderId = bundle.getString("info");
        flag = bundle.getBoolean("flag");
        Log.e("flag", flag + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 0 is taken; its "result" extra replaces resp,
        // so a later submit uses the picked address instead of the default one.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            resp = (GoodsFlowerResp) data.getSerializableExtra("result");
            tv_name.setText(resp.name);
            tv_phome.setText(resp.mobile);
            tv_address.setText(resp.province + resp.city + resp.district + resp.address);
        }
    }

    @Override
    public void initData() {
        super.initData();
        abTitleBar.setLeftVisible();
        abTitleBar.setTitleText(R.string.title_activity_advance_order);
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressInfoListActivity.launch(AdvanceOrderActivity.this);
            }
        });

        setDefaultAdrress();

        Log.e("flag", flag + "");
        // Without the flag, the stock row, limit row and both quantity buttons are hidden, so the
        // quantity can only be typed.
        if (flag == false) {
            ll_mast.setVisibility(View.GONE);
            ll_kucun.setVisibility(View.GONE);
            rl_jia.setVisibility(View.GONE);
            rl_jian.setVisibility(View.GONE);
        }

        GoodsInfoReq req = new GoodsInfoReq();
        req.goods_id = orderId;
        req.user_id = UserInfo.userName;
        req.type = "1";

        req.httpData(mContext, new GMApiHandler<GoodsInfoResp>() {
            @Override
            public void onGMSuccess(GoodsInfoResp data) {
                tv_shope_name.setText(data.goods_name);
                tv_money.setText("￥" + data.shop_price);
                tv_all_money.setText("￥" + data.shop_price);
                price = data.shop_price;

                tv_count.setText(data.goods_number);
                tv_mast.setText(data.buy_number);

                // Both fields are parsed as ints, so a non-numeric stock or limit from the server
                // throws here.
                kucun = Integer.parseInt(data.goods_number);
                mast = Integer.parseInt(data.buy_number);
                // matCount is the smaller of stock and limit, for example stock 5 and limit 3 give
                // 3; add and the watcher both cap the quantity at it.
                matCount = kucun <= mast ? kucun : mast;
                Log.e("fsfa", matCount + "");
            }
        });

        btn_advance_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: address labels still showing the "未添加" placeholder, then
                // zero stock, then a typed count above mast; only when all pass is a request sent.
                if (tv_name.getText().toString().equals("未添加") || tv_address.getText().toString().equals("未添加")) {
                    ToastUtil.show("请填写完整信息");
                } else if (kucun == 0) {
                    ToastUtil.show("已经没有了,请选择其它商品");
                } else if (Integer.parseInt(et_count.getText().toString()) > mast) {
                    ToastUtil.show("您做多能买" + mast);
                } else {
                    if (flag) {
                        // Direct path: one request carrying the address from resp, the goods id
                        // and the typed quantity; its response opens the payment screen.
                        BuyOtherPayReq _req = new BuyOtherPayReq();
                        _req.url = "/buy/other_pay";
                        _req.user_id = UserInfo.userName;
                        _req.province = resp.province;
                        _req.district = resp.district;
                        _req.city = resp.city;
                        _req.address = resp.address;
                        _req.mobile = resp.mobile;
                        _req.goods_id = orderId;
                        _req.consignee = resp.name;
                        _req.number = et_count.getText().toString();
                        _req.httpData(mContext, new GMApiHandler<BuyOtherPayResp>() {

                            @Override
                            public void onGMSuccess(BuyOtherPayResp data) {
                                SelectPayActivity.launch(mContext, data);
                            }
                        });
                    } else {
                        // Credits path: the exchange request goes first with only goods and user
                        // id. On success, the same address and quantity are sent to
                        // /credits_exchange/money_buy, and that response opens the payment screen.
                        // On failure, an insufficient-points toast is shown and nothing else is
                        // sent.
                        BuyCleanerBuyReq _req = new BuyCleanerBuyReq();
                        _req.goods_id = orderId;
                        _req.user_id = UserInfo.userName;
                        _req.httpData(mContext, new GMApiHandler<BuyCleanerBuyResp>() {

                            @Override
                            public void onGMSuccess(BuyCleanerBuyResp data) {
                                BuyOtherPayReq _req = new BuyOtherPayReq();
                                _req.url = "/credits_exchange/money_buy";
                                _req.user_id = UserInfo.userName;
                                _req.province = resp.province;
                                _req.district = resp.district;
                                _req.city = resp.city;
                                _req.address = resp.address;
                                _req.mobile = resp.mobile;
                                _req.goods_id = orderId;
                                _req.consignee = resp.name;
                                _req.number = et_count.getText().toString();
                                _req.httpData(mContext, new GMApiHandler<BuyOtherPayResp>() {
                                    @Override
                                    public void onGMSuccess(BuyOtherPayResp data) {
                                        SelectPayActivity.launch(mContext, data);
                                    }
                                });
                            }

                            @Override
                            public void onGMFail(ResultModel resultModel) {
                                GMToastUtil.showToast("您的积分不足");

                            }
                        });


                    }
                }

            }
        });

        btn_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add();
            }
        });
        btn_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reduce();
            }
        });
        // The watcher is attached last; because it calls setText on the same field, each
        // correction re-enters afterTextChanged until the text needs no more changes.
        et_count.addTextChangedListener(watch);

    }

    private void setDefaultAdrress() {
        IfAddressReq req = new IfAddressReq();
        req.user_id = UserInfo.userName;
        req.httpData(mContext, new GMApiHandler<IfAddressResp>() {
            @Override
            public void onGMSuccess(IfAddressResp data) {
                if (data.status.equals("1")) {
                    resp = new GoodsFlowerResp();
                    tv_name.setText(data.address.name);
                    tv_phome.setText(data.address.mobile);
                    tv_address.setText(data.address.province + data.address.city + data.address.district + data.address.address);

                    resp.name = data.address.name;
                    resp.mobile = data.address.mobile;
                    resp.district = data.address.district;
                    resp.city = data.address.city;
                    resp.province = data.address.province;
                    resp.address = data.address.address;

                }
            }
        });
    }

    /**
     * Keeps the quantity field within 1..matCount and keeps the total label in step with it; only
     * afterTextChanged does any work.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String num = s.toString();
            // An emptied field is reset to "1"; that setText re-enters the watcher, which computes
            // the total for one item.
            if (num.isEmpty()) {
                et_count.setText("1");
                et_count.setSelection(et_count.length());
                tv_all_money.setText("" + price);
            } else {
                int total = Integer.parseInt(num);
                // A leading zero is stripped, for example "05" becomes "5"; total was already
                // parsed from "05" as 5, so the clamp below still sees the right number.
                if (num.startsWith("0") && num.length() >= 2) {
                    num = num.substring(1);
                    et_count.setText(num);
                    et_count.setSelection(et_count.length());
                }
                // Typing 7 with matCount 3 shows the limit toast and sets the field to "3". A
                // value of 0 becomes "1" only when at least one item can be bought, so with
                // matCount 0 the field may stay at 0.
                if (total > matCount) {
                    ToastUtil.show("最多能买:" + matCount);
                    et_count.setText(matCount + "");
                    et_count.setSelection(et_count.length());
                } else if (total < 1 && matCount >= 1) {
                    et_count.setText("1");
                    et_count.setSelection(et_count.length());
                }
                // Before the goods request has set price, no total can be computed, so the label
                // is left as is.
                if (price == null) return;
                Double shop_prce = Double.valueOf(price);
                // The count is read again from the field because the steps above may have
                // rewritten it.
                int count = Integer.valueOf(et_count.getText().toString());
                // The product is computed in double and then rounded half-up to two places; for
                // example price "12.5" and count 3 give 37.50.
                BigDecimal bd = new BigDecimal((shop_prce) * count).setScale(2, BigDecimal.ROUND_HALF_UP);
                tv_all_money.setText("￥" + bd);
            }
        }
    };

    /**
     * 增加
     */
    public void add() {
        // Raises the quantity by one up to matCount; the new text goes through the watcher, which
        // updates the total.
        int num = Integer.parseInt(et_count.getText().toString());

        // At or above the cap, only the limit toast is shown and the field is left unchanged.
        if (num >= matCount) {
            ToastUtil.show("最多能买:" + matCount);

        } else {
            num = num + 1;
            et_count.setText(Integer.toString(num));
            et_count.setSelection(et_count.length());
        }
    }

    /**
     * 减少
     */
    public void reduce() {
        // Lowers the quantity by one but never below 1; the setText also triggers the watcher, so
        // the total is recomputed.
        int num = Integer.parseInt(et_count.getText().toString());

        if (num <= 1)
            return;

        num = num - 1;
        et_count.setText(Integer.toString(num));
        et_count.setSelection(et_count.length());
    }

}
