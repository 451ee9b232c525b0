/*
 * Shows a FieldRoleSelectSingle as a header, a description, an error line, an optional note, a
 * vertical list of the field's master params and a horizontal row where each role holds one chosen
 * param. A tap in that row reaches the adapter callback declared here. The callback sets that
 * param for the role in a new map on the held field, copies value2 into error, rebinds and reports
 * the previous map. Taps are ignored until bind has stored a field, and a bind with another param
 * type changes nothing.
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
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleOptionSingleAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleOptionSingleSelectAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleTextAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldRoleSelectSingle(
    view: View,
    disposable: CompositeDisposable,
    private val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {
    private val titleView = view.requireViewById<TextView>(R.id.tvFieldTitle)
    private val descriptionView = view.requireViewById<TextView>(R.id.tvFieldDescription)
    private val subtitleView = view.requireViewById<TextView>(R.id.tvFieldError)
    private val noteView = view.requireViewById<TextView>(R.id.tvTelephoneNote)

    private val textAdapter = FieldRoleTextAdapter()
    /**
     * A tapped option becomes the role's selection; the field is checked again and shown, and the
     * callback gets the field's id with the selections before the tap.
     */
    private val fieldRoleOptionAdapter = FieldRoleOptionSingleAdapter(object : FieldRoleOptionSingleSelectAdapter.Callback {
        override fun onFieldRoleSelectSingleItemClicked(role: Role, masterParam: MasterParam) {
            field?.let {
                // This copy is the previous value given to onValueChanged, while the field
                // receives a second, changed copy.
                val old = HashMap(it.listRoleSelectedMasterParam.orEmpty())
                // put replaces the role's selection and never toggles it. With {R=A}, a tap on B
                // gives {R=B}, and tapping A again keeps {R=A} but still rebinds and calls back.
                it.listRoleSelectedMasterParam = HashMap(old).apply { put(role, masterParam) }
                // error is set from value2 before bind, so the rebind shows it.
                it.error = it.value2
                bind(it)
                callback?.onValueChanged(it.fieldId, old)
            }
        }
    })

    /**
     * bind sets this field, and until then taps do nothing.
     */
    private var field: FieldRoleSelectSingle? = null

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
        Timber.d("${ViewHolderFieldRoleSelectSingle::class.java.simpleName} onBind fieldId=${fieldViewParam.fieldId}")
        // Other param types are ignored, and the held field stays as it was.
        if (fieldViewParam !is FieldRoleSelectSingle) return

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

        noteView.apply {
            text = fieldViewParam.hint
            // hint may be null. Null and empty both hide the view.
            visibility = if (fieldViewParam.hint.orEmpty().isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Only the container's enabled state changes, because Android does not pass setEnabled
        // down to the child lists.
        itemView.isEnabled = fieldViewParam.isEnable

        // numbered is not set here, so the text rows keep whatever value the adapter already has.
        textAdapter.apply {
            submitList(fieldViewParam.listMasterParam.map {
                FieldRoleTextAdapter.ItemData(masterParam = it)
            })
        }

        fieldRoleOptionAdapter.submitList(
            fieldViewParam.run {
                // A null selection map submits null and empties the option row. Each entry's key
                // becomes the role (in Role order), and its value is used directly as the
                // selection. Every row gets the full listMasterParam to choose from.
                listRoleSelectedMasterParam?.toSortedMap()?.entries?.mapIndexed { index, item ->
                    FieldRoleOptionSingleAdapter.ItemData(
                        role = item.key,
                        listMasterParam = listMasterParam,
                        selectedMasterParam = item.value,
                    )
                }
            }
        )
    }
}
