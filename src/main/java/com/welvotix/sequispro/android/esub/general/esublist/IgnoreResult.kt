/*
 * A no-op function on ScopeHolder; invoking it has no effect.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import paging.ScopeHolder

class IgnoreResult : (ScopeHolder) -> Unit {
    override fun invoke(scopeHolder: ScopeHolder) {}
}
