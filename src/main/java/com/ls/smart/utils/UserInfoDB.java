/*
 * Stores small string values in three private SharedPreferences files: "userinfo" holds the user
 * name and password, "firstLoginInfo" holds one key, and "userinfoid" holds any caller-chosen
 * key-value pairs. Every write uses commit, which writes the value before the method returns.
 * Every read returns null when the key is absent.
 */
package com.ls.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoDB {

	public static String userid=null;
	/**
	 * Overwrites both uname and pw in "userinfo"; the one-argument overload below changes only
	 * uname and leaves any stored pw as it is.
	 */
	public static void saveUserInfo(String uname,String pw,Context con){

		SharedPreferences sp=con.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("uname", uname);
		editor.putString("pw", pw);
		editor.commit();
	}

	public static void saveFirstLoginKey(Context con, String key) {
		SharedPreferences sp = con.getSharedPreferences("firstLoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("key", key);
		editor.commit();
	}

	public static String getFirstLoginkey(Context con) {
		SharedPreferences sp = con.getSharedPreferences("firstLoginInfo", Context.MODE_PRIVATE);
		String key = sp.getString("key", null);
		return key;

	}


	public static void saveUserInfo(String uname,Context con){

		SharedPreferences sp=con.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("uname", uname);
		editor.commit();
	}

	public static String getUname(Context con){
		SharedPreferences sp=con.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		//第二个参数是默认值，也就是取不到uname，给他返回这个默认值
		String uname=sp.getString("uname", null);
		return uname;

	}
	/**
	 * Returns null until the two-argument saveUserInfo has stored a password.
	 */
	public static String getPW(Context con){
		SharedPreferences sp=con.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		//第二个参数是默认值，也就是取不到pw，给他返回这个默认值
		String uname=sp.getString("pw", null);
		return uname;

	}
	/**
	 * Uses the "userinfoid" file shared with save and ClearData, not the "userinfo" file read by
	 * getUname and getPW.
	 */
	public static String getValueByKey(Context con,String key){
		SharedPreferences sp=con.getSharedPreferences("userinfoid", Context.MODE_PRIVATE);
		String postedStr=sp.getString(key, null);
		return postedStr;

	}
	public static void save(Context con,String key,String value){

		SharedPreferences sp=con.getSharedPreferences("userinfoid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * Empties only "userinfoid"; the name, password and first-login key in the other two files
	 * remain.
	 */
	public static void ClearData(Context con){

		SharedPreferences sp=con.getSharedPreferences("userinfoid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.clear();
		editor.commit();
	}


}
