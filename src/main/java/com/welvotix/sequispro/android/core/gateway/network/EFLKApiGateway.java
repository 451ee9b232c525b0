/*
 * Declares the network calls behind the EFLK registration form. The calls fall into three groups:
 * per-form reads and writes keyed by the String eflkId (sections, files, approval, history),
 * master lookup lists that take no argument or a parent id, and paged lists that emit a kotlin
 * Pair of items and MetaResponseInt.Pagination. Reads are Singles that emit one value or an error;
 * writes are Completables that carry only success or failure.
 */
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

public interface EFLKApiGateway {

    /**
     * The general info section of a form.
     */
    Single<EFLKForm.GeneralInfo> getGeneralInfo(String eflkId);

    /**
     * Reads the form's other-details section with the same eflkId that getGeneralInfo takes; like
     * the other section reads, it emits one object or fails as a whole.
     */
    Single<EFLKForm.Other> getOthers(String eflkId);

    /**
     * Work history is list-valued, unlike the single-object general and other sections.
     */
    Single<List<EFLKForm.WorkHistory>> getWorks(String eflkId);

    /**
     * Writes the form through one SaveEFLKRequest body; the Completable carries no saved data, so
     * a caller that needs the new state must read the sections again.
     */
    Completable saveEflk(String eflkId, SaveEFLKRequest request);

    /**
     * Resends the registration e-mail.
     */
    Completable resendRegistration(String registrationId);

    /**
     * Uploads a file of the given type to the form.
     */
    Completable uploadFiles(String eflkId, String fileType, String filePath);

    /**
     * Deletes one file of the form; unlike most calls, the file id here is a long.
     */
    Completable deleteFile(long fileId, String eflkId);

    /**
     * Cancels the registration with a comment.
     */
    Completable cancel(String registrationId, String comment);

    /**
     * action and comment are free Strings, and the interface fixes no set of allowed actions, so
     * callers must pass values the server accepts.
     */
    Completable submitApproval(String eflkId, String action, String comment);

    /**
     * Registers an e-recruitment candidate; branch and channel ids are longs.
     */
    Completable register(long branchId, long channelId, String email, String fullName, String phoneNumber, String whatsapp);

    /**
     * Creates a registration and emits its form id. yearsOfExperience is a boxed Integer, so null
     * can be passed.
     */
    Single<String> createRegistration(String birthDate, String birthPlace, String email, String fullName, String gender, String ktp,
            String npkLeader, String npkRecruiter, String phoneNumber, String whatsapp, Integer yearsOfExperience);

    /**
     * Emits the form's PositionStatus, keyed by the same String eflkId as the section reads.
     */
    Single<PositionStatus> getPositionStatus(String eflkId);

    /**
     * Lists ERecruitmentTaken entries and takes no filter argument.
     */
    Single<List<ERecruitmentTaken>> getTakens();

    /**
     * This and the master lookups that follow it take no arguments, and each emits its whole list
     * in one Single.
     */
    Single<List<EFLKMasterContact>> getContactTypes();

    Single<List<EFLKMasterMarital>> getMaritals();

    Single<List<EFLKMasterFamilyRelation>> getFamilyRelations();

    Single<List<EFLKMasterChannel>> getChannels();

    Single<List<EFLKMasterProvince>> getProvinces();

    Single<List<EFLKMasterAddressType>> getAddressTypes();

    /**
     * page is a long; the page size is fixed by the gateway.
     */
    Single<Pair<List<MyEFLK>, MetaResponseInt.Pagination>> getEflkList(String searchBox, long status, int page);

    /**
     * generatePkd and generateFlk share the GeneratePKDFLK result type, so one handler can process
     * either output.
     */
    Single<GeneratePKDFLK> generatePkd(String eflkId);

    /**
     * Same shape as getEflkList: search text, a long status filter and an int page, emitting items
     * paired with MetaResponseInt.Pagination.
     */
    Single<Pair<List<MyTeamEFLK>, MetaResponseInt.Pagination>> getTeamList(String searchBox, long status, int page);

    /**
     * Takes the birth date, full name and KTP, three of the values createRegistration also
     * accepts, and emits a Boolean result.
     */
    Single<Boolean> checkDuplicate(String birthDate, String fullName, String ktp);

    /**
     * Emits the form's history log entries as a list.
     */
    Single<List<History>> getHistoryLogs(String eflkId);

    /**
     * getMasterBanks lists the bank choices, while getBanks(eflkId) reads the banks entered on one
     * form.
     */
    Single<List<EFLKMasterBank>> getMasterBanks();

    Single<List<EFLKMasterIdentity>> getIdentityTypes();

    /**
     * Lists MyRecruiter entries with no argument, unlike the team and form lists, which are
     * searched and paged.
     */
    Single<List<MyRecruiter>> getRecruiters();

    Single<GeneratePKDFLK> generateFlk(String eflkId);

    /**
     * Several form section lists have a matching master lookup: contacts with getContactTypes,
     * identities with getIdentityTypes and addresses with getAddressTypes.
     */
    Single<List<EFLKForm.Contact>> getContacts(String eflkId);

    Single<List<EFLKForm.Identity>> getIdentities(String eflkId);

    Single<List<EFLKMasterEducation>> getEducations();

    Single<List<AgencyExperience>> getAgencyExperiences();

    Single<List<EFLKMasterReligion>> getReligions();

    /**
     * getLeader and getBranches take the agent code as a long, while createRegistration passes the
     * leader and recruiter numbers as Strings.
     */
    Single<Leader> getLeader(long agentCode);

    Single<List<Branch>> getBranches(long agentCode);

    Single<List<EFLKForm.Address>> getAddresses(String eflkId);

    Single<List<EFLKForm.Bank>> getBanks(String eflkId);

    Single<List<EFLKForm.Family>> getFamilies(String eflkId);

    /**
     * Identifies a file by its long fileId together with the String eflkId, the same pair that
     * deleteFile takes.
     */
    Single<FileDetail> getFileDetail(long fileId, String eflkId);

    /**
     * Filters by both a province id and a city id, both Strings, whereas getProvinces takes no
     * argument.
     */
    Single<List<EFLKMasterCity>> getCities(String provinceId, String cityId);

    /**
     * Lists the form's attachments; uploadFiles adds to this list and deleteFile removes one
     * entry, so a caller reads it again after either.
     */
    Single<List<EFLKForm.Attachment>> getFiles(String eflkId);
}
