package com.fwrestnet;

/**
 * Stand-in for the in-house REST framework (not in this project, served by no registry): what a
 * caller of RestSyncTask is told of its request, each call with the caller's own id.
 */
public interface NetCallBack {

    void onNetStart(String id);

    /** The request was not sent (no network). */
    void onNetNoStart(String id);

    /** status is 1 when the server answered and process(...) took the answer. */
    void onNetEnd(String id, int status, NetResponse response);
}
