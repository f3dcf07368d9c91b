/*
 * Application base that stores itself in GlobalContext on creation, after the superclass call, so
 * static helpers can reach a context.
 */
package com.gm.lib;

import android.app.Application;

import com.gm.common.context.GlobalContext;

public class BaseGMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalContext.setApplication(this);
    }
}
