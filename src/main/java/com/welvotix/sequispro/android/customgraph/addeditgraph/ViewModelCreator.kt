/*
 * Holds the parcel data and builds the view model by handing it to the given Factory's create.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph

class ViewModelCreator(val parcelData: CustomGraphAddEditGraphParcelData) :
    (CustomGraphAddEditGraphViewModel.Factory) -> CustomGraphAddEditGraphViewModel {
    override fun invoke(factory: CustomGraphAddEditGraphViewModel.Factory): CustomGraphAddEditGraphViewModel {
        return factory.create(parcelData)
    }
}
