/*
 * Binds an EsubListViewParam row to the list item layout. Views are looked up once, at
 * construction. bind fills the texts, status color and icon visibility. Click listeners go on the
 * whole row and on the options icon, and each bind stores the current item as the tag of both
 * views.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

class ViewHolderEsubList(
    itemView: View,
    callback: PagingDataCallback?
) : PagingDataModel.ViewHolder(itemView) {
    /**
     * These !! assertions throw at construction if the inflated layout lacks any of these ids.
     */
    private val nameText = itemView.findViewById<TextView>(R.id.txtName)!!
    private val dateText = itemView.findViewById<TextView>(R.id.txtDate)!!
    private val planNameText = itemView.findViewById<TextView>(R.id.txtPlanName)!!
    private val showOptionView = itemView.findViewById<View>(R.id.imgThreeDotsLeft)!!
    private val caretRightView = itemView.findViewById<View>(R.id.imgCaretRight)!!
    private val statusButton = itemView.findViewById<MaterialButton>(R.id.btnStatus)!!
    private val esubNumberText = itemView.findViewById<TextView>(R.id.txtEsubNumber)!!
    val callback: PagingDataCallback?

    init {
        this.callback = callback

        // Type 0 marks a tap on the row and type 1 a tap on the options icon.
        itemView.setOnClickListener(EsubListClickListener(holder = this, type = 0))
        showOptionView.setOnClickListener(EsubListClickListener(holder = this, type = 1))
    }

    override fun bind(item: PagingDataModel) {
        // Items of any other type are skipped, so the previous row's texts and tags stay in place.
        if (item is EsubListViewParam) {
            nameText.text = item.name
            dateText.text = item.date
            planNameText.text = item.planName
            statusButton.text = item.status
            // statusColorId is a color resource id, resolved here without a theme.
            statusButton.setTextColor(itemView.resources.getColor(item.statusColorId, null))
            showOptionView.visibility = if (item.showOption) View.VISIBLE else View.GONE
            caretRightView.visibility = if (item.showCaretRight) View.VISIBLE else View.GONE
            esubNumberText.text = item.esubNumber
            // Hidden when esubNumber is empty, as it is when the response had a null applyNumber.
            esubNumberText.visibility = if (esubNumberText.text.isNotEmpty()) View.VISIBLE else View.GONE

            itemView.tag = item
            showOptionView.tag = item
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
