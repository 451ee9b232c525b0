/*
 * Declares the conversions between the app's layers: server contract responses into core entities,
 * entities and form data into server contract requests, and database table rows into entities and
 * back. MasterParam is the common target of many overloads, so an option list can reach it from a
 * response in two steps (response to an EFLKMaster entity, then entity to MasterParam) or from a
 * table row in one. Every method here is abstract, so the mapping rules, including what each does
 * with null input, belong to the class that implements the interface.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;
import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;
import com.welvotix.sequispro.android.core.database.table.DBMasterData;
import com.welvotix.sequispro.android.core.database.table.DBMasterTin;
import com.welvotix.sequispro.android.core.entity.AgencyExperience;
import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.core.entity.AgentInfo;
import com.welvotix.sequispro.android.core.entity.AvailableLead;
import com.welvotix.sequispro.android.core.entity.Benefit;
import com.welvotix.sequispro.android.core.entity.Branch;
import com.welvotix.sequispro.android.core.entity.Credential;
import com.welvotix.sequispro.android.core.entity.EFLKCity;
import com.welvotix.sequispro.android.core.entity.EFLKForm;
import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType;
import com.welvotix.sequispro.android.core.entity.EFLKMasterBank;
import com.welvotix.sequispro.android.core.entity.EFLKMasterChannel;
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity;
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact;
import com.welvotix.sequispro.android.core.entity.EFLKMasterEducation;
import com.welvotix.sequispro.android.core.entity.EFLKMasterFamilyRelation;
import com.welvotix.sequispro.android.core.entity.EFLKMasterIdentity;
import com.welvotix.sequispro.android.core.entity.EFLKMasterMarital;
import com.welvotix.sequispro.android.core.entity.EFLKMasterProvince;
import com.welvotix.sequispro.android.core.entity.EFLKMasterReligion;
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken;
import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.core.entity.FileDetail;
import com.welvotix.sequispro.android.core.entity.GeneralMaster;
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK;
import com.welvotix.sequispro.android.core.entity.History;
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail;
import com.welvotix.sequispro.android.core.entity.Leader;
import com.welvotix.sequispro.android.core.entity.Location;
import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.entity.MyEFLK;
import com.welvotix.sequispro.android.core.entity.MyRecruiter;
import com.welvotix.sequispro.android.core.entity.MyTeamEFLK;
import com.welvotix.sequispro.android.core.entity.NotificationDetail;
import com.welvotix.sequispro.android.core.entity.NotificationShort;
import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.entity.PositionStatus;
import com.welvotix.sequispro.android.core.entity.SIFormData;
import com.welvotix.sequispro.android.core.entity.TakenLead;
import com.welvotix.sequispro.android.core.entity.TakenLeadCount;
import com.welvotix.sequispro.android.core.server.contract.CreateSIRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateSIRiderRequest;
import com.welvotix.sequispro.android.core.server.contract.GeneratePKDFLKResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAgencyExperienceResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAgentDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAgentInfoResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAllBenefitResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAllCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAvailableLeadResponse;
import com.welvotix.sequispro.android.core.server.contract.GetBankResponse;
import com.welvotix.sequispro.android.core.server.contract.GetContactResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEFLKMasterProvinceResponse;
import com.welvotix.sequispro.android.core.server.contract.GetERecruitmentTakenResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFamilyResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFileDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFileResponse;
import com.welvotix.sequispro.android.core.server.contract.GetGeneralInfoResponse;
import com.welvotix.sequispro.android.core.server.contract.GetHistoryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetIdentityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadRequestDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterAddressTypeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterChannelResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterContactResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterEducationResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterFamilyRelationResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterIdentityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterMaritalResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterReligionResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyBranchResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyEFLKListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyLeaderResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyRecruiterResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyTeamEFLKListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetNotificationDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetNotificationListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetOtherResponse;
import com.welvotix.sequispro.android.core.server.contract.GetPositionStatusResponse;
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadCountResponse;
import com.welvotix.sequispro.android.core.server.contract.GetTakenLeadRequestResponse;
import com.welvotix.sequispro.android.core.server.contract.GetWorkResponse;
import com.welvotix.sequispro.android.core.server.contract.LoginResponse;
import com.welvotix.sequispro.android.core.server.contract.MetaResponse;
import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList;
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;
import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetList;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubBeneficiariesRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubDirectInvestmentRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubInsuredRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPayerRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPolicyHolderRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWInsuranceRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest;

import java.util.List;

/**
 * Most methods take one object and return one. The exceptions are toAgent, toSaveEFLKRequest and
 * toLocation, which take an extra String, and toEsub, which takes twelve parameters.
 */
public interface ObjectConverterUsecase {
    Agent toAgent(GetAgentDetailResponse response, String input);
    AgentInfo toAgentInfo(GetAgentInfoResponse response);
    AgencyExperience toAgencyExperience(GetAgencyExperienceResponse response);
    Credential toCredential(LoginResponse response);
    /**
     * Despite the List in their names, toMyEFLKList and toMyTeamEFLKList each return a single
     * MyEFLK or MyTeamEFLK object per response, not a java.util.List.
     */
    MyEFLK toMyEFLKList(GetMyEFLKListResponse response);
    MyTeamEFLK toMyTeamEFLKList(GetMyTeamEFLKListResponse response);
    /**
     * The MyRecruiter, Leader and Branch returned by these three methods are the same types that
     * toMasterParam overloads accept further down. A recruiter, leader or branch response
     * therefore reaches MasterParam in two calls.
     */
    MyRecruiter toMyRecruiter(GetMyRecruiterResponse response);
    Benefit toBenefit(GetAllBenefitResponse response);
    Leader toMyLeader(GetMyLeaderResponse response);
    Branch toMyBranch(GetMyBranchResponse response);
    PositionStatus toPositionStatus(GetPositionStatusResponse response);
    LeadRequestDetail toLeadRequestDetail(GetLeadRequestDetailResponse response);
    TakenLead toTakenLead(GetTakenLeadRequestResponse response);
    TakenLeadCount toTakenLeadCount(GetTakenLeadCountResponse response);
    AvailableLead toAvailableLead(GetAvailableLeadResponse response);
    ERecruitmentTaken toERecruitmentTaken(GetERecruitmentTakenResponse response);
    History toHistory(GetHistoryResponse response);
    NotificationShort toNotificationShort(GetNotificationListResponse response);
    NotificationDetail toNotificationDetail(GetNotificationDetailResponse response);
    GeneratePKDFLK toGeneratePKDFLK(GeneratePKDFLKResponse response);
    FileDetail toFileDetail(GetFileDetailResponse response);
    /**
     * This method runs the other way: it turns an EFLKForm plus an id String into the
     * SaveEFLKRequest contract. The nine methods after it each build one nested section of
     * EFLKForm from that section's own response: GeneralInfo, Address, Identity, Family, Contact,
     * WorkHistory, Bank, Other and Attachment.
     */
    SaveEFLKRequest toSaveEFLKRequest(EFLKForm form, String id);
    EFLKForm.GeneralInfo toGeneralInfo(GetGeneralInfoResponse response);
    EFLKForm.Address toAddress(GetAddressResponse response);
    EFLKForm.Identity toIdentity(GetIdentityResponse response);
    EFLKForm.Family toFamily(GetFamilyResponse response);
    EFLKForm.Contact toContact(GetContactResponse response);
    /**
     * The method names and return types differ here: toWork returns WorkHistory and toFile returns
     * Attachment, so search by return type when looking for a section.
     */
    EFLKForm.WorkHistory toWork(GetWorkResponse response);
    EFLKForm.Bank toBank(GetBankResponse response);
    EFLKForm.Other toOther(GetOtherResponse response);
    EFLKForm.Attachment toFile(GetFileResponse response);
    /**
     * Unlike the other converters, this one takes the String id before the response.
     */
    Location toLocation(String id, GetAllCityResponse response);
    /**
     * toGeneralMaster and toDBGeneralMaster convert in opposite directions between the table row
     * and the entity. Whether a value survives a round trip unchanged is decided by the
     * implementing class.
     */
    GeneralMaster toGeneralMaster(DBGeneralMaster master);
    DBGeneralMaster toDBGeneralMaster(GeneralMaster master);
    /**
     * toMasterParam has seventeen overloads, and the compiler picks one by the argument's static
     * type. A bare null argument may match several of them and fail to compile, so cast it to one
     * type, for example toMasterParam((Branch) null).
     */
    MasterParam toMasterParam(Branch response);
    MasterParam toMasterParam(Leader response);
    MasterParam toMasterParam(MyRecruiter response);
    /**
     * Each of these eleven methods turns one master-list response into its EFLKMaster entity. Nine
     * of those entity types have a toMasterParam overload below; EFLKMasterCity and
     * EFLKMasterProvince have none.
     */
    EFLKMasterCity toMasterCity(GetMasterCityResponse response);
    EFLKMasterProvince toEFLKMasterProvince(GetEFLKMasterProvinceResponse response);
    EFLKMasterEducation toMasterEducation(GetMasterEducationResponse response);
    EFLKMasterFamilyRelation toMasterFamilyRelation(GetMasterFamilyRelationResponse response);
    EFLKMasterIdentity toMasterIdentity(GetMasterIdentityResponse response);
    EFLKMasterMarital toMasterMarital(GetMasterMaritalResponse response);
    EFLKMasterReligion toMasterReligion(GetMasterReligionResponse response);
    EFLKMasterAddressType toMasterAddressType(GetMasterAddressTypeResponse response);
    EFLKMasterContact toMasterContact(GetMasterContactResponse response);
    EFLKMasterBank toMasterBank(GetMasterBankResponse response);
    EFLKMasterChannel toMasterChannel(GetMasterChannelResponse response);
    /**
     * These overloads are the second step for the master lists. For example, a
     * GetMasterBankResponse goes through toMasterBank to an EFLKMasterBank, and that entity goes
     * through this group to a MasterParam.
     */
    MasterParam toMasterParam(EFLKMasterIdentity response);
    MasterParam toMasterParam(EFLKMasterBank response);
    MasterParam toMasterParam(EFLKMasterChannel response);
    MasterParam toMasterParam(EFLKMasterMarital response);
    MasterParam toMasterParam(EFLKMasterEducation response);
    MasterParam toMasterParam(EFLKMasterFamilyRelation response);
    MasterParam toMasterParam(EFLKMasterAddressType response);
    MasterParam toMasterParam(EFLKMasterContact response);
    MasterParam toMasterParam(EFLKMasterReligion response);
    /**
     * Benefit and AgencyExperience are the results of toBenefit and toAgencyExperience above, so
     * they follow the same two-step route.
     */
    MasterParam toMasterParam(Benefit response);
    MasterParam toMasterParam(AgencyExperience response);
    /**
     * These three table-row types go straight to MasterParam, with no entity step in between.
     */
    MasterParam toMasterParam(DBMasterTin response);
    MasterParam toMasterParam(DBMasterBankCode response);
    MasterParam toMasterParam(DBMasterData response);
    /**
     * Like the GeneralMaster pair, these two methods convert cities in opposite directions, from
     * entity to table row and back.
     */
    DBEFLKCity toDBEFLKCity(EFLKCity model);
    EFLKCity toEFLKCity(DBEFLKCity db);
    /**
     * Takes only the nested Pagination of a MetaResponse, so callers pass that part and not the
     * whole meta object.
     */
    PaginationInfo toPaginationInfo(MetaResponse.Pagination response);
    /**
     * toCreateSIRequest converts the whole SI form, while each SIFormData.SIRider gets its own
     * CreateSIRiderRequest through the next method.
     */
    CreateSIRequest toCreateSIRequest(SIFormData formData);
    CreateSIRiderRequest toCreateSIRiderRequest(SIFormData.SIRider rider);
    /**
     * Each of these nine methods reads the same full Esub and builds the update request for one
     * section: agent report, asset list, beneficiaries, direct investment, insured, payer, policy
     * holder, UW insurance and UW medical. One Esub can therefore feed all nine.
     */
    UpdateEsubAgentReportRequest toUpdateEsubAgentReportRequest(Esub esub);
    UpdateEsubAssetList toUpdateEsubAssetList(Esub esub);
    UpdateEsubBeneficiariesRequest toUpdateEsubBeneficiariesRequest(Esub esub);
    UpdateEsubDirectInvestmentRequest toUpdateEsubDirectInvestmentRequest(Esub esub);
    UpdateEsubInsuredRequest toUpdateEsubInsuredRequest(Esub esub);
    UpdateEsubPayerRequest toUpdateEsubPayerRequest(Esub esub);
    UpdateEsubPolicyHolderRequest toUpdateEsubPolicyHolderRequest(Esub esub);
    UpdateEsubUWInsuranceRequest toUpdateEsubUWInsuranceRequest(Esub esub);
    UpdateEsubUWMedicalRequest toUpdateEsubUWMedicalRequest(Esub esub);
    /**
     * Builds one Esub from twelve inputs. The three Integer numbers are boxed, so null can be
     * passed for them. simFiles, siFiles and specialRequest are raw List types, so the compiler
     * accepts a list of any element type and their elements arrive as Object.
     */
    Esub toEsub(GetEsubDetailResponse esubDetail, Integer policyHolderNumber, Integer insuredNumber, Integer payerNumber, SIPlanResponse planResponse, List simFiles,
                SIDetailResponse siDetailResponse, List siFiles, GetEsubUWDetailResponse uwDetailResponse, GetEsubAgentReportDetailResponse agentReportDetailResponse,
            ResponseAssetList listResponse, List specialRequest
    );

    /**
     * An empty class nested in the interface, which makes it implicitly public and static; it
     * declares no members.
     */
    final class DefaultImpls {
    }
}
