/*
 * Contract for a server response: message, status, success and token-expiry checks.
 */
package com.syrator.base;

import androidx.annotation.Keep;

@Keep
public interface IResponse {
    String getServerInfo();

    String getServerStatus();

    boolean isSuccess();

    boolean isTokenExpired();
}
