package com.gm.lib.model;

/** A refusal or a failure: the code and the message shown to the user. */
public class ResultModel {
    public int code;
    public String message;

    public ResultModel(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
