package com.welvotix.sequispro.android

/**
 * The lead's detail that the birthday list opens: the lead profile, which stands as NewLeadDetailActivity and reads
 * the lead's id from its "parcel_data".
 */
typealias LeadDetailActivity = NewLeadDetailActivity
