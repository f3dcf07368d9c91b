package com.gm.lib.net;

import com.loopj.android.http.RequestParams;

/** A request's form fields. */
public class ReqParams extends RequestParams {
}
