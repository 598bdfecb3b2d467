/*
 * Wraps the process-wide default MMKV store as a singleton key-value helper: the put overloads
 * write typed values and return whether the write succeeded, the get methods read them back with
 * fixed fallbacks, and removeKey and clearAll delete entries. The mmkv field is filled by
 * MMKV.defaultMMKV() when the object is first touched, so MMKV must be initialized before then.
 * Writes dereference it with !!, while reads and deletions use ?. and yield null or do nothing.
 */
package com.renlevel.huayuancrm.common.utiles

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

object MMKVProvider {

    const val FORCED_UPDATE = "forced_update"//强制更新信息的key

    var mmkv: MMKV? = MMKV.defaultMMKV();

    /**
     * Picks the encode overload from the runtime type; any other type, including null, writes
     * nothing and returns false.
     */
    inline fun <reified T> put(key: String, data: T): Boolean {
        return when (data) {
            is String -> mmkv!!.encode(key, data)
            is Float -> mmkv!!.encode(key, data)
            is Boolean -> mmkv!!.encode(key, data)
            is Int -> mmkv!!.encode(key, data)
            is Long -> mmkv!!.encode(key, data)
            is Double -> mmkv!!.encode(key, data)
            is ByteArray -> mmkv!!.encode(key, data)
            else -> false
        }
    }

    /**
     * Null writes nothing and returns false, so an existing value for key is kept.
     */
    fun <T : Parcelable> put(key: String, data: T?): Boolean {
        if (data == null) {
            return false
        }
        return mmkv!!.encode(key, data)
    }

    fun put(key: String, data: Set<String>?): Boolean {
        if (data == null) {
            return false
        }
        return mmkv!!.encode(key, data)
    }

    /**
     * Missing keys read as 0, so a stored 0 cannot be told from absence; null only comes back when
     * mmkv is null.
     */
    fun getInt(name: String): Int? {
        return mmkv?.decodeInt(name, 0)
    }

    fun getDouble(name: String): Double? {
        return mmkv?.decodeDouble(name, 0.0)
    }

    fun getLong(name: String): Long? {
        return mmkv?.decodeLong(name, 0L)
    }

    fun getBoolean(name: String): Boolean? {
        return mmkv?.decodeBool(name, false)
    }

    fun getBoolean(name: String, defaultValue: Boolean): Boolean? {
        return mmkv?.decodeBool(name, defaultValue)
    }

    fun getFloat(name: String): Float? {
        return mmkv?.decodeFloat(name, 0f)
    }

    fun getByteArray(name: String): ByteArray? {
        return mmkv?.decodeBytes(name)
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    fun getString(name: String): String? {
        return mmkv?.decodeString(name, "")
    }

    inline fun <reified T : Parcelable> getParcelable(name: String): T? {
        return mmkv?.decodeParcelable(name, T::class.java)
    }

    /**
     * A missing key reads as an empty set.
     */
    fun getStringSet(name: String): Set<String>? {
        return mmkv?.decodeStringSet(name, Collections.emptySet())
    }

    fun removeKey(key: String){
        mmkv?.removeValueForKey(key)
    }

    fun clearAll(){
        mmkv?.clearAll()
    }

}
