package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 *  Esub singkatan dari esubmisi
 */
@Parcelize
class Esub : Parcelable {
    /**
     * Every answer defaults to null, so an unanswered question stays distinct from an empty map or
     * a Status whose status is false. Per-role questions are keyed by Role, while the female and
     * medical-condition questions hold one Status with no role. Because this is a data class,
     * copy() shares these HashMap instances, and the values inside them are mutable, so editing a
     * copy also changes the original.
     */
    @Parcelize
    data class Medical(
            val health:HashMap<Role,Status>? = null,            //Kesehatan
            val disability:HashMap<Role, Status>? = null,       //kelainan fisik / cacat tubuh
            val accident:HashMap<Role, Status>? = null,         //kecelakaan
            val highRiskActivity:HashMap<Role, List<Activity>>? = null, //aktifitas beresiko tinggi
            val hospitalBloodTransfusion:HashMap<Role, Status>? =null,  //dirawat dirumahsakit dengan transfusi darah
            val hospitalLaboratoriumTest:HashMap<Role, Status>? = null, //menjalankan tes laboratorium
            val hospitalSurgeon:HashMap<Role, Status>? = null,          //melakukan operasi
            val aidsConsultation:HashMap<Role, Status>? = null, //konsultasi HIV/AIDS
            val aidsSufferer:HashMap<Role, Status>? = null,     //penderita HIV/AIDS
            val heightWeight:HashMap<Role, HeightWeight>? = null,
            val weightChange:HashMap<Role, Status>? = null,
            //kebiasaan
            val habitSmoke:HashMap<Role, Status>? =null,
            val habitDrink:HashMap<Role, Status>? =null,
            val habitSedative:HashMap<Role, Status>? = null,

            val diseaseEnte:HashMap<Role, Status>? = null,              //Enteric atau Liver pankreas ( illness yg menyangkut Liver pankreas )
            val diseaseNerve:HashMap<Role, Status>? = null,             //Susunan saraf otak & encephalitis
            val diseaseRespiratory:HashMap<Role, Status>? = null,       //penyakit saluran pernapasan
            val diseaseHeart:HashMap<Role, Status>? = null,             //hipertensi, angina,jantung koroner, kelainan lanjutan, serta penyakit - penyakit yang berkaitan dengan pembuluh darah lainnya
            val diseaseIndigestion:HashMap<Role, Status>? = null,       //penyakit saluran pencernaan
            val diseaseHormonal:HashMap<Role, Status>? = null,          //gangguan hormonal dan metabolisme
            val diseaseUrinary:HashMap<Role, Status>? = null,           //penyakit ginjal
            val diseaseCancer:HashMap<Role, Status>? = null,            //kanker, tumor-tumor padat lainnya
            val diseaseJointDisorder:HashMap<Role, Status>? = null,     //penyakit otot, sendi dan tulang lainnya
            val diseaseOther:HashMap<Role, Status>? = null,             //penyakit organ-organ, jaringan tubuh dan system tubuh lainnya, yang dapat disebabkan oleh virus, bakteri atau kuman atau binatang lainnya
            val geneticalDisease:HashMap<Role, Status>? = null,         //penyakit keturunan dan bawaan sejak lahir

            val pregnancy:HashMap<Role, Pregnancy>? = null,     //apakah anda sedang hamil atau berniat untuk hamil di masa mendatang?
            val femaleHormonalDisease:HashMap<Role, Status>? = null,    //Apakah anda mengalami gangguan yang berhubungan dengan kesuburan?

            val doctor:HashMap<Role, Doctor>? = null,

            //PERTANYAAN WANITA/Female//
            val femaleDiagnoseDiseaseFibrocystic: Status? = null,       //fibrokistik
            val femaleDiagnoseDiseaseMioma: Status? = null,             //mioma
            val femaleDiagnoseDiseaseBiopsy: Status? = null,            //punya benjolan
            val femaleDiagnoseDiseaseLupus: Status? = null,             //Lupus
            val femaleDiagnoseDiseaseFacialInjury: Status? = null,      //Luka dibagian wajah
            val femaleDiagnoseDiseasePregnancyComplication: Status? = null, //Penyakit permasalahan lain menyangkut kehamilan?
            val femaleDiagnoseDiseaseCongenitalChild: Status? = null,       //Kelainan bawaan pada anak
            val femaleDiagnoseDiseasePregnant: Status? = null,              //anda sedang hamil


            //MEDICAL CONDITION
            val medicalConditionCancer:Status? = null,                  //Kanker
            val medicalConditionContinuousPain:Status? = null,          //Sakit berkepanjangan
            val medicalConditionFatigue:Status? = null,                 //Kelelahan
            val medicalConditionAbnormalBleeding:Status? = null,        //Pendarahan yang tidak normal
            val medicalConditionContinuousCough:Status? = null,         //Batuk berkepanjangan
            val medicalConditionRespiratoryFailure:Status? = null,      //Gagal nafas
            val medicalConditionAbnormalWalking:Status? = null,         //Berjalan yang abnormal
            val medicalConditionAmnesia:Status? = null,                 //Amnesia
            val cancerBrainDisease:Status? = null,      //kanker, tumor, konsleing, epilepsi, parkinson atau penyakit-penyakit saraf yang berkaitan dengan otak
            //end medical condition


            val heavySmoker:Status? = null, //perokok berat?

            val waitingPeriod:Status? = null,               //Masa tunggu
            val congenitalDefectsDiseases:Status? = null,   //cacat bawaan
            val prematureBirth:Status? = null               //kelahiran prematur


    ) : Parcelable {
        // height is an Int and weight a Double, both nullable with no range check, so any value
        // derived from them must handle null and zero.
        @Parcelize
        data class HeightWeight(
                var height: Int? = null,
                var weight: Double? = null,
                var why : String? = null               //Insured weight change
        ):Parcelable

        // status has three states: null means not answered, false means no. why and duration are
        // free text and are never checked or parsed here.
        @Parcelize
        data class Status(
                var status :Boolean? = null,
                var why  : String? = null ,            //Disease Why
                var duration: String? = null           //Disease residue duration
        ) :Parcelable

        // Same fields as Status but a separate type, so the two cannot be swapped without changing
        // highRiskActivity, which holds a list of these per role; that list may be empty.
        @Parcelize
        data class Activity(
                var status :Boolean? = null,
                var why  : String? = null ,
                var duration: String? = null
        ) :Parcelable


        /*This pregnancy check if Female with pregnant status*/
        @Parcelize
        data class Pregnancy(
                var pregnant:Boolean? = null,         //is Female pregnant
                var month:Int? = null                 //if last period pregnancy then State start month
        ) :Parcelable

        // period is kept as free text, not parsed into a duration.
        @Parcelize
        data class Doctor(
                var status:Boolean? = null,
                var period:String? = null
        ) : Parcelable
    }
}
