package com.syrator.base;

import androidx.annotation.Keep;

import app.http.ErrorMessages;

/**
 * The server's reply: {"status": ..., "info": ..., "data": ...}. Status "0" is success,
 * "401" an expired token.
 */
@Keep
public class BaseResponse<T> implements IResponse {
    public static final String TOKEN_EXPIRED = "401";

    public String status;
    public String info;
    public T data;

    public T getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String getServerInfo() {
        return info;
    }

    @Override
    public String getServerStatus() {
        return status;
    }

    @Override
    public boolean isSuccess() {
        return ErrorMessages.SUCCESS.equals(status);
    }

    @Override
    public boolean isTokenExpired() {
        return TOKEN_EXPIRED.equals(status);
    }

    /**
     * The server refuses a red-packet draw with status "4031" when no draws are left; the screen
     * then points to the play centre.
     */
    public boolean isNoTimesLeft() {
        return "4031".equals(status);
    }
}
