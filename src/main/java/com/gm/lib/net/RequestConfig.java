/*
 * Server URL constants. BaseUrl is read from SettingPreference once, when this class initializes.
 */
package com.gm.lib.net;

import com.gm.lib.data.SettingPreference;

public class RequestConfig {
    // 测试
    public static final String TEST_URL = "http://test.portal.example/app/wcmobile/?url=";
    public static final String TEST_URLS = "http://test.portal.example/app/thinkphp/index.php";
    public static final String DEFAULT_URL = TEST_URL;
    /**
     * Later setBaseUrl calls do not change this field unless it is reassigned.
     */
    public static String BaseUrl = SettingPreference.getInstance().getBaseUrl();
    //正式
    public static final String OFFICIAL_URL = "http://test.portal.example/app/wcmobile/?url=";
}
