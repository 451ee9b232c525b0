package com.welvotix.sequispro.android

/**
 * Any call throws, so this must never be used as a key provider.
 */
class ShowDataItemsIndex : Function1<Int, Any?> {

	// No key was given for the items, so there is no key to compute.
	override fun invoke(index: Int): Any? = throw NullPointerException()
}
