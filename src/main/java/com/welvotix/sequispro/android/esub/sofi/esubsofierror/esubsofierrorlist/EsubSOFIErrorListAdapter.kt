/*
 * Renders a list of EsubError items as rows that show a module title, a slash-separated section
 * path and the error message. As a ListAdapter it diffs each submitted list with DiffCallback, and
 * getItem reads the list currently shown. onCreateViewHolder inflates item_issues_list, the
 * ViewHolder looks up its three TextViews once, and onBindViewHolder fills them on every bind.
 * Section labels come from getSectionTitle in the companion, and each bound row keeps its
 * EsubError as the view tag.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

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
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

class EsubSOFIErrorListAdapter(
    val callback: EsubSOFIErrorListAdapter.Callback
) : ListAdapter<EsubError, EsubSOFIErrorListAdapter.ViewHolder>(EsubSOFIErrorListAdapter.DiffCallback()) {
    /**
     * As a companion member, getSectionTitle needs only Resources and can be called without an
     * adapter instance.
     */
    companion object {
        /**
         * Returns the display label of an error section.
         * The SOFI mother, father and child sections show the given product name instead.
         */
        fun getSectionTitle(section: ErrorSection?, productName: String, resources: Resources): String = when(section) {
            ErrorSection.SELF_DATA -> resources.getString(R.string.LABEL_SELF_DATA)
            ErrorSection.ADDRESS -> resources.getString(R.string.LABEL_ADDRESS)
            ErrorSection.WORK -> resources.getString(R.string.LABEL_OCCUPATION)
            ErrorSection.TAX -> resources.getString(R.string.LABEL_TAX)
            ErrorSection.BANK -> resources.getString(R.string.LABEL_BANK_ACCOUNT)
            ErrorSection.FAMILY_INFO -> resources.getString(R.string.LABEL_FAMILY_INFORMATION)
            ErrorSection.OTHER -> resources.getString(R.string.LABEL_OTHERS)
            ErrorSection.PAYMENT -> resources.getString(R.string.LABEL_PAYMENT)
            ErrorSection.APPLIED_INSURANCE -> resources.getString(R.string.LABEL_APPLIED_INSURANCES)
            ErrorSection.REJECTED_INSURANCE -> resources.getString(R.string.LABEL_IN_LAST_5YEARS_INSURANCE_REJECTED)
            ErrorSection.HEALTH -> resources.getString(R.string.LABEL_HEALTH)
            ErrorSection.DISABILITY -> resources.getString(R.string.LABEL_DISABILITY)
            ErrorSection.ACCIDENT -> resources.getString(R.string.LABEL_ACCIDENT)
            ErrorSection.HIGH_RISH_ACTIVITY -> resources.getString(R.string.LABEL_HIGH_RISK_ACTIVITY)
            ErrorSection.PHYSICAL_CHECK -> resources.getString(R.string.LABEL_PHYSICAL_CHECK)
            ErrorSection.HIV_AIDS -> resources.getString(R.string.LABEL_HIV_AIDS)
            ErrorSection.BMIS -> resources.getString(R.string.LABEL_BMIS)
            ErrorSection.HABITS -> resources.getString(R.string.LABEL_HABITS)
            ErrorSection.DIAGNOSE_DISEASE -> resources.getString(R.string.LABEL_PRE_EXISTED_DISEASE)
            ErrorSection.GENETICAL_DISEASE -> resources.getString(R.string.LABEL_INHERIT_GENETIC_DISEASES)
            ErrorSection.WOMEN_ONLY -> resources.getString(R.string.LABEL_WOMEN_ONLY)
            ErrorSection.PRIVATE_DOCTOR -> resources.getString(R.string.LABEL_PRIVATE_DOCTOR)
            ErrorSection.RELATION -> resources.getString(R.string.LABEL_RELATION_BETWEEN_INSURED_AND_OTHERS)
            ErrorSection.MINDBODYHEALTHY -> resources.getString(R.string.LABEL_MIND_AND_BODY_HEALTHY)
            ErrorSection.DIRECT_MEETING -> resources.getString(R.string.LABEL_DIRECT_MEETING)
            ErrorSection.INCORRECT_ANSWER -> resources.getString(R.string.LABEL_INCORRECT_ANSWER)
            ErrorSection.CANCELLATION -> resources.getString(R.string.LABEL_CANCELLATION)
            ErrorSection.EXAMINED_DATA -> resources.getString(R.string.LABEL_EXAMINED_DATA)
            ErrorSection.ADDITIONAL_EXPLAIN -> resources.getString(R.string.LABEL_ADDITIONAL_EXPLANATION)
            ErrorSection.IDENTITY_VALIDATE -> resources.getString(R.string.LABEL_IDENTITY_VALIDATE)
            ErrorSection.DOMICILE -> resources.getString(R.string.LABEL_DOMICILE)
            ErrorSection.WOMENONLY_RIDER_EPCIP -> resources.getString(R.string.LABEL_WOMEN_ONLY_RIDER_EPCIP)
            ErrorSection.SOFI_INSURED_MAIN -> resources.getString(R.string.LABEL_SOFI_INSURED_DATA_HEADER)
            ErrorSection.SOFI_INSURED_MOTHER -> productName
            ErrorSection.SOFI_INSURED_FATHER -> productName
            ErrorSection.SOFI_INSURED_CHILD -> productName
            ErrorSection.SOFI_INSURED_MEDICAL -> resources.getString(R.string.LABEL_MEDICAL)
            ErrorSection.SOFI_INSURED_MEDICAL_MEDICALCONDITION -> resources.getString(R.string.LABEL_MEDICAL_CONDITIONS)
            ErrorSection.SOFI_INSURED_MEDICAL_CANCERBRAINDISEASE -> resources.getString(R.string.LABEL_CANCER_BRAIN_DISEASE)
            ErrorSection.SOFI_INSURED_MEDICAL_HEAVYSMOKER -> resources.getString(R.string.LABEL_HEAVY_SMOKER)
            ErrorSection.SOFI_INSURED_MEDICAL_CONGENITALDEFECTSDISEASES -> resources.getString(R.string.LABEL_CONGENITAL_DEFECTS_DISEASES)
            ErrorSection.SOFI_INSURED_MEDICAL_PREMATUREBIRTH -> resources.getString(R.string.LABEL_PREMATURE_BIRTH)
            ErrorSection.SOFI_INSURED_AGENTREPORT -> resources.getString(R.string.LABEL_AGENT_REPORT)
            ErrorSection.SOFI_INSURED_ASSET -> resources.getString(R.string.LABEL_ASSET)
            else -> resources.getString(R.string.LABEL_UNKNOWN)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the inflated root gets layout params from the RecyclerView, and
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_issues_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list the ListAdapter last submitted and applied, so position must
        // fall inside that list.
        val error = getItem(position)
        val resources = holder.itemView.resources

        // Maps the module to a title string id, and any module not listed falls back to
        // LABEL_UNKNOWN. The resolved name is also used as the section text when no section label
        // is produced.
        val moduleNameId = when (error.errorModule) {
            ErrorModule.POLICY_HOLDER -> R.string.LBL_POLICYHOLDER
            ErrorModule.INSURED -> R.string.LABEL_SOFI_INSURED_HEADER
            ErrorModule.PAYER -> R.string.LBL_PAYER
            ErrorModule.BENEFICIARY -> R.string.LBL_BENEFICIARY
            ErrorModule.INVESTMENT -> R.string.LBL_INVESTMENT
            ErrorModule.INSURANCE_INFO -> R.string.LABEL_SOFI_INSURANCE_DATA_HEADER
            ErrorModule.MEDICAL -> R.string.LABEL_MEDICAL
            ErrorModule.AGENT_REPORT -> R.string.LABEL_AGENT_REPORT
            ErrorModule.ASSET -> R.string.LABEL_ASSET
            else -> R.string.LABEL_UNKNOWN
        }
        val moduleName = resources.getString(moduleNameId)

        holder.title.text = moduleName
        // Builds the section path as labels joined by "/". For an INSURED error whose first
        // section is SELF_DATA, ADDRESS, WORK or FAMILY_INFO, the path is the insured data header
        // followed by that section's label, and sections 2 to 4 are not read. For example, INSURED
        // with ADDRESS gives the LABEL_SOFI_INSURED_DATA_HEADER text, then "/", then the
        // LABEL_ADDRESS text.
        holder.sections.text =
            (if (error.errorModule == ErrorModule.INSURED
                && (error.errorSection1 == ErrorSection.SELF_DATA
                    || error.errorSection1 == ErrorSection.ADDRESS
                    || error.errorSection1 == ErrorSection.WORK
                    || error.errorSection1 == ErrorSection.FAMILY_INFO)
            ) {
                val preSection = resources.getString(R.string.LABEL_SOFI_INSURED_DATA_HEADER)
                val actualSection = getSectionTitle(error.errorSection1, error.productName ?: "", resources)
                // Both entries are non-null strings, so this list always has two items and the
                // ifEmpty fallback never applies to this branch.
                listOfNotNull(preSection, actualSection)
            } else {
                // Null sections are dropped rather than left as empty segments, so sections
                // HEALTH, null, ACCIDENT, null give the HEALTH label, then "/", then the ACCIDENT
                // label. If all four are null the list is empty, and ifEmpty puts the module name
                // there instead.
                listOfNotNull(
                    if (error.errorSection1 != null) {
                        // A null productName is passed as an empty string. For mother, father or
                        // child sections that empty label is still kept and counts as an entry in
                        // the joined text.
                        getSectionTitle(error.errorSection1, error.productName ?: "", resources)
                    } else {
                        null
                    },
                    if (error.errorSection2 != null) {
                        getSectionTitle(error.errorSection2, error.productName ?: "", resources)
                    } else {
                        null
                    },
                    if (error.errorSection3 != null) {
                        getSectionTitle(error.errorSection3, error.productName ?: "", resources)
                    } else {
                        null
                    },
                    if (error.errorSection4 != null) {
                        getSectionTitle(error.errorSection4, error.productName ?: "", resources)
                    } else {
                        null
                    }
                )
            }.ifEmpty { listOf(moduleName) }).joinToString(separator = "/")
        holder.message.text = error.errorMessage
        // The bound error is stored on the row view, so code that receives the view can read the
        // EsubError back from its tag.
        holder.itemView.tag = error
    }

    /**
     * Both checks use equals. DiffUtil calls areContentsTheSame only for pairs already found to be
     * the same item, so it always returns true here. An error that no longer equals its old value
     * is handled as one removal plus one insertion, not as an in-place change.
     */
    class DiffCallback : DiffUtil.ItemCallback<EsubError>() {
        override fun areItemsTheSame(oldItem: EsubError, newItem: EsubError) = oldItem == newItem
        override fun areContentsTheSame(oldItem: EsubError, newItem: EsubError) =
            oldItem == newItem
    }

    interface Callback

    /**
     * As an inner class, each holder keeps a reference to its adapter, including callback.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The three views are looked up once per holder rather than on each bind. The !! makes
         * holder creation throw if item_issues_list lacks any of these ids.
         */
        val title: TextView = itemView.findViewById<TextView>(R.id.tv_issueTitle)!!
        val sections: TextView = itemView.findViewById<TextView>(R.id.tv_issueComponent)!!
        val message: TextView = itemView.findViewById<TextView>(R.id.tv_issueMessage)!!

        init {
            // The listener is attached once, when the holder is created, not on every bind.
            // Callback declares nothing to call, so a row takes no tap.
        }
    }
}
