/*
 * Checked exception that carries a string code, a message and an optional server payload. Each
 * constructor first stores the code it was given, and the three-argument one also stores the
 * message. If the cause is a ServerException, its code, message and payload then overwrite those
 * values, so the server's own error details win.
 */
package com.syrator.http.exception;

public final class ApiException extends Exception {
    public Object serverData;

    public String code = "";

    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public final Object getServerData() {
        return this.serverData;
    }

    public final void setServerData(Object serverData) {
        this.serverData = serverData;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new StringBuilder("ApiException(serverData=").append(this.serverData).append(", code='").append(this.code).append("', message=").append(getMessage()).append(')').toString();
    }

    /**
     * Example: new ApiException(new ServerException("401", "expired"), "-1", "net") ends up with
     * code "401" and message "expired", not "-1" and "net".
     */
    public ApiException(Throwable throwable, String code, String msg) {
        super(throwable);
        this.code = code;
        setMessage(msg);
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            this.serverData = serverException.getObject();
            this.code = serverException.getCode();
            setMessage(serverException.getMessage());
        }
    }

    /**
     * When the cause is not a ServerException, no message is set, so getMessage returns null
     * because it reads only the private field.
     */
    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            this.serverData = serverException.getObject();
            this.code = serverException.getCode();
            setMessage(serverException.getMessage());
        }
    }
}
