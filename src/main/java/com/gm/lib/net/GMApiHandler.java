/*
 * Callback base for HTTP requests whose JSON reply holds a "status" object with a "succeed" code.
 * A code of 1 sends the "data" value to Gson, or the whole body when that value is null or absent;
 * the target class comes from gmRequestModel. The parsed result goes to onGMSuccess and is then
 * written to CacheApi when the request has a key and caching is enabled. A code of 0 sends the
 * reply's "message" to onGMFail. Malformed JSON and transport failures both reach onNetFail with
 * the no-network string.
 */
package com.gm.lib.net;

import com.gm.common.utils.LogUtil;
import com.gm.common.utils.ResUtil;
import com.gm.common.utils.StringUtils;
import com.gm.lib.R;
import com.gm.lib.cache.CacheApi;
import com.gm.lib.cache.CacheMode;
import com.gm.lib.model.GMRequestModel;
import com.gm.lib.model.ResultModel;
import com.gm.lib.utils.GMToastUtil;
import com.gm.lib.utils.JsonUtil;
import com.gm.net.ApiHandler;
import com.google.gson.JsonParseException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T must match gmRequestModel.jsonCls, because the Gson result is cast to T unchecked.
 */
public abstract class GMApiHandler<T> extends ApiHandler {

    public static final String KEY_DATA = "data";
    public static final String KEY_MESSAGE = "err";
    public static final String KEY_SUCCEED = "succeed";

    /**
     * Must be assigned before any response arrives, since both callbacks read its class, key and
     * cache mode.
     */
    public GMRequestModel gmRequestModel;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // Decodes the bytes using the platform default charset.
        String resultData = new String(responseBody);
        LogUtil.v("%s--> onSuccess %s", gmRequestModel.jsonCls
                .getName(), resultData);

        try {
            JSONObject jsonObject = new JSONObject(resultData);
            JSONObject jsonSucceed = jsonObject.getJSONObject("status");
            int code = jsonSucceed.getInt(KEY_SUCCEED);

            // Codes other than 1 and 0, such as 2, match neither branch, so no subclass callback
            // runs.
            if (1 == code) {
                // isNull is true both for a missing "data" key and for an explicit JSON null.
                if (jsonObject.isNull(KEY_DATA)) {
                    // 兼容没有数据的情况
                    handleData(resultData);
                } else {
                    handleData(jsonObject.getString(KEY_DATA));
                }
            } else if (jsonSucceed.getInt(KEY_SUCCEED) == 0) {
                String message = jsonObject.getString("message");
                ResultModel err = new ResultModel(code, message);
                onGMFail(err);
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            onNetFail(new ResultModel(statusCode, ResUtil.getString(R.string.error_no_net)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param statusCode The status code of the HTTP response
     * @param headers    The headers of the HTTP response
     * @param responseBody   The body of the HTTP response
     * @param error      The underlying cause of the failure
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Notifies the subclass before building the log text, so the notification happens whatever
        // the logging does.
        onNetFail(new ResultModel(statusCode, ResUtil.getString(R.string.error_no_net)));
        try {
            String errorStr = "";
            if (responseBody != null) {
                errorStr += "responseBody: " + new String(responseBody);
            }
            if (error != null) {
                errorStr += "Throwable: " + error.getMessage();
            }
            LogUtil.w(gmRequestModel.jsonCls
                    .getName() + "  --> " + statusCode + " errorStr: " + errorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives only non-null parsed results; it runs before the cache write.
     */
    public abstract void onGMSuccess(T result);

    // 与后台约定的错误
    public void onGMFail(ResultModel model) {
        GMToastUtil.showToast(model.message);
    }

    // 网络请求失败
    public void onNetFail(ResultModel model) {
        GMToastUtil.showToast(model.message);
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onCacheData(T result) {

    }

    private String getKey() {
        return gmRequestModel.key;
    }

    /**
     * 解析数据
     */
    private void handleData(String jsonResult) {

        try {
            T data = (T) JsonUtil.getInstance().getGson().fromJson(jsonResult, gmRequestModel.jsonCls);
            if (data != null) {
                onGMSuccess(data);
                LogUtil.d("%s", "key is " + getKey() + " cacheEnabled " + gmRequestModel.cacheMode);
                // The result is cached only when the key is non-empty and the cache mode is
                // anything but NO_CACHE.
                if (!StringUtils.isEmpty(getKey()))
                    if (CacheMode.NO_CACHE != gmRequestModel.cacheMode)
                        CacheApi.getInstance().writeCache(getKey(), data);
            } else {
                // For example, a data value of JSON null parses to null, so neither success nor
                // failure is reported.
                LogUtil.w("%s", "gson parse null ");
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            LogUtil.e("%s", "gson parse error ,please confirm javabean extends ResultModel");
            // Rethrowing hands control to onSuccess, which turns this into an onNetFail call.
            throw e;
        }
    }
}
