/*
 * Defines string constants for notification handling, exposed both as static fields and through
 * instance getters on a singleton. The fields are static but not final, so an assignment anywhere
 * in the program changes the value that every later getter call returns.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

public final class NotificationKeys {
    /**
     * Singleton used to reach the getters; the getters read only the static fields, so any
     * instance would return the same values.
     */
    public static final NotificationKeys instance = new NotificationKeys();
    /**
     * The key names stand apart from the type values below, which are distinct short lowercase
     * strings.
     */
    public static String NOTIFICATION_TYPE_KEY = "notification_type";
    public static String NOTIFICATION_TYPE_PARAMS = "notification_params";
    public static String NOTIFICATION_TYPE_MAIN = "main";
    public static String NOTIFICATION_TYPE_MY_ORDER = "my_order";
    public static String NOTIFICATION_TYPE_MY = "my";
    public static String NOTIFICATION_TYPE_FL_ACTIVITIES_MAIN = "fl_activities";
    public static String NOTIFICATION_TYPE_VELDEVEL_ACTIVITIES_MAIN = "veldevel_activities";
    public static String NOTIFICATION_TYPE_NATIVE_BROWSER = "native_browser";

    @NotNull
    public final String getNOTIFICATION_TYPE_KEY() {
        return NOTIFICATION_TYPE_KEY;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_PARAMS() {
        return NOTIFICATION_TYPE_PARAMS;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_MAIN() {
        return NOTIFICATION_TYPE_MAIN;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_MY_ORDER() {
        return NOTIFICATION_TYPE_MY_ORDER;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_MY() {
        return NOTIFICATION_TYPE_MY;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_FL_ACTIVITIES_MAIN() {
        return NOTIFICATION_TYPE_FL_ACTIVITIES_MAIN;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_VELDEVEL_ACTIVITIES_MAIN() {
        return NOTIFICATION_TYPE_VELDEVEL_ACTIVITIES_MAIN;
    }

    @NotNull
    public final String getNOTIFICATION_TYPE_NATIVE_BROWSER() {
        return NOTIFICATION_TYPE_NATIVE_BROWSER;
    }
}
