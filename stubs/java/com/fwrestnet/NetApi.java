package com.fwrestnet;

/**
 * Stand-in for the in-house REST framework: one server, its address and how its answers are read.
 */
public abstract class NetApi {

    /** The server address that a request's "path" is appended to, ending in "/". */
    public abstract String getUrl();

    public abstract ResponseType getResponseType();

    public abstract boolean isLog();
}
