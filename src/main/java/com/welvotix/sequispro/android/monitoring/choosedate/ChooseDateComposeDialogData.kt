/*
 * Holds the inputs for the date picker dialog: the month to preselect, the date type that picks
 * the title, the screen type, and the callback that receives the chosen month.
 */
package com.welvotix.sequispro.android.monitoring.choosedate

import com.welvotix.sequispro.android.core.base.TabApplyCallback
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import org.joda.time.DateTime

data class ChooseDateComposeDialogData(
    val lastDateTime : DateTime,
    val exMonDateType : ExMonDateType,
    val exMonScreenType : ExMonScreenType,
    val callback : TabApplyCallback
)
