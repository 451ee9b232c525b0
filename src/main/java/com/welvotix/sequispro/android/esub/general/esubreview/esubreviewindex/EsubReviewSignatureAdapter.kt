/*
 * Shows one signature card per EsubReviewSignatureViewParam in a RecyclerView. ListAdapter diffs
 * each submitted list with DiffCallback and matches cards by signature type, so a card rebinds in
 * place when its path, name or error flag changes. Binding colours the card border by the error
 * flag and shows the signature image only when its file exists on disk. When the file is missing,
 * binding shows the missing label instead. It also stores the item as the view's tag; the click
 * listener attached in ViewHolder receives the adapter.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.ImageUtil

import java.io.File

class EsubReviewSignatureAdapter(
    val callback: Callback
) : ListAdapter<EsubReviewSignatureViewParam, EsubReviewSignatureAdapter.ViewHolder>(
    EsubReviewSignatureAdapter.DiffCallback()
) {
    interface Callback {
        val activity: com.welvotix.sequispro.android.EsubReviewIndexActivity
    }

    class DiffCallback : DiffUtil.ItemCallback<EsubReviewSignatureViewParam>() {
        override fun areItemsTheSame(
            oldItem: EsubReviewSignatureViewParam,
            newItem: EsubReviewSignatureViewParam
        ): Boolean {
            // Identity is the signature type alone. Two items with the same type, or both with a
            // null type, count as the same card.
            return oldItem.esubReviewSignatureType == newItem.esubReviewSignatureType
        }

        override fun areContentsTheSame(
            oldItem: EsubReviewSignatureViewParam,
            newItem: EsubReviewSignatureViewParam
        ): Boolean {
            // Data class equality compares type, file path, name and error flag together.
            return oldItem == newItem
        }
    }

    class ViewHolder(view: View, private val adapter: EsubReviewSignatureAdapter) :
        RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout lacking any of these ids fail when the holder is created, not
         * later during binding.
         */
        val cardView: MaterialCardView = view.findViewById<MaterialCardView>(R.id.cardView)!!
        val signatureImage: ImageView = view.findViewById<ImageView>(R.id.signatureImage)!!
        val missingLabel: TextView = view.findViewById<TextView>(R.id.missingLabel)!!
        val titleText: TextView = view.findViewById<TextView>(R.id.titleText)!!
        val nameText: TextView = view.findViewById<TextView>(R.id.nameText)!!

        init {
            view.setOnClickListener(SignatureItemClickListener(adapter))
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_esub_signature, parent, false)
        return ViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        val resources = holder.itemView.resources

        // A null path counts as missing, and so does a path whose file has since been deleted.
        val isFileExists = item.filePath?.let { File(it).exists() } ?: false
        val strokeColor = if (item.isError) {
            R.color.design_default_color_error
        } else {
            R.color.seqvita_blue
        }.let { resources.getColor(it, null) }
        holder.cardView.strokeColor = strokeColor
        holder.signatureImage.also {
            // INVISIBLE keeps the image's layout space, while the missing label below uses GONE
            // and takes no space when hidden.
            it.visibility = if (isFileExists) View.VISIBLE else View.INVISIBLE
            // Clearing first stops a recycled holder from still showing the previous item's
            // signature. The view stays empty when this item has no path.
            it.setImageDrawable(null)
            item.filePath?.let { filePath ->
                ImageUtil.loadImage(holder.itemView.context, filePath, it, false)
            }
        }
        holder.missingLabel.visibility = if (isFileExists) View.GONE else View.VISIBLE
        // A null type, or any type not listed here, leaves the title empty.
        holder.titleText.text = when (item.esubReviewSignatureType) {
            EsubReviewSignatureType.POLICY_HOLDER -> resources.getString(R.string.common_policy_holder)
            EsubReviewSignatureType.AGENT -> resources.getString(R.string.label_agent)
            EsubReviewSignatureType.INSURED -> resources.getString(R.string.common_insured)
            EsubReviewSignatureType.PARENTS -> resources.getString(R.string.label_guardian)
            else -> null
        }
        // Null and empty names both display as "-".
        holder.nameText.text = item.name.orEmpty().ifEmpty { "-" }
        // Keeps the bound item on the view so code holding only the view can recover it.
        holder.itemView.tag = item
    }
}
