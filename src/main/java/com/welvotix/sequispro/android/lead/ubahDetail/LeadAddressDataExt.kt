/*
 * Extension helpers that read or replace the address entry of one type in an AgentLeadAddress,
 * plus a cursor helper used after text is rewritten.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.widget.EditText
import com.welvotix.sequispro.android.lead.AgentLeadAddress
import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadAddressData

fun AgentLeadAddress.replaceAddressAttribute(
	type: String,
	attribute: LeadAddressAttribute,
): AgentLeadAddress {
	// If an entry of this type exists, it is copied with the new attributes; otherwise a new
	// LeadAddressData is built.
	val target = data?.find { it.attributes?.addressType == type }?.copy(
		attributes = attribute,
	) ?: LeadAddressData(
		attributes = attribute,
	)
	// Every entry of this type is dropped and the target is appended, so the result holds one such
	// entry, placed last. For example, replacing home in [home, office] gives [office, home].
	return copy(
		data = (data?.filter { it.attributes?.addressType != type } ?: emptyList())
			.plus(listOf(target)),
	)
}


fun AgentLeadAddress.getAddressAttribute(
	type: String,
): LeadAddressAttribute {

	// If no entry matches, an attribute set with only addressType filled is returned.
	return data?.find { it.attributes?.addressType == type }?.attributes
		?: LeadAddressAttribute(
			addressType = type
		)
}

fun EditText.moveCursorToEnd() {
	try {
		setSelection(text.length)
	} catch (t: Throwable) {
		timber.log.Timber.e(t)
	}
}
