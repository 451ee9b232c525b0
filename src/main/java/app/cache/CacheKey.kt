/*
 * Cache key made of a string and a map of string extras, which can be written into a Parcel. Two
 * keys are equal when both the string and the map contents match. hashCode uses the same two
 * parts, so equal keys hash alike.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable

class CacheKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) {
            val otherKey: CacheKey = other
            return key == otherKey.key && extras == otherKey.extras
        }
        return false
    }

    override fun hashCode(): Int {
        // Mixes the two hashes: a key hash of 2 and an extras hash of 5 give 31 * 2 + 5 = 67.
        return 31 * key.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    /**
     * Writes the key, then the entry count, then each extra as its key string followed by its
     * value string, so a reader knows how many pairs follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        val map: Map<*, *> = extras
        parcel.writeInt(map.size)
        val set: Set<Map.Entry<*, *>> = map.entries as Set<Map.Entry<*, *>>
        val iterator: Iterator<Map.Entry<*, *>> = set.iterator()
        while (iterator.hasNext()) {
            val entry: Map.Entry<*, *> = iterator.next()
            val entryKey: String = entry.key as String
            val entryValue: String = entry.value as String
            parcel.writeString(entryKey)
            parcel.writeString(entryValue)
        }
    }

    companion object {

        @Deprecated(message = "")
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = androidx.fragment.app.ParcelableCreator(24)

    }

}
