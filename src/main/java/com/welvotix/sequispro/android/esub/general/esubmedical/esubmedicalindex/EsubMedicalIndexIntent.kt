/*
 * Intents for the medical index; Reload carries the Esub to list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubMedicalIndexIntent {
    data class Reload(val esub: Esub) : EsubMedicalIndexIntent()
}
