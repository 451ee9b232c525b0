/*
 * Models a checkbox field with a content label and default header styling, and supplies a
 * ViewHolderFieldSingleCheckbox for it. The check state lives in the mutable isSelected, and
 * value2 reads it on every access.
 */
package com.welvotix.sequispro.android.core.widget.field

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSingleCheckbox
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.View

data class FieldSingleCheckbox(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val content: String,
    var isSelected: Boolean,
    @FontRes val headerFont: Int = 2131296261,
    val headerTextSize: Int = 13,
    @ColorRes val headerTextColor: Int = 2131100299,
    val verifier: ((Boolean) -> String)?
) : FieldViewParam(fieldId) {
    override val viewType: Int
        get() = fieldId

    // Layout resource of the item
    override val itemViewType: Int
        get() = 2131558811
    /**
     * Constant true, whatever isEnable or isSelected hold.
     */
    override val isEditable: Boolean
        get() = true
    /**
     * Follows isVisible only.
     */
    override val isEnabled: Boolean
        get() = isVisible


    override val value2: String get() {
        // Calls the verifier with the current check state, or gives "" when there is no verifier.
        return verifier?.invoke(isSelected) ?: ""
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ): FieldBaseViewHolder {
        return ViewHolderFieldSingleCheckbox(view, compositeDisposable, callback)
    }
}
