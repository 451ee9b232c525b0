/*
 * Carries the identity entries built by the presenter back to the caller as a Parcelable activity
 * result.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createidentity

import com.welvotix.sequispro.android.core.entity.EFLKForm

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EFLKCreateIdentityResult(val listIdentity: List<EFLKForm.Identity>) : Parcelable
