package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.entity.PaymentFrequency;
import com.welvotix.sequispro.android.core.entity.SIFormData;

/**
 * Every getter returns a MasterParam directly rather than through an Rx type, so any cost is paid
 * on the calling thread.
 */
public interface LocalMasterParamUsecase {
    MasterParam getParamByCode(String displayName);
    MasterParam ktpCertificate();
    MasterParam deedAkta();
    MasterParam indonesianNationality();
    MasterParam rejected();
    MasterParam genderF();
    MasterParam female();
    MasterParam insured();
    MasterParam useKtpAddress();
    MasterParam sameWithPolicyHolder();
    MasterParam childRelation();
    MasterParam children();
    MasterParam fatherTitle();
    MasterParam motherTitle();
    MasterParam yesFlag();
    MasterParam noFlag();
    MasterParam alive();
    MasterParam death();
    MasterParam indonesiaCitizen();
    MasterParam foreignCitizen();
    MasterParam usdCurrency();
    MasterParam idrCurrencyUnit();
    MasterParam idrCurrencyCode();
    MasterParam optionOne();
    MasterParam optionTwo();
    MasterParam optionThree();
    MasterParam fourUnit();
    MasterParam yesOption();
    MasterParam threeCount();
    MasterParam wifeRelation();
    MasterParam grandmotherRelation();
    MasterParam employeeRelation();
    MasterParam olderSiblingRelation();
    MasterParam nephewRelation();
    MasterParam uncleRelation();
    MasterParam auntRelation();
    MasterParam grandfatherRelation();
    MasterParam husbandRelation();
    MasterParam grandchildRelation();
    MasterParam fatherRelation();
    MasterParam youngerSiblingRelation();
    MasterParam otherRelation();
    MasterParam olderSibling();
    MasterParam wife();
    MasterParam father();
    MasterParam cousinRelation();
    MasterParam selfRelation();
    MasterParam husband();
    MasterParam youngerSibling();
    MasterParam motherRelation();
    MasterParam policyHolder();
    MasterParam criminal();
    MasterParam bankCreditPayment();
    MasterParam additionalPremium();
    MasterParam fourCount();
    MasterParam fixedCount();
    MasterParam oneCount();
    MasterParam twoCount();
    MasterParam unitOne();
    MasterParam protection();
    MasterParam hold();
    MasterParam investment();
    MasterParam saving();
    MasterParam other();
    MasterParam genderM();
    MasterParam male();
    MasterParam descendantMother();
    MasterParam exception();
    MasterParam aerialSport();
    MasterParam bungeeJumping();
    MasterParam caving();
    MasterParam hiking();
    MasterParam martialArt();
    MasterParam otherSport();
    MasterParam racing();
    MasterParam waterSport();
    /** The high risk activity page's options in its order; the last one asks for a note. */
    default MasterParam getFirstHighRiskActivity() { return aerialSport(); }
    default MasterParam getSecondHighRiskActivity() { return bungeeJumping(); }
    default MasterParam getThirdHighRiskActivity() { return caving(); }
    default MasterParam getFourthHighRiskActivity() { return hiking(); }
    default MasterParam getFifthHighRiskActivity() { return martialArt(); }
    default MasterParam getSixthHighRiskActivity() { return racing(); }
    default MasterParam getSeventhHighRiskActivity() { return waterSport(); }
    default MasterParam getHighRiskActivityWithNote() { return otherSport(); }
    /** The policy holder's "other" page: the correspondence address choices, whose third ("3") asks for an address, and the insurance purposes, whose last asks for a note. */
    default MasterParam getFirstCorrespondenceAddress() { return optionOne(); }
    default MasterParam getSecondCorrespondenceAddress() { return optionTwo(); }
    default MasterParam getOtherCorrespondenceAddress() { return optionThree(); }
    default MasterParam getFirstInsurancePurpose() { return protection(); }
    default MasterParam getSecondInsurancePurpose() { return investment(); }
    default MasterParam getThirdInsurancePurpose() { return saving(); }
    default MasterParam getOtherInsurancePurpose() { return other(); }
    MasterParam getPaymentFrequencyParam(PaymentFrequency siPaymentFrequency);
    MasterParam getRelationParam(SIFormData.SIRelation siRelation);
    MasterParam getAgeParam(SIFormData.SIPassFormAge siPassFormAge);
    MasterParam getInvestmentObjectiveParam(SIFormData.SIPassFormInvestmentObjective siPassFormInvestmentObjective);
    MasterParam getInvestmentPeriodParam(SIFormData.SIPassFormInvestmentPeriod siPassFormInvestmentPeriod);
    MasterParam getSavingAllocationParam(SIFormData.SIPassFormSavingAllocation siPassFormSavingAllocation);
    MasterParam getFluctuationParam(SIFormData.SIPassFormFluctuation siPassFormFluctuation);
    MasterParam getRiskParam(SIFormData.SIPassFormRisk siPassFormRisk);
    MasterParam maturity(SIFormData.SIPassFormMaturity siPassFormMaturity);
    MasterParam descendantGrandchild();
    MasterParam descendantGrandfather();
    MasterParam descendantGrandmother();
    MasterParam descendantFather();
    MasterParam descendantUncle();
    MasterParam descendantNephew();
    MasterParam descendantCousin();
    MasterParam motherCode();
    MasterParam husbandCodeWithPrefix();
    MasterParam descendantEmployer();
    MasterParam descendantWife();
    MasterParam descendantEmployee();
    MasterParam descendantOlderBrother();
    MasterParam descendantChild();
    MasterParam descendantOther();
    MasterParam descendantCousinAlt();
    MasterParam descendantYoungerBrother();
    /** The work history form's "still working there" choice. */
    MasterParam getStillWorking();

    /** The gender options whose codes ("male", "female") name the Gender constants. */
    default MasterParam getGenderMale() { return male(); }
    default MasterParam getGenderFemale() { return female(); }
    default MasterParam getMaleParam() { return male(); }
    default MasterParam getFemaleParam() { return female(); }

    /** The identity types the SPAJ forms offer: the KTP first; the passport is getParamByCode(""); the birth deed third. */
    default MasterParam getPrimaryIdentityType() { return ktpCertificate(); }
    default MasterParam getTertiaryIdentityType() { return deedAkta(); }
    /** The payer's page's names: the KTP, the type of a key (getParamByCode) and the third type, which it calls the passport. */
    default MasterParam getIdentityCardParam() { return getPrimaryIdentityType(); }
    default MasterParam getIdentityTypeParam() { return getPrimaryIdentityType(); }
    default MasterParam getIdentityTypeParamForKey(String key) { return getParamByCode(key); }
    default MasterParam getPassportParam() { return getTertiaryIdentityType(); }
    /** The insured's page's names of the two: the KTP, and the family card (the birth deed) that a minor shows. */
    default MasterParam getKtpParam() { return getPrimaryIdentityType(); }
    default MasterParam getFamilyCardParam() { return getTertiaryIdentityType(); }

    /** The four last statuses of a rejected insurance application, in the status field's order. */
    default MasterParam firstRejectedStatus() { return additionalPremium(); }
    default MasterParam secondRejectedStatus() { return exception(); }
    default MasterParam thirdRejectedStatus() { return hold(); }
    default MasterParam fourthRejectedStatus() { return rejected(); }
    /** The SOFI insured's page's names: the adult and minor identity types, and the fixed relations of a SOFI rider's insured. */
    default MasterParam getIdentityTypeAdult() { return ktpCertificate(); }
    default MasterParam getIdentityTypeMinor() { return deedAkta(); }
    default MasterParam getRelationMother() { return motherRelation(); }
    default MasterParam getRelationFather() { return fatherRelation(); }
    default MasterParam getRelationChild() { return childRelation(); }

    /** The beneficiary form's genders and the designations that a SPAJ's beneficiaries may hold only once. */
    default MasterParam getMale() { return male(); }
    default MasterParam getFemale() { return female(); }
    default MasterParam getHusband() { return husbandCodeWithPrefix(); }
    default MasterParam getWife() { return descendantWife(); }
    default MasterParam getIntegratedWife() { return wife(); }
    default MasterParam getChild() { return descendantChild(); }
    /** The SOFI family list's names of a family member's two conditions. */
    default MasterParam getPrimaryFamilyCondition() { return alive(); }
    default MasterParam getSecondaryFamilyCondition() { return death(); }
}
