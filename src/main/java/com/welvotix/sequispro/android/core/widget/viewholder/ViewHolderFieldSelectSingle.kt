/*
 * Binds a single-choice field, applying its header text and styling, its error line and its
 * enabled state to the row. Each option in the nested list is marked by comparing it with the
 * field's one selected MasterParam. bind must run before taps mean anything, since it stores the
 * field in selectedField for the tap callback to use.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldSelectSingleAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Single-choice list field whose header font, size and color come from the field. Taps go to
 * ViewHolderFieldSelectSingleCallback, and the result is reported through paramCallback.
 */
class ViewHolderFieldSelectSingle(view: View,
                                  disposable: CompositeDisposable,
                                  paramCallback: FieldViewParamCallback) : FieldBaseViewHolder(view) {
    /**
     * Public rather than private, which lets the ViewHolderFieldSelectSingleCallback built from
     * this holder report through it.
     */
    val paramCallback = paramCallback
    private val titleView = view.requireViewById<TextView>(R.id.field_title)
    private val subtitleView = view.requireViewById<TextView>(R.id.field_subtitle)
    private val adapter: FieldSelectSingleAdapter
    /**
     * Null until the first bind with a FieldSelectSingle, and replaced on each later one.
     */
    var selectedField: FieldSelectSingle? = null

    init {
        // A tapped option goes to ViewHolderFieldSelectSingleCallback, which updates the field shown.
        adapter = FieldSelectSingleAdapter(ViewHolderFieldSelectSingleCallback(this))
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
        Timber.d("ViewHolderFieldSelectSingle onBind fieldId=${fieldViewParam.viewType}")
        if(fieldViewParam is FieldSelectSingle) {
            selectedField = fieldViewParam

            titleView.apply {
                text = fieldViewParam.header
                // GONE rather than INVISIBLE, so an empty header takes no space in the row.
                visibility = if (fieldViewParam.header.isNotEmpty()) View.VISIBLE else View.GONE
                typeface = ResourcesCompat.getFont(context, fieldViewParam.headerFont)
                // The size is read as scaled pixels, so a headerTextSize of 16 gives 16sp and
                // grows with the user's font scale setting.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldViewParam.headerTextSize.toFloat())
                // headerTextColor and headerFont are resource ids, and the color is resolved with
                // no theme.
                setTextColor(ResourcesCompat.getColor(context.resources, fieldViewParam.headerTextColor, null))
            }
            subtitleView.apply {
                text = fieldViewParam.error
                visibility = if(fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
            }
            itemView.apply {
                isEnabled = fieldViewParam.isEnable
            }

            // An empty MasterParam stands in when nothing is selected yet
            val selectedMasterParam = fieldViewParam.selectedMasterParam ?: MasterParam()
            // Rebuilt on each bind. With options A, B, C and B selected, the rows are flagged
            // false, true, false, and every row gets the field's enabled flag.
            adapter.submitList(fieldViewParam.listMasterParam.map {
                FieldSelectSingleAdapter.ItemData(it,
                                                  fieldViewParam.isEnable,
                                                  MasterParamUtil.isSameMasterParam(it, selectedMasterParam))
            })
        }
    }
}
