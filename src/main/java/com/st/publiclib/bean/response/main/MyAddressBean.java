package com.st.publiclib.bean.response.main;

import com.st.publiclib.bean.custom.ServiceAddressBean;

/**
 * A service address saved on the account; id 0 is one not saved yet.
 */
public class MyAddressBean extends ServiceAddressBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
