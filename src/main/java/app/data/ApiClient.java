/*
 * Hands out HTTP service instances built by ServiceFactory and caches one per interface class,
 * together with the host it was built for. The one- and two-argument getService overloads fill in
 * httpHost and turn caching on. The three-argument form builds a new service when caching is off,
 * when nothing is cached, or when the host differs, and then records it in both maps.
 */
package app.data;

import app.http.ServiceFactory;

import java.util.HashMap;

public final class ApiClient {
    public static final ApiClient INSTANCE;
    /**
     * serviceCache and serviceHosts use the same class keys and are always written together, so
     * they stay in step.
     */
    public static final HashMap<Class<?>, Object> serviceCache;
    public static final HashMap<Class<?>, String> serviceHosts = new HashMap<>();
    public static String httpHost = "http://api.appserver.example/";
    public static String taobaoHost = "https://h5api.m.taobao.com/";

    static {
        INSTANCE = new ApiClient();
        serviceCache = new HashMap<>();
    }

    public final <T> T getService(Class<T> clazz) {
        return getService(clazz, httpHost);
    }

    public final <T> T getService(Class<T> clazz, String host) {
        return getService(clazz, host, true);
    }

    public final <T> T getService(Class<T> clazz, String host, boolean useCache) {
        // A cached service is reused only while the host it was built for is still asked for,
        // so pointing httpHost elsewhere takes effect at once.
        Object service = host.equals(serviceHosts.get(clazz)) ? serviceCache.get(clazz) : null;
        // With useCache false, a new service is still built and replaces the cached entry, so
        // later cached calls get that instance.
        if (!useCache || service == null) {
            service = ServiceFactory.instance.createService(clazz, host);
            // A null from the factory becomes an exception here and is never stored in the cache.
            if (service == null) throw new NullPointerException();
            serviceCache.put(clazz, service);
            serviceHosts.put(clazz, host);
        }
        return (T) service;
    }

    public final String getHTTP_HOST() {
        return httpHost;
    }

    public final String getTAOBAO_HOST() {
        return taobaoHost;
    }
}
