package com.welvotix.sequispro.android.eflk.eflkindex.createidentity

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * The new-identity form's field validators, one per [caseId] in the order the presenter builds the fields: the
 * identity type (0), its number (1) and name (2), the participation (3) and presence (4) choices, the relationship's
 * identity number (5), the participant's number (6) and the relationship's name (7). Each gives the app's message, or
 * "" when the field passes; numbers take digits only, names no double space, up to the fields' own maximum lengths.
 */
class ComposerFunction(val presenter: EFLKCreateIdentityPresenterImpl, val caseId: Int) : Function1<Any?, CharSequence> {
    override fun invoke(input: Any?): CharSequence {
        val verifier = presenter.formVerifierUsecase
        val resources = presenter.resourceUsecase
        return when (caseId) {
            0 -> verifier.verifyMasterParam(input as MasterParam?, resources.getString(R.string.eflk_identity_label_full_type), true)
            1 -> verifier.verifyLength(input as String? ?: "", resources.getString(R.string.shared_number), true, 1, 50)
            2 -> verifier.verifyRange(input as String? ?: "", resources.getString(R.string.shared_name), 1, 100, true, true)
            3 -> verifier.verifyMasterParam(input as MasterParam?, resources.getString(R.string.eflk_identity_label_participation), true)
            4 -> verifier.verifyMasterParam(input as MasterParam?, resources.getString(R.string.eflk_identity_label_presence), true)
            5 -> verifier.verifyLength(input as String? ?: "", resources.getString(R.string.eflk_identity_label_relationship_id), true, 1, 16)
            6 -> verifier.verifyLength(input as String? ?: "", resources.getString(R.string.eflk_identity_label_participant_identity_numeric), true, 1, 15)
            else -> verifier.verifyRange(input as String? ?: "", resources.getString(R.string.eflk_identity_label_relationship_name), 1, 100, true, true)
        }
    }
}
