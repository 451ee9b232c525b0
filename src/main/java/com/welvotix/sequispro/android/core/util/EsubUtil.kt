package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.Role
import java.util.HashMap

object EsubUtil {
    fun isSameEsubStatus(
        firstItem: Map<Role, Esub.Status?>?,
        lastItem: Map<Role, Esub.Status?>?,
        hasNote: Boolean
    ): Boolean {
        // Null against an empty map counts as different. Two nulls pass.
        if (firstItem?.size != lastItem?.size) {
            return false
        }
        // A role missing on both sides counts as equal. Notes are only compared when hasNote is
        // set.
        Role.values().forEach { role ->
            if (firstItem?.get(role)?.status != lastItem?.get(role)?.status || (hasNote && firstItem?.get(
                    role
                )?.note != lastItem?.get(role)?.note)
            ) {
                return false
            }
        }
        return true
    }

    fun String.toEsubFormType(): EsubFormType {
        // Anything that does not contain "sofi" (any case), including an empty string, maps to GENERAL.
        return if (this.contains("sofi", ignoreCase = true)) EsubFormType.SOFI else EsubFormType.GENERAL
    }
}
