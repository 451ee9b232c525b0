/*
 * Sizes and colours a plain divider row from a FieldDivider; a bind with any other field type
 * leaves the view untouched.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldDivider
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import android.view.View

class ViewHolderFieldDivider(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    private val dividerView: View = view.requireViewById(R.id.divider)

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldDivider onBind fieldId=${fieldViewParam.viewType}")

        if (fieldViewParam is FieldDivider) {
            val params = dividerView.layoutParams
            // The existing LayoutParams object is changed in place, and the height is taken as
            // pixels, since LayoutParams heights are pixel values.
            params.height = fieldViewParam.height
            // color is passed to getColor as a resource id, so it must name a color resource, not
            // a raw ARGB value.
            dividerView.setBackgroundColor(
                ResourcesCompat.getColor(
                    dividerView.context.resources,
                    fieldViewParam.color,
                    null
                )
            )
        }
    }
}
