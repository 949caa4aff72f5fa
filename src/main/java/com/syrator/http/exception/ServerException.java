/*
 * Unchecked exception for a server-reported failure that holds a code, a message and an optional
 * payload object, which ApiException copies when it wraps one. The message lives in its own field
 * and is not passed to super, so getMessage returns only that field.
 */
package com.syrator.http.exception;

public final class ServerException extends RuntimeException {
    public String code = "";

    public Object object;

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final Object getObject() {
        return this.object;
    }

    public final void setObject(Object object) {
        this.object = object;
    }

    private String message;

    public ServerException(String code, String message) {
        super();
        this.code = code;
        setMessage(message);
    }

    public ServerException(String code, String message, Object object) {
        // Delegating already sets code and message; the two assignments after it repeat the same
        // values, and only the payload is new.
        this(code, message);
        this.object = object;
        this.code = code;
        setMessage(message);
    }
}
