package com.st.publiclib.bean.response.mine;

import c.o.a.a.d_2;

/**
 * Plain holder pairing a URL with a function value. Both fields are public and stay null until
 * assigned.
 */
public class WebFunctionBean {
    public String url;
    public d_2 function;
}
