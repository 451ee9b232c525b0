package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

object SalesActModule {
    val salesActModule = module {
    }

    val activityListModule = module {
        // Koin supplies the view model's constructor arguments from its registered definitions.
        viewModelOf(::ActivityListViewModel)
    }
}
