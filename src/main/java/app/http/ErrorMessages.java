/*
 * Holds user-facing error texts and the string result codes of the HTTP layer as static fields,
 * with a Companion whose getters read those fields. The fields are not final, so any assignment to
 * one changes what the getters and all later readers see.
 */
package app.http;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorMessages {

    public static final ErrorMessages.Companion Companion = new ErrorMessages.Companion(null);

    public static String ERROR_FORBIDDEN = "登录已过期，请重新登录";
    public static String ERROR_SERVER_TRYAGAIN = "遇到错误了，请稍后再试";
    public static String ERROR_CONNET_TRYAGAIN = "网络不给力，正在重连 ...";
    /**
     * The codes are strings, "0" for success and "1000" to "1005" for the error kinds, so compare
     * them with string equality, not as numbers.
     */
    public static String SUCCESS = "0";
    public static String UNKNOWN = "1000";
    public static String PARSE_ERROR = "1001";
    public static String NETWORK_ERROR = "1002";
    public static String HTTP_ERROR = "1003";
    public static String PERMISSION_ERROR = "1004";
    public static String RETURN_ERROR = "1005";

    /**
     * Each getter reads its field at call time rather than caching it, so the values stay in step
     * with any reassignment.
     */
    public static final class Companion {
        public final String getERROR_FORBIDDEN() {
            return ErrorMessages.ERROR_FORBIDDEN;
        }

        public final String getERROR_SERVER_TRYAGAIN() {
            return ErrorMessages.ERROR_SERVER_TRYAGAIN;
        }

        public final String getERROR_CONNET_TRYAGAIN() {
            return ErrorMessages.ERROR_CONNET_TRYAGAIN;
        }

        public final String getHTTP_ERROR() {
            return ErrorMessages.HTTP_ERROR;
        }

        public final String getNETWORK_ERROR() {
            return ErrorMessages.NETWORK_ERROR;
        }

        public final String getPARSE_ERROR() {
            return ErrorMessages.PARSE_ERROR;
        }

        public final String getPERMISSION_ERROR() {
            return ErrorMessages.PERMISSION_ERROR;
        }

        public final String getRETURN_ERROR() {
            return ErrorMessages.RETURN_ERROR;
        }

        public final String getSUCCESS() {
            return ErrorMessages.SUCCESS;
        }

        public final String getUNKNOWN() {
            return ErrorMessages.UNKNOWN;
        }

        public Companion() {
        }

        /**
         * Does the same as the no-argument constructor and ignores the marker; the shared
         * Companion instance is created through it with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
