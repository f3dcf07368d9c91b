package com.gm.common.context;

import android.app.Application;
import android.content.Context;

/** Holds the application so that code with no context at hand can reach one. */
public class GlobalContext {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
