package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.entity.AgencyExperience;
import com.welvotix.sequispro.android.core.entity.Branch;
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
import com.welvotix.sequispro.android.core.entity.FileDetail;
import com.welvotix.sequispro.android.core.entity.GeneratePKDFLK;
import com.welvotix.sequispro.android.core.entity.History;
import com.welvotix.sequispro.android.core.entity.Leader;
import com.welvotix.sequispro.android.core.entity.MyEFLK;
import com.welvotix.sequispro.android.core.entity.MyRecruiter;
import com.welvotix.sequispro.android.core.entity.MyTeamEFLK;
import com.welvotix.sequispro.android.core.entity.PositionStatus;
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt;
import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

/**
 * Reads return mapped Singles; writes return Completables that signal only completion or error.
 */
public interface EFLKApiGateway {

    /**
     * The general info section of a form.
     */
    Single<EFLKForm.GeneralInfo> deleteEflk(String eflkId);

    Single<EFLKForm.Other> getEflkById(String eflkId);

    Single<List<EFLKForm.WorkHistory>> getEflkByNumber(String eflkNumber);

    Completable saveEflk(String eflkId, SaveEFLKRequest request);

    /**
     * Resends the registration e-mail.
     */
    Completable cancelEflk(String registrationId);

    /**
     * Uploads a file of the given type to the form.
     */
    Completable submitEflk(String eflkId, String fileType, String filePath);

    /**
     * Deletes one file of the form; unlike most calls, the file id here is a long.
     */
    Completable updateEflkStatus(long fileId, String eflkId);

    /**
     * Cancels the registration with a comment.
     */
    Completable reviseEflk(String registrationId, String comment);

    Completable confirmEflk(String eflkId, String action, String comment);

    /**
     * Registers an e-recruitment candidate; branch and channel ids are longs.
     */
    Completable updateEflkDetails(long branchId, long channelId, String email, String fullName, String phoneNumber, String whatsapp);

    /**
     * Creates a registration and emits its form id. yearsOfExperience is a boxed Integer, so null
     * can be passed.
     */
    Single<String> createEflk(String birthDate, String birthPlace, String email, String fullName, String gender, String ktp,
            String npkLeader, String npkRecruiter, String phoneNumber, String whatsapp, Integer yearsOfExperience);

    Single<PositionStatus> getEflkFormData(String eflkId);

    Single<List<ERecruitmentTaken>> getEflkSummary();

    Single<List<EFLKMasterContact>> getEflkCount();

    Single<List<EFLKMasterMarital>> getEflkDates();

    Single<List<EFLKMasterFamilyRelation>> getEflkOptions();

    Single<List<EFLKMasterChannel>> getEflkReasons();

    Single<List<EFLKMasterProvince>> getEflkDrafts();

    Single<List<EFLKMasterAddressType>> getEflkList();

    /**
     * page is a long; the page size is fixed by the gateway.
     */
    Single<Pair<List<MyEFLK>, MetaResponseInt.Pagination>> getEflkPage(String searchBox, long status, int page);

    Single<GeneratePKDFLK> searchEflk(String eflkId);

    Single<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>> searchEflkPage(String searchBox, long status, int page);

    Single<Boolean> getEflkHistory(String birthDate, String fullName, String ktp);

    Single<List<History>> getEflkAttachments(String eflkId);

    Single<List<EFLKMasterBank>> getEflkCurrencies();

    Single<List<EFLKMasterIdentity>> getEflkCountries();

    Single<List<MyRecruiter>> getEflkRegions();

    Single<GeneratePKDFLK> getEflkCities(String eflkId);

    Single<List<EFLKForm.Contact>> getEflkBranches(String eflkId);

    Single<List<EFLKForm.Identity>> getEflkPlans(String eflkId);

    Single<List<EFLKMasterEducation>> getEflkConfig();

    Single<List<AgencyExperience>> getEflkAgents();

    Single<List<EFLKMasterReligion>> getEflkTypes();

    Single<Leader> getEflkLead(long leaderId);

    Single<List<Branch>> getEflkLeadDetail(long branchId);

    Single<List<EFLKForm.Address>> getEflkDocument(String eflkId);

    Single<List<EFLKForm.Bank>> getEflkPdf(String eflkId);

    Single<List<EFLKForm.Family>> getEflkStatus(String eflkId);

    Single<FileDetail> getEflkRevision(long fileId, String eflkId);

    Single<List<EFLKMasterCity>> getEflkPartner(String provinceId, String cityId);

    Single<List<EFLKForm.Attachment>> getEflkBanks(String eflkId);
}
