/*
 * Three payment outcomes: succeeded, failed, or still being confirmed.
 */
package com.st.publiclib.enums;

/**
 * 支付结果
 */
public enum PayResultEnum {
    SUCCESS, FAILED, CONFIRMING
}
