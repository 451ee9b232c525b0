/*
 * Lists the signatures needed for a SOFI review. Each row is a card whose border shows an error
 * flag, with either the signature image or a hint, a role label and a signer name. Rows are
 * matched by signature type and redrawn when their content changes. A click listener is set once
 * per view holder and is built from this adapter. Each bound row stores its item in the view tag.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.welvotix.sequispro.android.EsubSOFIReviewIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.ImageUtil

import java.io.File

class EsubSOFIReviewSignatureAdapter(
    val listener: Callback
) : ListAdapter<
        EsubSOFIReviewSignatureViewParam,
        EsubSOFIReviewSignatureAdapter.ViewHolder
        >(
    EsubSOFIReviewSignatureAdapter.DiffCallback()
) {

    // Exposes the hosting activity to the adapter.
    interface Callback {
        val activity: EsubSOFIReviewIndexActivity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_sofi_document, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        val resources = holder.itemView.resources

        // A row counts as signed only if the path is non-empty and the file exists; for example, a
        // path to a deleted file gives false and the hint is shown.
        val isSet = !item.filePath.isNullOrEmpty() && File(item.filePath).exists()

        // Red border when the item is flagged as an error, otherwise green.
        val strokeColor = if (item.isError) {
            resources.getColor(R.color.md_red_200, null)
        } else {
            resources.getColor(R.color.md_green_300, null)
        }

        holder.card.setStrokeColor(strokeColor)

        holder.image.apply {
            // INVISIBLE rather than GONE keeps the image's space in the card when there is no
            // signature.
            visibility = if (isSet) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // Holders are recycled, so the old drawable is cleared first; otherwise another row's
            // signature could show.
            setImageDrawable(null)

            // Loading runs whenever a path exists, even if the file is missing; the view then
            // stays invisible.
            item.filePath?.let {
                ImageUtil.loadImage(
                    holder.itemView.context,
                    it,
                    this
                )
            }
        }

        holder.hintText.visibility = if (isSet) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val productName = item.productName

        // The riders' insureds show the product name instead of a role label. Unmatched types give null,
        // which clears the text.
        val typeText = when(item.esubSOFIReviewSignatureType) {
            EsubSOFIReviewSignatureType.AGENT -> {
                resources.getString(R.string.agent_string)
            }
            EsubSOFIReviewSignatureType.POLICY_HOLDER ->  {
                resources.getString(R.string.proposer_string)
            }
            EsubSOFIReviewSignatureType.INSURED_MAIN ->  {
                resources.getString(R.string.corporate_string)
            }
            EsubSOFIReviewSignatureType.INSURED_MOTHER, EsubSOFIReviewSignatureType.INSURED_FATHER ->  {
                productName
            }
            EsubSOFIReviewSignatureType.INSURED_CHILD ->  {
                productName
            }
            EsubSOFIReviewSignatureType.PARENT ->  {
                resources.getString(R.string.esub_e_sig_witness)
            }
            else -> null
        }

        // A null from the else branch leaves the text blank.
        holder.typeText.text = typeText

        // A null or empty name shows as "-".
        val name = item.name.orEmpty()

        holder.nameText.text = if (name.isEmpty()) { "-" } else { name }

        // The tag is reset on each bind so it always matches the current item.
        holder.itemView.tag = item
    }

    class DiffCallback : DiffUtil.ItemCallback<EsubSOFIReviewSignatureViewParam>() {
        override fun areItemsTheSame(
            oldItem: EsubSOFIReviewSignatureViewParam,
            newItem: EsubSOFIReviewSignatureViewParam
        ): Boolean {
            // Identity is the signature type alone, so two items of the same type count as the
            // same row.
            return oldItem.esubSOFIReviewSignatureType == newItem.esubSOFIReviewSignatureType
        }

        override fun areContentsTheSame(
            oldItem: EsubSOFIReviewSignatureViewParam,
            newItem: EsubSOFIReviewSignatureViewParam
        ): Boolean {
            // Uses equals, so a change in any field equals covers makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks one of these ids fail as soon as the holder is created.
         */
        val card: MaterialCardView = itemView.findViewById<MaterialCardView>(R.id.card)!!
        val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
        val hintText: TextView = itemView.findViewById<TextView>(R.id.hint_text)!!
        val typeText: TextView = itemView.findViewById<TextView>(R.id.type_text)!!
        val nameText: TextView = itemView.findViewById<TextView>(R.id.name_text)!!

        init {
            // One listener per holder, created once rather than on every bind.
            itemView.setOnClickListener(EsubSOFIReviewSignatureClickListener(this@EsubSOFIReviewSignatureAdapter))
        }
    }
}
