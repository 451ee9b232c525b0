/*
 * Implements the view model's Factory interface, whose create method receives the add-edit line
 * parcel data.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

public final class CustomGraphAddEditLineViewModel_Factory_Impl implements CustomGraphAddEditLineViewModel.Factory {
    @Override
    public final CustomGraphAddEditLineViewModel create(CustomGraphAddEditLineParcelData parcelData) {
        throw null;
    }
}
