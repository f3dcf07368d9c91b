/*
 * Android test case whose single test method has an empty body.
 */
package com.ls.smart.db.test;

import android.test.AndroidTestCase;

public class TestDB extends AndroidTestCase {

    public void test(){
    }
}
