/*
 * Shows a multi-location row with a title, an add row that opens ChooseLocationDialog, a list of
 * chosen locations with per-row removal, and an error line. bind stores the field, redraws the
 * views and submits the selected locations to the adapter. Adding goes through
 * ViewHolderFieldLocationMultipleSelectionCallback, and removing goes through the adapter callback
 * here. Both paths replace the field's list, recompute the error with the verifier, rebind and
 * report the new list to the form callback.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.adapter.LocationMultipleAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldLocationMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldLocationMultiple(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    private val titleView: TextView = view.requireViewById(R.id.title_textview)
    private val nameView: TextView = view.requireViewById(R.id.name_textview)
    private val subtitleView: TextView = view.requireViewById(R.id.subtitle_textview)
    /**
     * Removing a row drops its location from the bound field, verifies and redraws, then reports
     * the new list as the selection callback does.
     */
    private val adapter: LocationMultipleAdapter = LocationMultipleAdapter(object : LocationMultipleAdapter.Callback {
        override fun onRemove(data: LocationMultipleAdapter.ItemData) {
            // The minus operator returns a new list without the first element equal to the removed
            // row's location. If the same location appears twice, only one copy goes. The field's
            // list is replaced, not mutated.
            boundField?.let { field ->
                field.listSelectedSimpleLocation = field.listSelectedSimpleLocation - data.simpleLocation
                field.error = field.verifier?.invoke(field.listSelectedSimpleLocation) ?: ""
                bind(field)
                callback?.onValueChanged(field.fieldId, field.listSelectedSimpleLocation)
            }
        }
    })
    /**
     * Declared after the adapter but read only when its callbacks run. Rows exist only after bind,
     * and bind sets this field first, so any removal finds it set.
     */
    var boundField: FieldLocationMultiple? = null

    init {
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerview_item)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ViewHolderFieldLocationMultiple.adapter
            // With no item animator, the list redraws without animation after removal or
            // rebinding.
            itemAnimator = null
            recyclerView.addItemDecoration(DividerItem(context, 1, 10, R.color.color_divider))
        }

        // Opens the location picker to add another location
        nameView.setOnClickListener {
            // The dialog gets no current selection, and the callback appends whatever is picked.
            // The cast requires a FragmentActivity host.
            boundField?.let { field ->
                ChooseLocationDialog().apply {
                    data = ChooseLocationDialogData(
                        title = field.header,
                        statusAdm = field.statusAdm,
                        filterBy = field.filterBy,
                        filterValue = field.filterValue,
                        callback = ViewHolderFieldLocationMultipleSelectionCallback(this@ViewHolderFieldLocationMultiple)
                    )
                }.show((view.context as FragmentActivity).supportFragmentManager, "")
            }
        }
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldLocationMultiple onBind fieldId=${fieldViewParam.viewType}")
        if (fieldViewParam !is FieldLocationMultiple) {
            return
        }

        boundField = fieldViewParam

        with(fieldViewParam) {
            val title = header
            titleView.run {
                text = title
                visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // For the add row's background, disabled takes precedence over error.
            nameView.run {
                hint = fieldViewParam.hint.ifEmpty {
                    itemView.context.getString(R.string.field_hint_format_location, title)
                }
                setBackgroundResource(
                    if (!isEnable) R.drawable.bg_field_location_disable
                    else if (fieldViewParam.error.isNotEmpty()) R.drawable.bg_field_location_error
                    else R.drawable.bg_field_location_enable
                )
                isEnabled = isEnable
                // The add row hides once the list reaches maxItem. With maxItem 3, two locations
                // keep it visible and three hide it, so nothing more can be picked until one is
                // removed.
                visibility = if (listSelectedSimpleLocation.size < maxItem) View.VISIBLE else View.GONE
            }
            subtitleView.run {
                text = fieldViewParam.error
                visibility = if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
            }
            itemView.isEnabled = isEnable

            // Each row carries the field's enabled flag with its location. The list is widened to
            // Any to match what submitList takes.
            adapter.submitList(
                listSelectedSimpleLocation.map { LocationMultipleAdapter.ItemData(it, fieldViewParam.isEnable) }.toMutableList<Any>()
            )
        }
    }
}
