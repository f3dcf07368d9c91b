package com.gm.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** The base of the reply handlers: android-async-http's handler, whose results subclasses read. */
public class ApiHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
