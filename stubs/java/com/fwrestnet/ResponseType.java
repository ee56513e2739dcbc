package com.fwrestnet;

/**
 * Stand-in for the in-house REST framework: how RestSyncTask reads a server's answer.
 */
public enum ResponseType {
    JSON
}
