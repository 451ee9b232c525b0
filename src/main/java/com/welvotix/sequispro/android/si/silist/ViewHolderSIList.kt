/*
 * Binds one GetSIListResponse into a list row. It shows a flag for the currency, the policy
 * holder's name, the update date in the device time zone, the product name and the age. The bound
 * item is stored as the tag of both the root and the click area. Click listeners are attached once
 * in `init`, while `bind` can run many times as rows are reused. Items of any other
 * PagingDataModel type leave the row unchanged.
 */
package com.welvotix.sequispro.android.si.silist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.GetSIListResponse
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ViewHolderSIList(
	val root: View,
	val callback: PagingDataCallback?,
) : PagingDataModel.ViewHolder(root) {
	/**
	 * requireViewById throws when the layout lacks an id, so a mismatched layout fails when the
	 * holder is built.
	 */
	private val flagImage = root.requireViewById<ImageView>(R.id.iv_flag_image)
	private val policyHolderNameText = root.requireViewById<TextView>(R.id.tv_policy_holder_name)
	private val updatedAtText = root.requireViewById<TextView>(R.id.tv_updated_at)
	private val productNameText = root.requireViewById<TextView>(R.id.tv_product_name)
	private val ageText = root.requireViewById<TextView>(R.id.tv_age)
	private val clickArea = root.requireViewById<View>(R.id.btn_click_area)

	override fun bind(item: PagingDataModel) {
		if (item !is GetSIListResponse)
			return

		// The match ignores case, so "USD" works. A null currency becomes empty text and throws,
		// as does any unlisted code.
		flagImage.setImageResource(
			when (item.currency?.lowercase().orEmpty()) {
				"idr" -> R.drawable.flag_id
				"usd" -> R.drawable.flag_us
				else -> throw Exception("Invalid currency")
			}
		)
		policyHolderNameText.text = item.policyHolderName
		updatedAtText.text = item.updatedAt?.let {
			try {
				// For example, "2024-03-05T20:00:00Z" becomes "06 Mar" in a UTC+7 zone. Text that
				// fails to parse leaves the field blank instead of failing the bind.
				DateTime
					.parse(it)
					.withZone(DateTimeZone.getDefault())
					.toString("dd MMM")
			} catch (e: Exception) {
				null
			}
		}
		productNameText.text = item.productName
		// The age goes through toInt before it is formatted into the string resource. A null age
		// clears the text.
		ageText.text = item.policyHolderAge?.let {
			root.context.resources.getString(R.string.age_years_old, it.toInt().toString())
		}

		root.tag = item
		clickArea.tag = item
	}

	companion object {
		const val VIEW_TYPE = 0
	}

	/**
	 * This block is declared after every view property, so those properties are set before the
	 * listeners are attached.
	 */
	init {
		root.setOnClickListener(SIListClickListener(this, 0))
		clickArea.setOnClickListener(SIListClickListener(this, 1))
	}
}
