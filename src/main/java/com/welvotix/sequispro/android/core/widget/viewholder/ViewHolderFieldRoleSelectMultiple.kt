/*
 * Shows a FieldRoleSelectMultiple as a header, a description, an error line, a vertical list of
 * the field's master params and a horizontal row where each role can pick any number of them. A
 * tap in that row goes to the adapter callback declared here. The callback toggles the param in
 * the role's selection, puts a new map on the held field, copies value2 into error, rebinds and
 * reports the previous map. bind stores the field, so taps before any bind are ignored.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleOptionMultipleAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleOptionMultipleSelectAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleTextAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldRoleSelectMultiple(
    view: View,
    disposable: CompositeDisposable,
    private val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {
    private val titleView = view.requireViewById<TextView>(R.id.tvFieldTitle)
    private val descriptionView = view.requireViewById<TextView>(R.id.tvFieldDescription)
    private val subtitleView = view.requireViewById<TextView>(R.id.tvFieldError)

    private val textAdapter = FieldRoleTextAdapter()
    /**
     * A tapped option is added to the role's selections, or taken out when already there; the field
     * is checked again and shown, and the callback gets the field's id with the selections before
     * the tap.
     */
    private val fieldRoleOptionAdapter = FieldRoleOptionMultipleAdapter(object : FieldRoleOptionMultipleSelectAdapter.Callback {
        override fun onSelect(role: Role, masterParam: MasterParam) {
            field?.let {
                // This copy is taken before the change and is the previous value passed to
                // onValueChanged. The new map is built from a second copy, so this one stays
                // untouched.
                val old = HashMap(it.listRoleSelectedMasterParam.orEmpty())
                // A role with no entry yet starts from an empty selection.
                val selected = old[role].orEmpty()
                it.listRoleSelectedMasterParam = HashMap(old).apply {
                    // The tap works as a toggle, and MasterParamUtil decides what counts as a
                    // match. With selections [A, B], a tap on B gives [A], and a tap on C gives
                    // [A, B, C].
                    put(role, if (MasterParamUtil.containsMatchingParam(masterParam, selected)) {
                        selected.filterNot { item -> MasterParamUtil.isSameMasterParam(item, masterParam) }
                    } else {
                        selected + masterParam
                    })
                }
                // error is set from value2 before bind, so the rebind shows it.
                it.error = it.value2
                bind(it)
                callback?.onValueChanged(it.fieldId, old)
            }
        }
    })

    /**
     * bind sets this field, and until then onSelect does nothing.
     */
    private var field: FieldRoleSelectMultiple? = null

    init {
        // This is a vertical list that shows the field's master params as text rows.
        view.requireViewById<RecyclerView>(R.id.rvRole).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = textAdapter
            addItemDecoration(
                DividerItem(
                    view.context,
                    RecyclerView.VERTICAL,
                    1,
                    R.color.sequis_divider_01
                )
            )
        }

        view.requireViewById<RecyclerView>(R.id.rvOption).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = fieldRoleOptionAdapter
            // With no item animator, the rows updated by the rebind after each tap change without
            // a change animation.
            itemAnimator = null
            addItemDecoration(
                DividerItem(
                    view.context,
                    RecyclerView.HORIZONTAL,
                    1,
                    R.color.sequis_divider_01
                )
            )
        }
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("${ViewHolderFieldRoleSelectMultiple::class.java.simpleName} onBind fieldId=${fieldViewParam.fieldId}")
        // Other param types are ignored, and the held field stays as it was.
        if (fieldViewParam !is FieldRoleSelectMultiple) return

        field = fieldViewParam

        titleView.apply {
            text = fieldViewParam.header
            visibility = if (fieldViewParam.header.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // headerFont and headerTextColor are resource ids taken from the field, and
            // headerTextSize is applied in sp.
            typeface = ResourcesCompat.getFont(context, fieldViewParam.headerFont)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldViewParam.headerTextSize.toFloat())
            setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    fieldViewParam.headerTextColor,
                    null
                )
            )
        }

        descriptionView.apply {
            text = fieldViewParam.headerHint
            visibility = if (fieldViewParam.headerHint.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        subtitleView.apply {
            text = fieldViewParam.error
            visibility = if (fieldViewParam.error.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Only the container's enabled state changes, because Android does not pass setEnabled
        // down to the child lists.
        itemView.isEnabled = fieldViewParam.isEnable

        textAdapter.apply {
            // showIndexNumber is handed to the adapter's numbered flag before the list is
            // submitted.
            numbered = fieldViewParam.showIndexNumber
            submitList(fieldViewParam.listMasterParam.map {
                FieldRoleTextAdapter.ItemData(masterParam = it)
            })
        }

        fieldRoleOptionAdapter.submitList(
            fieldViewParam.run {
                // A null selection map submits null and empties the option row. Each entry's key
                // becomes the role (in Role order), and its selection is read back from
                // listRoleSelectedMasterParam by that key. Every row gets the full listMasterParam
                // to choose from.
                listRoleSelectedMasterParam?.toSortedMap()?.entries?.mapIndexed { index, item ->
                    FieldRoleOptionMultipleAdapter.ItemData(
                        role = item.key,
                        listMasterParam = listMasterParam,
                        listSelectedMasterParam = listRoleSelectedMasterParam?.get(item.key),
                    )
                }
            }
        )
    }
}
