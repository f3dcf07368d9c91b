// Stand-in back end written for this project: one area of routes (account, start, ...).
package com.ls.smart.stub;

/** A group of routes; every class named *Area in this package is found and registered at start. */
public interface Area {
    void register(StubServer s);
}
