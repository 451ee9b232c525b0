package com.welvotix.sequispro.android.payment

import I9.k_2
import I9.p_2

object PaymentInstructionUtil {

    /**
     * Counts the ancestors of child that are k_2 with tag "ol" or "ul", walking up through .a
     * recursively. Returns 0 when child has no parent; recursion depth equals the number of
     * ancestors.
     */
    fun countListAncestors(child: p_2): Int {
        val parent = child.a


        return when {
            parent != null -> {
                val parentInc = if (parent is k_2) {
                    val tag = parent.d.a

                    if (tag == "ol" || tag == "ul") 1 else 0
                } else {
                    0
                }
                parentInc + countListAncestors(parent)
            }
            else -> 0
        }

    }

}
