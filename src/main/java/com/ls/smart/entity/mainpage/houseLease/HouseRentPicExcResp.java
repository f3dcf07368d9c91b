/*
 * Holds goods_id, cat_id and goods_img as strings that default to empty, so a field left unset
 * prints as empty quotes in toString.
 */
package com.ls.smart.entity.mainpage.houseLease;

import java.io.Serializable;

public class HouseRentPicExcResp implements Serializable {
	public String goods_id = "";
	public String cat_id = "";
	public String goods_img = "";

	@Override
	public String toString() {
		return "HouseRentPicExcResp{" +
				"goods_id='" + goods_id + '\'' +
				"cat_id='" + cat_id + '\'' +
				"goods_img='" + goods_img + '\'' +
                '}';
	}
}
