/*
 * Holds a lead's numeric id, name and phone, and equality compares all three.
 */
package com.welvotix.sequispro.android.createSalesActivity

data class LeadData(val id: Long, val name: String, val phone: String)
