/*
 * Shows a single-location row with a title, the chosen name or a hint, an action icon and an error
 * line. bind stores the field and redraws every view from it. Tapping the row opens
 * ChooseLocationDialog, and the picked location is written back into the same field object. The
 * icon either clears the selection or opens the picker. After a change, the verifier recomputes
 * the error, the holder rebinds and the form callback is told.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldLocation
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldLocation(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    private val titleView: TextView = view.requireViewById(R.id.title_textview)
    private val nameView: TextView = view.requireViewById(R.id.name_textview)
    private val subtitleView: TextView = view.requireViewById(R.id.subtitle_textview)
    private val backgroundView: View = view.requireViewById(R.id.background_view)
    private val iconView: ImageView = view.requireViewById(R.id.icon_imageview)
    /**
     * Field from the latest bind. Both click listeners read it, so taps before any bind do
     * nothing.
     */
    var location: FieldLocation? = null

    init {
        // Opens the location picker for the bound field
        view.setOnClickListener {
            location?.let { field ->
                ChooseLocationDialog().apply {
                    data = ChooseLocationDialogData(
                        title = field.header,
                        selectedSimpleLocation = field.selectedSimpleLocation,
                        statusAdm = field.statusAdm,
                        filterBy = field.filterBy,
                        filterValue = field.filterValue,
                        callback = ViewHolderFieldLocationSelectionCallback(field, this@ViewHolderFieldLocation)
                    )
                }.show((view.context as FragmentActivity).supportFragmentManager, "")
            }
        }

        // Clears the selected location when removal is allowed
        iconView.setOnClickListener {
            // Clearing needs the field enabled, removal allowed and a location selected. If the
            // field is only enabled, the tap opens the picker through the row's click listener. A
            // disabled field ignores the tap.
            location?.let { field ->
                if (field.isEnable && field.showRemove && field.selectedSimpleLocation != null) {
                    val oldLocation = field.selectedSimpleLocation
                    field.selectedSimpleLocation = null
                    // The verifier sees null, the new empty value. With no verifier the error
                    // becomes empty.
                    field.error = field.verifier?.invoke(null).orEmpty()
                    bind(field)
                    callback?.onValueChanged(field.fieldId, oldLocation)
                } else if (field.isEnable) {
                    view.performClick()
                }
            }
        }
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldLocation onBind fieldId=${fieldViewParam.viewType}")
        if (fieldViewParam !is FieldLocation) {
            return
        }

        location = fieldViewParam

        with(fieldViewParam) {
            val locationName = selectedSimpleLocation?.name.orEmpty()

            titleView.run {
                text = header
                visibility = if (header.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // Disabled wins over error. An enabled field gets the error background only when its
            // error text is non-empty.
            backgroundView.setBackgroundResource(if (isEnable)
                if (error.isNotEmpty()) R.drawable.bg_field_location_error
                else R.drawable.bg_field_location_enable
            else
                R.drawable.bg_field_location_disable)

            nameView.run {
                text = locationName
                // A blank field hint is replaced by a format string built from the header.
                hint = fieldViewParam.hint.ifEmpty {
                    itemView.context.getString(R.string.field_hint_format_location, header)
                }
                setTextColor(ResourcesCompat.getColor(itemView.resources, if (isEnable) R.color.textColorPrimary else R.color.color_text_hint, null))
            }
            // The clear icon appears only when a name is shown and removal is allowed. For
            // example, a name with showRemove false shows the add icon, and tapping it opens the
            // picker.
            iconView.setImageResource(if (locationName.isNotEmpty() && showRemove) R.drawable.ic_clear else R.drawable.ic_add)
            subtitleView.run {
                text = fieldViewParam.error
                visibility = if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
            }
            itemView.isEnabled = isEnable
        }
    }
}
