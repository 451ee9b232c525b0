/*
 * Checks a MasterParam form value by handing it to FormVerifierUsecase.verifyMasterParam together
 * with a localized empty-value error message, and returns whatever string that call produces. The
 * kind chosen at construction decides which message goes with the value. It implements Function1,
 * so one instance can be passed wherever a one-argument function from value to message is
 * accepted.
 */
package com.welvotix.sequispro.android.core.util;

import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase;
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase;

import kotlin.jvm.functions.Function1;

public final class MasterParamValidator implements Function1<Object, String> {
    /**
     * Chooses the message: 0 uses the noreg string, 1 the id-type string, and every other value
     * the sub-category string.
     */
    public final int kind;
    public final FormVerifierUsecase formVerifierUsecase;
    public final ResourceUsecase resourceUsecase;

    public MasterParamValidator(FormVerifierUsecase formVerifierUsecase, ResourceUsecase resourceUsecase, int kind) {
        this.kind = kind;
        this.formVerifierUsecase = formVerifierUsecase;
        this.resourceUsecase = resourceUsecase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final String invoke(Object value) {
        ResourceUsecase resourceUsecase = this.resourceUsecase;
        FormVerifierUsecase formVerifierUsecase = this.formVerifierUsecase;
        // The unchecked cast throws ClassCastException for any argument that is not a MasterParam.
        // A null value passes the cast and goes straight on to verifyMasterParam.
        MasterParam masterParam = (MasterParam) value;
        switch (this.kind) {
            case 0:
                // The third argument is true in all three branches, so only the message text
                // differs between kinds.
                return formVerifierUsecase.verifyMasterParam(masterParam, resourceUsecase.getString(R.string.error_empty_master_param_noreg), true);
            case 1:
                return formVerifierUsecase.verifyMasterParam(masterParam, resourceUsecase.getString(R.string.error_empty_master_param_id_type), true);
            default:
                return formVerifierUsecase.verifyMasterParam(masterParam, resourceUsecase.getString(R.string.error_empty_master_param_sub_category), true);
        }
    }
}
