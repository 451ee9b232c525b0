/*
 * Item lookup that gives a null value for every index.
 */
package com.welvotix.sequispro.android

class ShowDataItemsNoArg : Function1<Int, Any?> {

	override fun invoke(index: Int): Any? = null
}
