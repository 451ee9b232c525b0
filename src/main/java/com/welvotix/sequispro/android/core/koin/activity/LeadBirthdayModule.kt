/*
 * Registers a Koin factory that builds a new LeadBirthdayViewModel on each request, with one
 * dependency resolved from the graph.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModel
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModelImpl
import org.koin.dsl.module

val leadBirthdayModule = module {
    factory<LeadBirthdayViewModel> { LeadBirthdayViewModelImpl(get()) }
}
