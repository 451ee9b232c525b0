/*
 * Holds the state of a single-choice field built from a list of OptionDisableable entries, and
 * supplies a ViewHolderFieldSelectSingleDisableableFull for it through createViewHolder. The
 * selected option is the first entry marked selected. That selection drives both isEditable and
 * value2, and both are recomputed on every read.
 */
package com.welvotix.sequispro.android.core.widget.field

import androidx.annotation.DrawableRes
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.OptionDisableable
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectSingleDisableableFull
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.View

data class FieldSelectSingleDisableableFull(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val header: String,
    val verifier: ((MasterParam?) -> String)?,
    var listOptionDisableable: List<OptionDisableable>,
    val title: String,
    @DrawableRes val drawableEnd: Int?,
    // JVM getter renamed so it does not clash with getHint()
    @get:JvmName("getHintText") val hint: String,
) : FieldViewParam(fieldId) {
    /**
     * Returns fieldId, so every field id maps to its own view type.
     */
    override val viewType: Int
        get() = fieldId

    // Layout resource of the item
    override val itemViewType: Int
        get() = 2131558810
    /**
     * False when the list is empty or no option is selected.
     */
    override val isEditable: Boolean
        get() = getSelectedMasterParam() != null
    override val isEnabled: Boolean
        get() = isVisible


    override val value2: String get() {
        // Passes null to the verifier when nothing is selected, and gives "" when there is no
        // verifier.
        return verifier?.invoke(getSelectedMasterParam()) ?: ""
    }

    fun getSelectedMasterParam(): MasterParam? {
        // If several options are marked selected, only the first in list order counts.
        return listOptionDisableable.firstOrNull { it.isSelected }?.masterParam
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ): FieldBaseViewHolder {
        return ViewHolderFieldSelectSingleDisableableFull(view, compositeDisposable, callback)
    }
}
