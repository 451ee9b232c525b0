package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.GeneralMaster
import io.reactivex.rxjava3.functions.Supplier

/**
 * kind 0 means Agent, 1 means List, 2 means GeneralMaster, and any other value means EFLKForm. A
 * source of another type makes get() throw ClassCastException.
 */
class ObjectSupplier(val source: Any, val kind: Int) : Supplier<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> source as Agent
            1 -> source as List<*>
            2 -> source as GeneralMaster
            else -> {
                source as EFLKForm
                // Returns a filtered copy and leaves the source form unchanged. It drops
                // identities of type 13, 26 and 27, addresses of type 13, and NPWP attachments.
                source.copy(
                    listIdentity = source.listIdentity.filter { it.type != 13L && it.type != 26L && it.type != 27L },
                    listAddress = source.listAddress.filter { it.type != 13L },
                    listAttachment = source.listAttachment.filter { it.fileType != EFLKForm.Attachment.Type.NPWP },
                )
            }
        }
    }
}
