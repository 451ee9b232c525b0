package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One EFLK (recruitment) form: its general info, its lists of sections, the other-questions
 * section and the attachments. EFLKUsecase builds it from the nine section requests, in the order
 * of the constructor after formId.
 */
@Parcelize
data class EFLKForm(
    val formId: String = "",
    val generalInfo: GeneralInfo = GeneralInfo(),
    val listIdentity: List<Identity> = emptyList(),
    val listContact: List<Contact> = emptyList(),
    val listFamily: List<Family> = emptyList(),
    val listAddress: List<Address> = emptyList(),
    val listBank: List<Bank> = emptyList(),
    val listWorkHistory: List<WorkHistory> = emptyList(),
    val other: Other = Other(),
    val listAttachment: List<Attachment> = emptyList()
) : Parcelable {

    @Parcelize
    data class GeneralInfo(
        val soupParticipantId: String = "",
        val taxStatusId: String = "",
        val npkPrevious: Long = 0,
        val npkRecruiter: Long = 0,
        val modifiedBy: Long = 0,
        val userBranchId: Long = 0,
        val nationality: String = "",
        val joinDate: String = "",
        val ptkp: String = "",
        val escalate: Long = 0,
        val gender: String = "",
        val dateOfBirth: String = "",
        val educationId: String = "",
        val lastStatusDate: String = "",
        val escalateDate: String = "",
        val pobCityId: Long? = null,
        val pobProvinceId: Long? = null,
        val maritalId: String = "",
        val escalateBy: Long = 0,
        val createdBy: Long = 0,
        val formId: String = "",
        val reAppointed: String = "",
        val npkLeader: Long = 0,
        val religionId: Long? = null,
        val branchId: Long = 0,
        val lastStatusId: Long = 0,
        val fullName: String = "",
        val channel: String = "",
        val createdDate: String = "",
        val modifiedDate: String = "",
        val userId: Long = 0,
        val recruiterName: String = "",
        val leaderName: String = "",
        val isNpwp: Boolean = false
    ) : Parcelable

    @Parcelize
    data class Identity(
        val id: String = "",
        val formId: String = "",
        val type: Long = 0,
        val number: String = "",
        val name: String = ""
    ) : Parcelable

    @Parcelize
    data class Contact(
        val id: String = "",
        val formId: String = "",
        val type: Long = 0,
        val info: String = ""
    ) : Parcelable

    @Parcelize
    data class Family(
        val agentCode: Long = 0,
        val dob: String = "",
        val formId: String = "",
        val gender: String = "",
        val id: String = "",
        val died: Int = 0,
        val name: String = "",
        val relation: String = ""
    ) : Parcelable

    @Parcelize
    data class Address(
        val id: String = "",
        val type: Long = 0,
        val address: String = "",
        val province: String = "",
        val city: String = "",
        val formId: String = "",
        val postal: String = ""
    ) : Parcelable

    @Parcelize
    data class Bank(
        val accountNo: String = "",
        val accountName: String = "",
        val biCode: String = "",
        val formId: String = "",
        val id: String = ""
    ) : Parcelable

    @Parcelize
    data class WorkHistory(
        val companyAddress: String = "",
        val contactInfo: String = "",
        val endDate: String = "",
        val formId: String = "",
        val id: String = "",
        val position: String = "",
        val startDate: String = ""
    ) : Parcelable

    @Parcelize
    data class Other(
        val berwajib: Int? = null,
        val kriminal: Int? = null,
        val perbankan: Int? = null,
        val description: String = "",
        val formId: String = "",
        val lainnya: String = "",
        val nhubAddress: String = "",
        val nhubName: String = "",
        val nhubPhone: String = "",
        val nhubPostal: String = "",
        val nhubRelation: String = "",
        val yhubAddress: String = "",
        val yhubName: String = "",
        val yhubPhone: String = "",
        val yhubPostal: String = "",
        val yhubRelation: String = ""
    ) : Parcelable

    @Parcelize
    data class Attachment(
        val id: Long = 0,
        val formId: String = "",
        val fileName: String = "",
        val fileType: Type = Type.UNSET,
        val fileYear: String = ""
    ) : Parcelable {
        enum class Type { KTP, NPWP, FOTO, UNSET }
    }
}
