/*
 * Shows a group of input sub-fields as a one-column list inside a single form row, and reports any
 * sub-field edit upward. The adapter is built when the holder is created. bind later stores the
 * group and hands its list to the adapter. When a sub-field changes, the adapter's callback reads
 * the stored group at that moment and sends its id and whole list to the form callback.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.adapter.FieldInputMultipleAdapter
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldInputMultiple(
    view: View,
    disposable: CompositeDisposable,
    private val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    /**
     * Set only by bind. Until the first bind it is null, so the change callback below sends
     * nothing.
     */
    var boundField: FieldInputMultiple? = null

    /**
     * A sub-field's edit is reported as a change of the whole group; the holder's shared
     * disposable goes to the adapter.
     */
    private val adapter = FieldInputMultipleAdapter(object : FieldInputMultipleAdapter.Callback {
        override fun onContentChange() {
            boundField?.let { callback?.onValueChanged(it.fieldId, it.listInputField) }
        }
    }, disposable)

    init {
        // Runs after the adapter property above is initialized, because properties and init blocks
        // run in declaration order. requireViewById throws if the layout lacks this id.
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerview_input_multiple)
        recyclerView.apply {
            // A span count of 1 lays the sub-fields out in a single column.
            layoutManager = GridLayoutManager(view.context, 1)
            adapter = this@ViewHolderFieldInputMultiple.adapter
        }
    }

    override fun bind(fieldData: FieldViewParam) {
        Timber.d("ViewHolderFieldInputMultiple onBind fieldId=${fieldData.viewType}")
        if (fieldData is FieldInputMultiple) {
            boundField = fieldData
            adapter.submitList(fieldData.listInputField)
        }
    }
}
