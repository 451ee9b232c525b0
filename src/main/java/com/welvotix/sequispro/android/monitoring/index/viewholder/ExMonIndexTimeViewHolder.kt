/*
 * Binds a time row; it reacts only to a TimeViewParam and ignores every other param kind.
 */
package com.welvotix.sequispro.android.monitoring.index.viewholder

import com.welvotix.sequispro.android.monitoring.index.ExMonIndexBaseViewHolder
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam

class ExMonIndexTimeViewHolder protected constructor(
) : ExMonIndexBaseViewHolder(
    null,
) {
    override fun bind(exMonIndexViewParam: ExMonIndexViewParam) {
        if (exMonIndexViewParam is ExMonIndexViewParam.TimeViewParam) {
            TODO()
        }
    }
}
