/*
 * Holds one cake list entry as string fields. Every field except market_price starts as an empty
 * string, so market_price is the only one that reads null when it is never assigned.
 */
package com.ls.smart.entity.mainpage.flowerAndCake;

import java.io.Serializable;

public class GoodsCakeResp implements Serializable {
	public String market_price;
	public String goods_id = "";
	public String goods_name = "";
	public String shop_price = "";
	public String goods_thumb = "";

	@Override
	public String toString() {
		// market_price is left out of this text.
		return "GoodsCakeResp{" +
				"goods_id='" + goods_id + '\'' +
				"goods_name='" + goods_name + '\'' +
				"shop_price='" + shop_price + '\'' +
				"goods_thumb='" + goods_thumb + '\'' +
                '}';
	}
}
