package com.fwrestnet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the in-house REST framework: the params of one request. The "path" param names the
 * server route; the others are sent as a form.
 */
public class NetRequest {

    final Map<String, String> params = new LinkedHashMap<String, String>();

    public void addHttpParam(String name, String value) {
        params.put(name, value);
    }
}
