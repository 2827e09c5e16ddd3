package com.st.publiclib.bean.mvp;

/**
 * The envelope of every answer of the platform: code 0 is success, msg says why not, data is the
 * result (for most calls the AES-encrypted JSON of it).
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
