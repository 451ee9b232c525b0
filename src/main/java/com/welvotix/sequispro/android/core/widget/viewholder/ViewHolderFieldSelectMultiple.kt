/*
 * Renders a multiple-choice field as a header, an error line and a nested vertical list of
 * options, and turns taps on that list into changes of the bound field. bind stores the field in
 * selectedField and rebuilds the list rows from it. The adapter callback set up in init reads
 * selectedField, lets the field apply the tap, binds again and reports to paramCallback. Taps that
 * arrive before the first bind find selectedField null and are dropped.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldSelectMultipleAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldSelectMultiple(view: View,
                                   disposable: CompositeDisposable,
                                   paramCallback: FieldViewParamCallback) : FieldBaseViewHolder(view) {
    /**
     * Kept as a property so the adapter callback created in init can report changes for the
     * holder's whole life; the callback reaches it through the qualified this.
     */
    private val paramCallback = paramCallback
    private val titleView = view.requireViewById<TextView>(R.id.field_title)
    private val subtitleView = view.requireViewById<TextView>(R.id.field_subtitle)
    private val adapter: FieldSelectMultipleAdapter
    /**
     * Null until bind receives a FieldSelectMultiple and replaced on every such bind, so the
     * adapter callback acts on the field shown last.
     */
    private var selectedField: FieldSelectMultiple? = null

    init {
        adapter = FieldSelectMultipleAdapter(object: FieldSelectMultipleAdapter.Callback{
            override fun onChangedItem(itemPosition: Int) {
                // The field works out the change from the tapped row position. The holder shows
                // the new selection and reports the field's id with the selection before the tap.
                selectedField?.let {
                    val old = it.onChangeItem(itemPosition)
                    bind(it)
                    this@ViewHolderFieldSelectMultiple.paramCallback.onValueChanged(it.fieldId, old)
                }
            }
        })
        val recyclerView = view.requireViewById<RecyclerView>(R.id.field_selection_list)
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItem(
            view.context,
            LinearLayoutManager.VERTICAL,
            10,
            R.color.theme_divider))
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldSelectMultiple onBind fieldId=${fieldViewParam.viewType}")
        // Params of any other type are ignored, and the views and selectedField stay as they were.
        if(fieldViewParam is FieldSelectMultiple) {
            selectedField = fieldViewParam
            titleView.apply {
                text = fieldViewParam.header
                visibility = if (fieldViewParam.header.isNotEmpty()) View.VISIBLE else View.GONE
            }
            subtitleView.apply {
                text = fieldViewParam.error
                visibility = if(fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
            }
            itemView.apply {
                isEnabled = fieldViewParam.isEnable
            }
            // Each option becomes a row carrying the option, the field's enabled flag and whether
            // it matches any entry of listSelectedMasterParam. With options A, B, C and selected
            // [B], the flags are false, true, false.
            adapter.submitList(fieldViewParam.listMasterParam.map {
                FieldSelectMultipleAdapter.ItemData(it,
                                                    fieldViewParam.isEnable,
                                                    MasterParamUtil.containsMatchingParam(it, fieldViewParam.listSelectedMasterParam))
            })
        }
    }
}
