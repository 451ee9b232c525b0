/*
 * Describes the rows of the monitoring index list: each subclass fixes a layout id, which
 * ExMonIndexAdapter uses both as view type and as the layout to inflate, plus a factory that wraps
 * the inflated view in its holder. Row data sits in nested data classes whose strings are
 * display-ready and whose equality, covering every field, drives the diffing in the per-row list
 * adapters.
 */
package com.welvotix.sequispro.android.monitoring.index

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexActivityViewHolder
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexAvcsViewHolder
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexPieListViewHolder

abstract class ExMonIndexViewParam(
    val callback: ExMonIndexViewParamCallback?,
    @LayoutRes val viewType: Int,
    val factory: ((View) -> ExMonIndexBaseViewHolder)?
) {

    /**
     * Passes a null callback, a zero layout id and no factory, and its protected constructor in a
     * final class allows no construction from outside.
     */
    class TimeViewParam protected constructor() : ExMonIndexViewParam(null, 0, null)

    class PieListViewParam(
        callback: ExMonIndexViewParamCallback,
        val items: ArrayList<PieItem>
    ) : ExMonIndexViewParam(
        callback,
        2131558786,
        { view -> ExMonIndexPieListViewHolder(view) }
    ) {

        // Percent and total fields are shown as text, while the two Float fields become the pie
        // slices, traditional first and unit link second.
        data class PieItem(
            val exMonDataType: ExMonDataType,
            val title: String,
            val traditionalPercent: String,
            val traditionalTotal: String,
            val unitLinkPercent: String,
            val unitLinkTotal: String,
            val total: String,
            val pieTraditionalPercent: Float,
            val pieUnitLinkPercent: Float
        )
    }

    class AvcsViewParam(
        callback: ExMonIndexViewParamCallback,
        val items: ArrayList<AvcsItem>
    ) : ExMonIndexViewParam(
        callback, 2131558784, { view -> ExMonIndexAvcsViewHolder(view) }) {

        data class AvcsItem(
            val exMonDataType: ExMonDataType,
            val title: String,
            val traditionalTotal: String,
            val unitLinkTotal: String,
            val total: String
        )
    }

    class ActivityViewParam(
        callback: ExMonIndexViewParamCallback,
        val items: List<ActivityItem>
    ) : ExMonIndexViewParam(
        callback, 2131558782, { view -> ExMonIndexActivityViewHolder(view) }) {

        data class ActivityItem(
            val exMonDataType: ExMonDataType,
            val title: String,
            val total: String,
            @DrawableRes val iconId: Int
        )
    }
}
