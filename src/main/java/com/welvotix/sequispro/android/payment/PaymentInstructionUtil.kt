package com.welvotix.sequispro.android.payment

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node

object PaymentInstructionUtil {

    /**
     * Counts the ancestors of child that are Element with tag "ol" or "ul", walking up through parentNode()
     * recursively. Returns 0 when child has no parent; recursion depth equals the number of
     * ancestors.
     */
    fun countListAncestors(child: Node): Int {
        val parent = child.parentNode()


        return when {
            parent != null -> {
                val parentInc = if (parent is Element) {
                    val tag = parent.tagName()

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
