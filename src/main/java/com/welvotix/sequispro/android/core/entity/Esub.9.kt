package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 *  Esub singkatan dari esubmisi
 */
@Parcelize
class Esub : Parcelable {
    class Medical {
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
