package com.welvotix.sequispro.android.lead.leadlist

/**
 * How LeadListActivity is opened: PICK hands the tapped lead back to the caller (SI policy holder,
 * create sales activity), MANAGE opens the lead's summary. The first constant also shows the
 * import action (InitIntentMapper reads the ordinal).
 */
enum class LeadListActivityState { PICK, MANAGE }
