/*
 * Shows a list of EsubError items in a RecyclerView. Each row has a module title, a section line
 * and the raw error message, and tapping a row passes its item to the Callback. Lists arrive
 * through ListAdapter's submitList and are diffed with DiffCallback. onBindViewHolder stores the
 * item in the row view's tag, and the click listener set in ViewHolder reads it back, so a row
 * only reports clicks once it has been bound.
 */
package com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection.*
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

/**
 * Shared by every ViewHolder, whose click listener forwards the row's bound item here.
 */
internal class EsubErrorListAdapter(
    val callback: Callback,
) : ListAdapter<EsubError, EsubErrorListAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_esub_error, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources
        // A null or unlisted module resolves to the non_spec_str text, so every row gets a title.
        val title = resources.getString(getErrorModuleStringId(item.errorModule))
        holder.title.text = title

        // A section is looked up only when it is non-null; a null section leaves nothing in the
        // joined line.
        val content1 =
            item.errorSection1?.let {
                getErrorSectionStringId(section = it, productName = item.productName.orEmpty(), resources = resources)
            }
        // For example, ADDRESS and TAX give "<address>/<tax>", ADDRESS with a null second section
        // gives just the address label, and two nulls give the title again.
        val content2 =
            item.errorSection2?.let {
                getErrorSectionStringId(section = it, productName = item.productName.orEmpty(), resources = resources)
            }
        // Sections joined with "/", falling back to the module title when none is set
        holder.content.text =
            listOfNotNull(content1, content2).ifEmpty { listOf(title) }.joinToString("/")

        holder.error.text = item.errorMessage

        // Reset on every bind so that a recycled view holds its current item rather than the one
        // it showed before.
        holder.itemView.tag = item
    }

    interface Callback {
        fun onClick(esubError: EsubError)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes construction fail at once if the inflated layout lacks one of these ids.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val content: TextView = itemView.findViewById<TextView>(R.id.tv_content)!!
        val error: TextView = itemView.findViewById<TextView>(R.id.tv_error)!!

        init {
            // The listener is attached once per holder and is not replaced on rebind. The type
            // check ignores taps that come before the first bind, when the tag is still unset.
            view.setOnClickListener {
                if (it.tag is EsubError)
                    callback.onClick(it.tag as EsubError)
            }
        }
    }

    /**
     * Both checks use full equality, so an item whose fields change counts as a removal plus an
     * insertion rather than an in-place change.
     */
    class DiffCallback : DiffUtil.ItemCallback<EsubError>() {
        override fun areItemsTheSame(oldItem: EsubError, newItem: EsubError): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EsubError, newItem: EsubError): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Returns a resource id that the caller resolves. The else branch covers null and any
     * ErrorModule value not listed here.
     */
    private fun getErrorModuleStringId(module: ErrorModule?): Int = when (module) {
        ErrorModule.INSURED -> R.string.insured_info
        ErrorModule.PAYER -> R.string.payer_info
        ErrorModule.BENEFICIARY -> R.string.beneficiary_data
        ErrorModule.POLICY_HOLDER -> R.string.pholder_data
        ErrorModule.INSURANCE_INFO -> R.string.ins_info_crrnt_ins
        ErrorModule.MEDICAL -> R.string.treatment_hospital
        ErrorModule.AGENT_REPORT -> R.string.ERROR_MODULE_INFO_AGENT_LBL
        ErrorModule.ASSET -> R.string.asset
        ErrorModule.INVESTMENT -> R.string.inv_invest_acct_lbl
        else -> R.string.non_spec_str
    }

    /**
     * Unlike the module lookup, this resolves the text itself. The else branch maps null and
     * unlisted sections to the non_spec_str text.
     */
    private fun getErrorSectionStringId(section: ErrorSection?, productName: String, resources: Resources): String =
        when (section) {
            SELF_DATA -> resources.getString(R.string.self_data)
            ADDRESS -> resources.getString(R.string.address)
            WORK -> resources.getString(R.string.work)
            TAX -> resources.getString(R.string.tax)
            BANK -> resources.getString(R.string.bank)
            FAMILY_INFO -> resources.getString(R.string.family_infor)
            OTHER -> resources.getString(R.string.other_str)
            PAYMENT -> resources.getString(R.string.payment)
            APPLIED_INSURANCE -> resources.getString(R.string.ins_for_applied)
            REJECTED_INSURANCE -> resources.getString(R.string.ins_for_rejected)
            HEALTH -> resources.getString(R.string.hlth_info_hth_lbl)
            DISABILITY -> resources.getString(R.string.hlth_info_dsabl_lbl)
            ACCIDENT -> resources.getString(R.string.hlth_info_accdnt_lbl)
            HIGH_RISH_ACTIVITY -> resources.getString(R.string.hlth_info_activities_lbl)
            PHYSICAL_CHECK -> resources.getString(R.string.hlth_info_physical_lbl)
            HIV_AIDS -> resources.getString(R.string.hlth_info_aids_lbl)
            BMIS -> resources.getString(R.string.hlth_info_bmi_lbl)
            HABITS -> resources.getString(R.string.hlth_info_habit_lbl)
            DIAGNOSE_DISEASE -> resources.getString(R.string.hlth_info_dignose_lbl)
            GENETICAL_DISEASE -> resources.getString(R.string.hlth_info_genetical_lbl)
            WOMEN_ONLY -> resources.getString(R.string.hlth_info_womenonly_lbl)
            PRIVATE_DOCTOR -> resources.getString(R.string.hlth_info_privdoc_lbl)
            WOMENONLY_RIDER_EPCIP -> resources.getString(R.string.hlth_info_womenep_lbl)
            WAITING_PERIOD -> resources.getString(R.string.hlth_info_heal_lbl)
            RELATION -> resources.getString(R.string.eub_err_section_relation)
            MINDBODYHEALTHY -> resources.getString(R.string.eub_err_section_mindbody)
            DIRECT_MEETING -> resources.getString(R.string.eub_err_section_direct_meeting)
            INCORRECT_ANSWER -> resources.getString(R.string.eub_err_section_incorrect_answer)
            CANCELLATION -> resources.getString(R.string.eub_err_section_cancellation)
            EXAMINED_DATA -> resources.getString(R.string.eub_err_section_examined_eata)
            ADDITIONAL_EXPLAIN -> resources.getString(R.string.eub_err_section_additional_explain)
            IDENTITY_VALIDATE -> resources.getString(R.string.eub_err_section_identity_validate)
            DOMICILE -> resources.getString(R.string.eub_err_section_domicile)
            DIRECT_NONDIRECT -> resources.getString(R.string.eub_err_section_direct_non_meeting)
            else -> resources.getString(R.string.non_spec_str)
        }
}
