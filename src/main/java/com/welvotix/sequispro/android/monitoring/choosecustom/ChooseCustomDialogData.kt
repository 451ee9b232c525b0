/*
 * Holds the values the choose-custom dialog needs: the screen type, the current sort, the product
 * view and data types, and the callback for the result. The equals, hashCode and toString methods
 * are written by hand the way a data class would generate them, and they cover all five
 * properties, including callback.
 */
package com.welvotix.sequispro.android.monitoring.choosecustom

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

internal class ChooseCustomDialogData (
    val exMonScreenType: ExMonScreenType,
    val exMonSortType: ExMonSortType,
    val exMonViewProductType: ExMonViewProductType,
    val exMonDataType: ExMonDataType,
    val callback: ChooseCustomDialog.Callback
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChooseCustomDialogData

        if (exMonScreenType != other.exMonScreenType) return false
        if (exMonSortType != other.exMonSortType) return false
        if (exMonViewProductType != other.exMonViewProductType) return false
        if (exMonDataType != other.exMonDataType) return false
        // The callback is compared with its own equals, so two instances that differ only in
        // callback are not equal.
        if (callback != other.callback) return false

        return true
    }

    /**
     * The fields are folded in with the multiplier 31, in declaration order. For field hashes a to
     * e, the result is 31*(31*(31*(31*a+b)+c)+d)+e, with Int overflow wrapping around silently.
     * Swapping two field values therefore usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = exMonScreenType.hashCode()
        result = 31 * result + exMonSortType.hashCode()
        result = 31 * result + exMonViewProductType.hashCode()
        result = 31 * result + exMonDataType.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChooseCustomDialogData(exMonScreenType=$exMonScreenType, exMonSortType=$exMonSortType, exMonViewProductType=$exMonViewProductType, exMonDataType=$exMonDataType, callback=$callback)"
    }
}
