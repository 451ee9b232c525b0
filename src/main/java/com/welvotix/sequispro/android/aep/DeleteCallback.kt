/*
 * Binds the delete dialog's listener to this detail fragment.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.eventDetail.EventDeleteListener

class DeleteCallback(val fragment: EventDetailFragment): EventDeleteListener
