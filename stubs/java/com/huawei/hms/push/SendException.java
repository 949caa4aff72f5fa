/*
 * Stand-in for Huawei HMS Push's SendException (vendor-only SDK): a failed upstream send with its
 * error code.
 */
package com.huawei.hms.push;

public class SendException extends Exception {
    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
