/*
 * Registers a Koin factory that builds a fresh SIListViewModelImpl, its one dependency resolved by
 * type.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.silist.SIListViewModel
import com.welvotix.sequispro.android.si.silist.SIListViewModelImpl
import org.koin.dsl.module

val siListModule =
    module {
        factory<SIListViewModel> { SIListViewModelImpl(get()) }
    }
