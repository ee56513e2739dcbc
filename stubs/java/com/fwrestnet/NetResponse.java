package com.fwrestnet;

/**
 * Stand-in for the in-house REST framework: the result of one request. body is never null (the
 * server's text, or "" when the call failed); statusCode is 1 once process(...) took the answer.
 */
public class NetResponse {

    public Object body = "";

    public int statusCode;
}
