/*
 * Key-value settings kept in one encrypted MMKV instance, which is created lazily on first access
 * and shared by every accessor below.
 */
package app.prefs

import com.tencent.mmkv.MMKV

object SharePrefs {

    // 加密的 MMKV 存储，首次使用时创建
    private val mSharePrefer: KvStore by lazy {
        val storageId = "syrator"
        val cryptKey = "MMKV_CRYPT_KEY_PLACEHOLDER"

        val mmkv = MMKV.mmkvWithID(storageId, MMKV.SINGLE_PROCESS_MODE, cryptKey)

        KvStore(mmkv)
    }

    /**
     * Reads default to an empty string when the key is absent.
     */
    var serverUrl: String
        get() = mSharePrefer.getString("SERVER_URL", "")
        set(value) {
            mSharePrefer.putString("SERVER_URL", value)
        }

    val sharePreference: KvStore
        get() = mSharePrefer

    /**
     * 添加字段
     */
    fun putString(key: String, value: String) {
        mSharePrefer.putString(key, value)
    }

    /**
     * Booleans and ints go straight to the wrapped MMKV through kv, while strings pass through
     * KvStore's own methods.
     */
    fun putBoolean(key: String, value: Boolean) {
        mSharePrefer.kv.putBoolean(key, value)
    }

    fun putInt(key: String, value: Int) {
        mSharePrefer.kv.putInt(key, value)
    }

    /**
     * 获取字段
     */
    fun getInt(key: String): Int {
        // A missing key yields -1, so a stored -1 cannot be told apart from no value.
        return mSharePrefer.kv.getInt(key, -1)
    }

    /**
     * 获取字段
     */
    fun getString(key: String): String {
        return mSharePrefer.getString(key, "")
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mSharePrefer.kv.getBoolean(key, defaultValue)
    }
}
