/*
 * Wraps an MMKV instance so callers read and write string values by key, with reads returning the
 * supplied default when the key holds no value.
 */
package app.prefs;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public class KvStore {
    public final MMKV kv;

    public KvStore(@NotNull MMKV kv) {
        this.kv = kv;
    }

    @NotNull
    public final String getString(@NotNull String key, @NotNull String defaultValue) {
        return this.kv.decodeString(key, defaultValue);
    }

    public final void putString(@NotNull String key, @NotNull String value) {
        this.kv.encode(key, value);
    }
}
