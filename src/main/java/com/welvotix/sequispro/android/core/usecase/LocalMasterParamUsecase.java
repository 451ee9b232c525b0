package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.entity.PaymentFrequency;
import com.welvotix.sequispro.android.core.entity.SIFormData;

/**
 * Every getter returns a MasterParam directly rather than through an Rx type, so any cost is paid
 * on the calling thread.
 */
public interface LocalMasterParamUsecase {
    MasterParam getMasterParamA0();
    MasterParam getMasterParamA();
    MasterParam getMasterParamB0();
    MasterParam getMasterParamB();
    MasterParam getMasterParamC0();
    MasterParam getMasterParamC();
    MasterParam getMasterParamD();
    MasterParam getMasterParamE0();
    MasterParam getMasterParamE();
    MasterParam getMasterParamF();
    MasterParam getMasterParamG0();
    MasterParam getMasterParamG();
    MasterParam getMasterParamH();
    MasterParam getMasterParamI0();
    MasterParam getMasterParamI();
    MasterParam getMasterParamJ0();

    /**
     * These take a form value and return the MasterParam for that value, so the result varies per
     * call rather than being fixed per getter.
     */
    MasterParam getInvestmentPeriodParam(SIFormData.SIPassFormInvestmentPeriod period);
    MasterParam getPaymentFrequencyParam(PaymentFrequency frequency);
    MasterParam getRiskParam(SIFormData.SIPassFormRisk risk);
    MasterParam getFluctuationParam(SIFormData.SIPassFormFluctuation fluctuation);
    MasterParam getSavingAllocationParam(SIFormData.SIPassFormSavingAllocation allocation);
    MasterParam getInvestmentObjectiveParam(SIFormData.SIPassFormInvestmentObjective objective);
    MasterParam getRelationParam(SIFormData.SIRelation relation);
    /**
     * Many letter-named getters appear both with and without a 0 suffix. Each pair is two separate
     * methods, so each must be implemented and called on its own.
     */
    MasterParam getMasterParamK0();
    MasterParam getMasterParamK();
    MasterParam getMasterParamL0();
    MasterParam getMasterParamL();
    MasterParam getMasterParamM0();
    MasterParam getMasterParamM();
    MasterParam getMasterParamN0();
    MasterParam getMasterParamN();
    MasterParam getMasterParamO0();
    MasterParam getMasterParamO();
    MasterParam getMasterParamP0();
    MasterParam getMasterParamP();
    MasterParam getAgeParam(SIFormData.SIPassFormAge age);

    MasterParam getMasterParamQ0();
    /**
     * Unlike its neighbours, this letter-named getter takes an argument, the maturity from the
     * form.
     */
    MasterParam getMasterParamR(SIFormData.SIPassFormMaturity maturity);

    MasterParam getMasterParamS0();
    MasterParam getMasterParamS();
    MasterParam getMasterParamT0();
    MasterParam getMasterParamT();
    MasterParam getMasterParamU0();
    MasterParam getMasterParamU();
    MasterParam getMasterParamV0();
    MasterParam getMasterParamV();
    MasterParam getMasterParamW0();
    MasterParam getMasterParamW();
    MasterParam getMasterParamX0();
    MasterParam getMasterParamX();
    MasterParam getMasterParamY();
    MasterParam getMasterParamZ();

    /**
     * This is the only lookup keyed by a free-form code string; the other getters are fixed or
     * keyed by a form value.
     */
    MasterParam getParamByCode(String code);
    MasterParam getMasterParamLowerA();
    MasterParam getMasterParamLowerA0();
    MasterParam getMasterParamLowerB();
    MasterParam getMasterParamLowerB0();
    MasterParam getMasterParamLowerC();
    MasterParam getMasterParamLowerC0();
    MasterParam getMasterParamLowerD0();
    MasterParam getMasterParamLowerE();
    MasterParam getMasterParamLowerE0();
    MasterParam getMasterParamLowerF();
    MasterParam getMasterParamLowerF0();
    MasterParam getMasterParamLowerG();
    MasterParam getMasterParamLowerG0();
    MasterParam getMasterParamLowerH();
    MasterParam getMasterParamLowerH0();
    MasterParam getMasterParamLowerI();
    MasterParam getMasterParamLowerI0();
    MasterParam getMasterParamLowerJ();
    MasterParam getMasterParamLowerJ0();
    MasterParam getMasterParamLowerK();
    MasterParam getMasterParamLowerK0();
    MasterParam getMasterParamLowerL();
    MasterParam getMasterParamLowerL0();
    MasterParam getMasterParamLowerM();
    MasterParam getMasterParamLowerM0();
    MasterParam getMasterParamLowerN();
    MasterParam getMasterParamLowerN0();
    MasterParam getMasterParamLowerO();
    MasterParam getMasterParamLowerO0();
    MasterParam getMasterParamLowerP();
    MasterParam getMasterParamLowerP0();
    MasterParam getMasterParamLowerQ();
    MasterParam getMasterParamLowerQ0();
    MasterParam getMasterParamLowerR();
    MasterParam getMasterParamLowerR0();
    MasterParam getMasterParamLowerS();
    MasterParam getMasterParamLowerS0();
    MasterParam getMasterParamLowerT();
    MasterParam getMasterParamLowerU();
    MasterParam getMasterParamLowerU0();
    MasterParam getMasterParamLowerV();
    MasterParam getMasterParamLowerV0();
    MasterParam getMasterParamLowerW();
    MasterParam getMasterParamLowerW0();
    MasterParam getMasterParamLowerX();
    MasterParam getMasterParamLowerX0();
    MasterParam getMasterParamLowerY();
    MasterParam getMasterParamLowerY0();
    MasterParam getMasterParamLowerZ();

    /**
     * This holds no default bodies, so every getter must be implemented.
     */
    public static final class DefaultImpls {
    }

}
