/*
 * Opens the detail screen that fits a goods item's category id and passes on the item's goods id.
 * doNextPager maps each listed category string to one of four screens and sends every other id to
 * CarouselDetailsActivity. doNextPagers does the same for a whole HomeOthersCarouselResp and hands
 * its price, name, thumbnail and number fields to FreshGoodsDeatailssActivity. Both methods only
 * start an activity from the given context and keep no state.
 */
package com.ls.smart.utils;

import android.content.Context;

import com.ls.smart.entity.homePager.HomeOthersCarouselResp;
import com.ls.smart.ui.carousel.CarouselDetailsActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.ui.mainpage.Houselease.Houselease1Activity;
import com.ls.smart.ui.mainpage.Integral.CommodityDisplayActivity;

public class NextPager {
    /**
     * catid is switched on as a String, so a null catid throws NullPointerException before any
     * case is tried; matching is exact, so "053" or " 53" fall to the default.
     */
    public static void doNextPager(String catid, String goods_id, Context mContext) {
        switch (catid) {
            // Ids 53, 69-71, 73, 74, 76-81, 119, 120 and 1 all open FreshGoodsDeatailsActivity
            // with the same fixed true and 3 arguments, so a change to those arguments has to be
            // made in each of these cases.
            case "53":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            // Ids 55, 60, 61, 64-67, 72, 125, 126, 132, 134, 136, 140-143, 283-287, 289 and 290
            // open DecorateDetailsActivity with only the goods id.
            case "55":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            // Only id 56 opens Houselease1Activity.
            case "56":
                Houselease1Activity.launch(mContext, goods_id);
                break;
            case "60":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "61":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "64":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "65":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "66":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "67":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "69":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "70":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "71":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "72":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "73":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "74":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            // Id 75 opens CommodityDisplayActivity, passing a fixed Chinese label string as its
            // third argument.
            case "75":
                CommodityDisplayActivity.launch(mContext, goods_id,"立即下单");
                break;
            case "76":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "77":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "78":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "79":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "80":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "81":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            // These labels fall through to one shared launch, so adding another id to the group
            // needs no extra break.
            case "126":
            case "283":
            case "286":
            case "287":
            case "289":
            case "290":
            case "284":
            case "132":
            case "134":
            case "136":
            case "140":
            case "141":
            case "142":
            case "143":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "285":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "125":
                DecorateDetailsActivity.launch(mContext, goods_id);
                break;
            case "119":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            case "120":
            case "1":
                FreshGoodsDeatailsActivity.launch(mContext, goods_id, true, 3);
                break;
            // Any id not listed above opens CarouselDetailsActivity with just the goods id.
            default:
                CarouselDetailsActivity.launch(mContext, goods_id);
                break;
        }
    }
    /**
     * Ids 65, 69, 70 and 71 are also routed by doNextPager but reach a different screen here, so
     * which method is called decides the screen; resp and resp.cat_id must be non-null or the
     * switch throws.
     */
    public static void doNextPagers(Context mContext, HomeOthersCarouselResp resp) {
        switch (resp.cat_id) {
            case "70":
            case "71":
            case "118":
            case "115":
            case "65":
            case "69":
            case "149":
            case "265":
            case "266":
            case "267":
                // Passes the item's shop and market price, name, thumbnail and number fields along
                // with the goods id and a fixed true flag.
                FreshGoodsDeatailssActivity.launch(mContext, resp.goods_id,resp.shop_price,resp.market_price,resp.goods_name,resp.goods_thumb,resp.goods_number,true);
                break;
            default:
                CarouselDetailsActivity.launch(mContext, resp.goods_id);
                break;
        }
    }
}
