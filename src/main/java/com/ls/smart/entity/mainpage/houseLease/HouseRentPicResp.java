/*
 * Holds one picture entry as a single pic string that defaults to empty rather than null.
 */
package com.ls.smart.entity.mainpage.houseLease;

import java.io.Serializable;

public class HouseRentPicResp implements Serializable{
	public String pic = "";

	@Override
	public String toString() {
		return "HouseRentPicResp{" +
				"pic='" + pic + '\'' +
                '}';
	}
}
