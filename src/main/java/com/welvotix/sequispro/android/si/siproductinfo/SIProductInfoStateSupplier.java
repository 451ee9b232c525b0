/*
 * Builds the two states that follow a ClickContinue intent: a success marker, then a navigation
 * state chosen by whether the click came from the SI index.
 */
package com.welvotix.sequispro.android.si.siproductinfo;

import com.welvotix.sequispro.android.core.entity.ProductType;
import com.welvotix.sequispro.android.core.entity.SIFormData;

import io.reactivex.rxjava3.functions.Supplier;

public final class SIProductInfoStateSupplier implements Supplier<java.util.List<SIProductInfoState>> {

    public final SIFormData formData;
    public final String productCode;
    public final SIProductInfoIntent.ClickContinue intent;

    public SIProductInfoStateSupplier(SIProductInfoIntent.ClickContinue clickContinue, SIFormData formData,String productCode) {
        this.intent = clickContinue;
        this.formData = formData;
        this.productCode = productCode;
    }

    @Override
    public final java.util.List<SIProductInfoState> get() {

        SIProductInfoState state;
        // When the click came from the index, the form data goes back with -1; otherwise the
        // product code and the form's product type go to GoToNextScreen.
        boolean isFromSIIndex = this.intent.isFromSIIndex();
        if (isFromSIIndex) {
            state = new SIProductInfoState.GoBack(formData, -1);
        }else {
            ProductType productType = formData.getProductType();
            String code = this.productCode;
            state = (SIProductInfoState)(new SIProductInfoState.GoToNextScreen(code, productType));
        }

        // CreateSISuccess is always first, so observers see success before navigation;
        // Arrays.asList returns a fixed-size list.
        var states = new SIProductInfoState[]{(SIProductInfoState)SIProductInfoState.CreateSISuccess.INSTANCE, state};

        return java.util.Arrays.asList(states);
    }
}
