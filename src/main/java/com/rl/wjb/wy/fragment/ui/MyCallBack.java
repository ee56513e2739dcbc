/*
 * Declares a single callback with no arguments or result, getFragment.
 */
package com.rl.wjb.wy.fragment.ui;

public interface MyCallBack {
    void getFragment();
}
