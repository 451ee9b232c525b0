/*
 * Implements the view model's Factory interface, whose create method receives the add-edit graph
 * parcel data.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

public final class CustomGraphAddEditGraphViewModel_Factory_Impl implements CustomGraphAddEditGraphViewModel.Factory {
    @Override
    public final CustomGraphAddEditGraphViewModel create(CustomGraphAddEditGraphParcelData parcelData) {
        throw null;
    }
}
