/*
 * Persists the monitoring screen's chosen data, date, product, sort and view-by types, plus a
 * refresh timestamp, each under its own preference key. Each getter and setter pair uses the same
 * key, so a value written by a setter is read back by the matching getter. Enum getters pass a
 * default name to Gson when nothing is stored: "UNSET" for data, date and sort, and "ALL" for the
 * product view. The timestamp is kept as a decimal string rather than a number.
 */
package com.welvotix.sequispro.android.core.gateway.general

import android.content.Context
import com.google.gson.Gson
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

// Enum values are stored by name and read back through Gson.
class ExMonStateGatewayImpl(private val context: Context) : ExMonStateGateway {
    /**
     * With nothing stored, the string "UNSET" is handed to Gson as the enum name to look up.
     */
    override fun getDataType(): ExMonDataType = Gson().fromJson(SharedPrefUtil.getPrefValue(context, "exmon_data", "UNSET"), ExMonDataType::class.java)


    override fun setDataType(exMonDataType: ExMonDataType) {
        SharedPrefUtil.putPrefValue(context, "exmon_data", exMonDataType.name)
    }

    /**
     * Falls back to "0", giving 0L. A stored value that is not a whole number makes toLong throw
     * NumberFormatException.
     */
    override fun getLastRefresh(): Long = SharedPrefUtil.getPrefValue(context, "exmon_date_value", "0").toLong()


    /**
     * For example, 12345L is stored as "12345" and getLastRefresh parses it back to 12345L.
     */
    override fun setLastRefresh(lastRefresh: Long) {
        SharedPrefUtil.putPrefValue(context, "exmon_date_value", lastRefresh.toString())
    }

    override fun getDateType(): ExMonDateType = Gson().fromJson(SharedPrefUtil.getPrefValue(context, "exmon_date_type", "UNSET"), ExMonDateType::class.java)


    override fun setDateType(exMonDateType: ExMonDateType) {
        SharedPrefUtil.putPrefValue(context, "exmon_date_type", exMonDateType.name)
    }

    /**
     * This getter alone defaults to "ALL" rather than "UNSET".
     */
    override fun getViewProductType(): ExMonViewProductType = Gson().fromJson(SharedPrefUtil.getPrefValue(context, "exmon_viewproduct", "ALL"), ExMonViewProductType::class.java)

    override fun setViewProductType(exMonViewProductType: ExMonViewProductType) {
        SharedPrefUtil.putPrefValue(context, "exmon_viewproduct", exMonViewProductType.name)
    }

    override fun getSortType(): ExMonSortType = Gson().fromJson(SharedPrefUtil.getPrefValue(context, "exmon_sort", "UNSET"), ExMonSortType::class.java)

    override fun setSortType(exMonSortType: ExMonSortType) {
        SharedPrefUtil.putPrefValue(context, "exmon_sort", exMonSortType.name)
    }

    /**
     * Writes under "exmon_custom". It is the only setting here with a setter and no getter.
     */
    override fun setViewBy(exMonViewByType: ExMonViewByType) {
        SharedPrefUtil.putPrefValue(context, "exmon_custom", exMonViewByType.name)
    }

}
