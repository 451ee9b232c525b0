/*
 * Serves five click actions of the SI currency and product-type screen, chosen by the caseId fixed
 * at construction. Four actions record a choice: rupiah or US dollar as the currency, traditional
 * or unit-link as the product type. The fifth continues to the next step. Every action dispatches
 * an intent to the activity's view model and carries the activity's formData. That field is read
 * at click time, so each intent holds the form as it stands when the button is pressed.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.core.entity.ProductType;
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeIntent;

public final class SICurrencyProductTypeClickListener implements View.OnClickListener {
    public final int caseId;
    public final SICurrencyProductTypeActivity activity;

    public SICurrencyProductTypeClickListener(SICurrencyProductTypeActivity sICurrencyProductTypeActivity, int caseId) {
        this.caseId = caseId;
        this.activity = sICurrencyProductTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        SICurrencyProductTypeActivity sICurrencyProductTypeActivity = this.activity;
        // caseId 0 dispatches SelectCurrency with IDR and 1 dispatches it with USD. caseId 2
        // dispatches SelectProductType with TRADITIONAL and 3 with UNIT_LINK. Any other value, for
        // example 4, dispatches Continue.
        switch (caseId) {
            case 0: {
                int defaultCode = SICurrencyProductTypeActivity.defaultCode;
                // The chosen currency and the current formData travel together, so the view model
                // gets the new selection alongside the rest of the form.
                sICurrencyProductTypeActivity.getViewModel().dispatch(new SICurrencyProductTypeIntent.SelectCurrency(Currency.IDR, sICurrencyProductTypeActivity.formData));
                return;
            }
            case 1: {
                int defaultCode = SICurrencyProductTypeActivity.defaultCode;
                sICurrencyProductTypeActivity.getViewModel().dispatch(new SICurrencyProductTypeIntent.SelectCurrency(Currency.USD, sICurrencyProductTypeActivity.formData));
                return;
            }
            case 2: {
                int defaultCode = SICurrencyProductTypeActivity.defaultCode;
                // Product-type selection follows the same pattern as currency, passing the enum
                // value and the current formData.
                sICurrencyProductTypeActivity.getViewModel().dispatch(new SICurrencyProductTypeIntent.SelectProductType(ProductType.TRADITIONAL, sICurrencyProductTypeActivity.formData));
                return;
            }
            case 3: {
                int defaultCode = SICurrencyProductTypeActivity.defaultCode;
                sICurrencyProductTypeActivity.getViewModel().dispatch(new SICurrencyProductTypeIntent.SelectProductType(ProductType.UNIT_LINK, sICurrencyProductTypeActivity.formData));
                return;
            }
            default: {
                int defaultCode = SICurrencyProductTypeActivity.defaultCode;
                // Continue carries only formData, so whatever currency and product type the form
                // already holds are what move forward.
                sICurrencyProductTypeActivity.getViewModel().dispatch(new SICurrencyProductTypeIntent.Continue(sICurrencyProductTypeActivity.formData));
                return;
            }
        }
    }
}
