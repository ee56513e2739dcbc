/*
 * A NetRequest subclass whose constructor ignores the Context and uses NetRequest's no-argument
 * constructor.
 */
package com.rl.wjb.wy.net;

import android.content.Context;

import com.fwrestnet.NetRequest;

public class MyNetRequest extends NetRequest {

    /**
     * @param context
     */
    public MyNetRequest(Context context) {
    }

}
