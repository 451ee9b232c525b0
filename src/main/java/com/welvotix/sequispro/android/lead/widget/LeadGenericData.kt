/*
 * One selectable row: id drives selection and diffing, and value is the text shown.
 */
package com.welvotix.sequispro.android.lead.widget

data class LeadGenericData(val id: Int, val value: String)
