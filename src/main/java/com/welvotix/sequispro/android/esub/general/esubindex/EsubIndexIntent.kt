/*
 * Index-screen actions routed by EsubIndexComposer, each carrying the application number or Esub
 * it acts on.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Esub

sealed class EsubIndexIntent {
    /**
     * The esub may be null; only applyNumber is required.
     */
    data class Reload(val applyNumber: String, val esub: Esub?) : EsubIndexIntent()

    data class ClickReviewEsub(val esub: Esub) : EsubIndexIntent()

    data class ReloadPremium(val applyNumber: String) : EsubIndexIntent()
}
