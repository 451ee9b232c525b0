/*
 * Draws a divider row whose thickness and colour come from the bound line field.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import androidx.core.content.res.ResourcesCompat
import timber.log.Timber
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldLine(
    view: View,
    disposable: CompositeDisposable,
    private val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    private val lineView: View

    init {
        lineView = view.requireViewById(R.id.view_divider)
    }

    override fun bind(fieldData: FieldViewParam) {
        Timber.d("ViewHolderFieldLine onBind fieldId=${fieldData.viewType}")
        // Any other field type leaves the divider as it was last drawn.
        if (fieldData is FieldLine) {
            // The params object is changed in place and then assigned back, because setting
            // layoutParams is what makes the view lay out again with the new height. The height
            // goes through ActivityUtil.dpToPx with this item's context.
            lineView.layoutParams = lineView.layoutParams.apply {
                height = ActivityUtil.dpToPx(itemView.context, fieldData.lineHeight)
            }
            // lineColorId is a colour resource id, resolved here with no theme.
            lineView.setBackgroundColor(ResourcesCompat.getColor(itemView.resources, fieldData.lineColorId, null))
        }
    }
}
