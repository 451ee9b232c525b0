package com.welvotix.sequispro.android.core.usecase;

import java.util.List;

public interface RelationUsecase {
    /**
     * The relations offered depend on the marital status key passed in.
     */
    List getMaritalParams(String maritalStatus);

    List getGeneralParams();

    List getExtendedParams();

    List getSecondaryParams();
}
