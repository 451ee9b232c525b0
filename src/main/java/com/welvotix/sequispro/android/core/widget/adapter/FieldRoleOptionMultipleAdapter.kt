/*
 * Shows one section per role, each with a title and a nested vertical checkbox list of master
 * params. Binding turns a section's full param list and its selected params into per-row items
 * with an isSelected flag, then submits them to that holder's own nested select adapter. This
 * adapter never calls the Callback it receives; it passes it to every nested adapter, so taps from
 * all sections reach one receiver. Only the policy holder, insured and payer roles can be bound;
 * any other role throws.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem

/**
 * The callback is only handed on to each holder's nested adapter; it is never invoked here.
 */
class FieldRoleOptionMultipleAdapter(
    val source: FieldRoleOptionMultipleSelectAdapter.Callback,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldFieldSelectMultipleWidget = oldItem as FieldRoleOptionMultipleAdapter.ItemData
            val newFieldSelectMultipleWidget = newItem as FieldRoleOptionMultipleAdapter.ItemData

            // Sections are identified by role, so two items with the same role count as the same
            // section.
            return oldFieldSelectMultipleWidget.role == newFieldSelectMultipleWidget.role
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldFieldSelectMultipleWidget = oldItem as FieldRoleOptionMultipleAdapter.ItemData
            val newFieldSelectMultipleWidget = newItem as FieldRoleOptionMultipleAdapter.ItemData

            return oldFieldSelectMultipleWidget == newFieldSelectMultipleWidget
        }
    }

    /**
     * A null selected list means nothing in the section is selected.
     */
    data class ItemData(
        val role: Role,
        val listMasterParam: List<MasterParam>,
        val listSelectedMasterParam: List<MasterParam>?,
    )

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.text_field_select_multiple_adapter_title)

        /**
         * Created once per holder and reused across rebinds; each bind resubmits a list to this
         * same adapter.
         */
        val selectAdapter = FieldRoleOptionMultipleSelectAdapter(source)

        init {
            view.requireViewById<RecyclerView>(R.id.recycler_view_field_select_multiple_widget).let {
                it.layoutManager = LinearLayoutManager(
                    view.context,
                    LinearLayoutManager.VERTICAL,
                    false,
                )
                it.adapter = selectAdapter
                // With no item animator, a toggled row in the nested list is redrawn in place
                // without a change animation.
                it.itemAnimator = null
                it.addItemDecoration(
                    DividerItem(
                        itemView.context,
                        1,
                        1,
                        R.color.text_input_field_hint,
                    ),
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.field_role_select_multiple_adapter, parent, false),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position) as ItemData

        val role = item.role
        val title = viewHolder.itemView.context.getString(
            when (role) {
                Role.POLICY_HOLDER -> R.string.prospect_information_title_policy_holder
                Role.INSURED -> R.string.prospect_information_title_insured
                Role.PAYER -> R.string.prospect_information_title_payer
                else -> throw Exception("Invalid Type")
            },
        )
        viewHolder.title.text = title

        // Params [A, B, C] with selected [B] give isSelected false, true, false; a null selected
        // list gives all false. The match uses MasterParamUtil.isSameMasterParam, not equality.
        val list = item.listMasterParam.map { masterParam ->
            val isSelected = item.listSelectedMasterParam?.any { MasterParamUtil.isSameMasterParam(masterParam, it) } ?: false

            FieldRoleOptionMultipleSelectAdapter.ItemData(
                role = item.role,
                masterParam = masterParam,
                isSelected = isSelected,
            )
        }

        // The nested adapter diffs this against its current rows, keyed by customCode, and redraws
        // only the rows that changed.
        viewHolder.selectAdapter.submitList(list)
    }
}
