/*
 * Registers the sales-activity objects with Koin in two modules. Each binding builds its object
 * through LeadDefinitionDispatcher with a numeric kind, passes along the Koin scope and the
 * injection parameters, and casts the result to the bound type.
 */
package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.lead.LeadDefinitionDispatcher
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewModel
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListViewModel
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListUsecase
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListViewmodel
import com.welvotix.sequispro.android.salesActivity.review.ReviewViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object SalesActModule {
    val salesActModule = module {
        // the list, all upcoming, detail, review and lead filter screens (lead.LeadDefinitionDispatcher kinds 19 to 24)
        factory<SalesActUseCase> { LeadDefinitionDispatcher(19)(this, it) as SalesActUseCase }
        // factory creates a new use case on each request, while the viewModel entries below are
        // held for the life of the requesting screen's ViewModel store. A result of the wrong type
        // makes the cast throw ClassCastException when the object is first requested.
        factory<LeadListUsecase> { LeadDefinitionDispatcher(20)(this, it) as LeadListUsecase }
        viewModel { LeadDefinitionDispatcher(21)(this, it) as SalesActivityViewModel }
        viewModel { LeadDefinitionDispatcher(22)(this, it) as ActDetailViewModel }
        viewModel { LeadDefinitionDispatcher(23)(this, it) as ReviewViewModel }
        viewModel { LeadDefinitionDispatcher(24)(this, it) as LeadListViewmodel }
    }

    val activityListModule = module {
        // the view model with its use case and the io scheduler (lead.LeadDefinitionDispatcher kind 25)
        viewModel { LeadDefinitionDispatcher(25)(this, it) as ActivityListViewModel }
    }
}
