package com.welvotix.sequispro.android.chooselocation

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam

class LocationSelectionCallback(val presenter: ChooseLocationPresenterImpl) : LocationViewParam.Callback {
    override fun onSelected(model: LocationViewParam) {
        // If data or its callback is null, nothing is delivered, but the dialog is still
        // dismissed.
        presenter.chooseLocationView.data?.callback?.onLocationSelected(model.run {
            SimpleLocation(id, name, kdProv)
        })
        presenter.chooseLocationView.dismiss()
    }
}
