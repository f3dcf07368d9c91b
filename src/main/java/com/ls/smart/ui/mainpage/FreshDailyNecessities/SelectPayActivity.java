package com.ls.smart.ui.mainpage.FreshDailyNecessities;

import android.content.Context;

import com.gm.common.utils.ActivityUtil;
import com.ls.smart.entity.buyOhterPay.BuyOtherPayResp;

/**
 * PaymentMethodActivity under the name the service and fee screens use.
 */
public class SelectPayActivity extends PaymentMethodActivity {

    public static void launch(Context _context, BuyOtherPayResp resp) {
        ActivityUtil.startActivity(_context, SelectPayActivity.class, bundle(resp));
    }
}
