/*
 * Singleton wrapper around a private SharedPreferences file named "setting_preference". It is
 * opened through GlobalContext on the first getInstance call. Boolean getters return true when
 * their key was never written. Every setter commits synchronously. The base URL falls back to
 * RequestConfig.DEFAULT_URL when it is unset or empty.
 */
package com.gm.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.gm.common.context.GlobalContext;
import com.gm.lib.net.RequestConfig;

public class SettingPreference {
    private String KEY_Everyday_Remind = "KEY_Everyday_Remind";
    private String KEY_Is_First_Launch = "KEY_Is_first_launch";
    private String KEY_SHOW_APP_INTRODUCE = "KEY_SHOW_APP_INTRODUCE2";
    private String KEY_BASE_URL = "KEY_BASE_URL";

    private static final String fileName = "setting_preference";
    private static SettingPreference mCartPreference = null;

    SharedPreferences mSharedPreferences;
    Context mContext;

    private SettingPreference(Context coxt) {
        mContext = coxt;
        mSharedPreferences = coxt.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance from the global context on the first call and returns that same object
     * on every later call.
     */
    public static SettingPreference getInstance() {
        if (mCartPreference == null) {
            mCartPreference = new SettingPreference(GlobalContext.getContext());
        }
        return mCartPreference;
    }


    public void setEverydayRemind(boolean status) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(KEY_Everyday_Remind, status);
        // commit writes to disk on the calling thread before returning; its boolean result is not
        // checked here.
        e.commit();
    }

    public boolean getEverydayRemind() {
        return mSharedPreferences.getBoolean(KEY_Everyday_Remind, true);
    }

    public void setFirstLaunch(boolean status) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(KEY_Is_First_Launch, status);
        e.commit();
    }

    public boolean isFirstLaunch() {
        return mSharedPreferences.getBoolean(KEY_Is_First_Launch, true);
    }

    public void setShowAppIntroduce(boolean status) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putBoolean(KEY_SHOW_APP_INTRODUCE, status);
        e.commit();
    }

    public boolean isShowAppIntroduce() {
        return mSharedPreferences.getBoolean(KEY_SHOW_APP_INTRODUCE, true);
    }

    /**
     * Removes every key in this file, so all three flags go back to their default of true and
     * getBaseUrl goes back to DEFAULT_URL.
     */
    public void clearSharedPrefs(Context context) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.clear();
        e.commit();
    }

    public void setBaseUrl(String status) {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(KEY_BASE_URL, status);
        e.commit();
    }

    public String getBaseUrl() {
        String url = mSharedPreferences.getString(KEY_BASE_URL, RequestConfig.DEFAULT_URL);
        // A stored empty string would otherwise be returned as-is, so it is replaced by the
        // default just like a missing value.
        if (url == null || url.length() < 1) {
            url = RequestConfig.DEFAULT_URL;
        }
        return url;
    }


}
