/*
 * Wraps an OptionFragment as an OptionFragment.OptionContext so ContentOptions can reach that
 * fragment.
 */
package com.welvotix.sequispro.android.salesActivity

class OptionContextImpl(
    val fragment: OptionFragment
) : OptionFragment.OptionContext {
}
