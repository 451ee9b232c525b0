/*
 * Models a display-only row with a header and content text, with default fonts, sizes and colours,
 * and supplies a ViewHolderFieldText for it. It has no verifier, so value2 is always empty.
 */
package com.welvotix.sequispro.android.core.widget.field

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldText
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.View

data class FieldText(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val header: String = "",
    val content: String = "",
    @FontRes val headerFont: Int = 2131296261,
    val headerTextSize: Int = 13,
    @ColorRes val headerTextColor: Int = 2131100299,
    @FontRes val contentFont: Int = 2131296261,
    val contentTextSize: Int = 17,
    @ColorRes val contentTextColor: Int = 2131100296
) : FieldViewParam(fieldId) {
    /**
     * Returns fieldId, so every field id maps to its own view type.
     */
    override val viewType: Int
        get() = fieldId

    // Layout resource of the item
    override val itemViewType: Int
        get() = 2131558812
    override val isEditable: Boolean
        get() = true
    override val isEnabled: Boolean
        get() = isVisible

    /**
     * Fixed at "" because the class holds no verifier.
     */
    override val value2: String get() {
        return ""
    }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ): FieldBaseViewHolder {
        return ViewHolderFieldText(view, compositeDisposable, callback)
    }
}
