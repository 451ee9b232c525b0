package app.cache

import android.graphics.Bitmap

/**
 * Pairs a bitmap with string extras. Equality needs bitmaps equal by equals and equal map
 * contents, and hashCode is 31 * bitmap hash + extras hash.
 */
class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other is CacheValue) {
            val otherValue: CacheValue = other
            return bitmap == otherValue.bitmap && extras == otherValue.extras
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * bitmap.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }

}
