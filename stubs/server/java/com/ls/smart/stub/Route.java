// Stand-in back end written for this project: one route's handler.
package com.ls.smart.stub;

public interface Route {
    Reply handle(Request q) throws Exception;
}
