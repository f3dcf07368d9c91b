/*
 * Holds one rental listing summary as strings. Every field except room has an empty-string
 * default, and room stays null until assigned.
 */
package com.ls.smart.entity.mainpage.houseLease;

import java.io.Serializable;

public class HouseRentResp implements Serializable {
	public String goods_id = "";
	public String goods_name = "";
	public String shop_price = "";
	public String goods_thumb = "";
	public String address = "";
	public String address_detail = "";
	public String room;

	@Override
	public String toString() {
		// room is not part of this text, so two entries that differ only in room print the same.
		return "HouseRentResp{" +
				"goods_id='" + goods_id + '\'' +
				"goods_name='" + goods_name + '\'' +
				"shop_price='" + shop_price + '\'' +
				"goods_thumb='" + goods_thumb + '\'' +
				"address='" + address + '\'' +
				"address_detail='" + address_detail + '\'' +
                '}';
	}
}
