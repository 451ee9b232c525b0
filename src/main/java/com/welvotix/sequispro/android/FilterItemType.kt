/*
 * Gives the content type for one index. It reads the item, so an out-of-range index throws;
 * otherwise it returns null.
 */
package com.welvotix.sequispro.android

class FilterItemType(private val items: List<com.welvotix.sequispro.android.core.util.MonitoringFilterUIData>) : Function1<kotlin.Int, kotlin.Any?> {

    // Filter items share no content type
    override fun invoke(index: kotlin.Int): kotlin.Any? {
        items[index]
        return null
    }
}
