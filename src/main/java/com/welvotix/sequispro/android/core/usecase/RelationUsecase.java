package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import java.util.List;

public interface RelationUsecase {
    /**
     * The relations offered depend on the marital status key passed in.
     */
    List getMaritalParams(String maritalStatus);

    List getGeneralParams();

    List getExtendedParams();

    List getSecondaryParams();

    /**
     * The family members' relations (the e-submission's family lists and form).
     */
    List<MasterParam> getRelationList();

    /**
     * The beneficiaries' designations (des_* codes), and those a marital status allows.
     */
    List<MasterParam> getAllDesignations();

    List<MasterParam> getDesignationsForMaritalStatus(String maritalStatus);
}
