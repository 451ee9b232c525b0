/*
 * Keeps the family members of an EFLKForm in a working list and renders them through the
 * activity's adapter. init loads the family relation master list on the io scheduler, then on the
 * main thread copies form.listFamily into families and renders. addFamilyMember and initialize
 * later add or remove entries and render again. Relation names come from relations, so a render
 * before that load finishes shows "-" for every relation. prepareForm and isFormValid put the
 * working list into a form or compare it against one.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.family

import android.os.Parcelable
import android.view.View

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKFamilyActivity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterFamilyRelation
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKFamilyPresenterImpl(
    private val view: EFLKFamilyActivity,
    private val masterUsecase: EFLKMasterUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val disposable: CompositeDisposable
) : EFLKFamilyPresenter {

    private val uiScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()
    /**
     * The working list that addFamilyMember, initialize, init and prepareForm all change or read.
     */
    private val families = ArrayList<EFLKForm.Family>()
    /**
     * Empty until init's load succeeds.
     */
    private var relations: List<EFLKMasterFamilyRelation> = listOf()


    /**
     * The returned form gets this presenter's list as listFamily, so its content reflects all adds
     * and removals made so far.
     */
    override fun prepareForm(form: EFLKForm): EFLKForm {
        return form.copy(listFamily = families)
    }

    /**
     * Removes every family whose id equals param.id, so duplicates are removed too. If none match,
     * the list only renders again, always with the add button shown.
     */
    override fun initialize(param: EFLKFamilyViewParam) {
        families.removeIf {
            param.id == it.id
        }
        renderFamilies(families, false)
    }

    override fun init(
        form: EFLKForm,
        isNew: Boolean
    ) {
        // Added to the shared disposable, so it is disposed together with the other subscriptions.
        disposable.add(
            masterUsecase.getMasterList(GeneralMasterType.EFLK_FAMILYRELATION)
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe { view.showLoading(true) }
                .doFinally {
                    view.showLoading(false)
                    view.binding.buttonAdd.isEnabled = true
                }
                .subscribe ({
                    // Cleared before copying, so calling init again does not duplicate members.
                    families.clear()
                    families.addAll(form.listFamily)
                    relations = it.map { relation -> relation as EFLKMasterFamilyRelation }
                    renderFamilies(families, isNew)
                }, {
                    // On failure, families and relations keep their previous contents and nothing
                    // is rendered.
                    Timber.e(it)
                    view.showSnackBar(StringUtil.getErrorMessage(it))
                })
        )
    }

    /**
     * Returns true when the working list differs from form.listFamily by size, or when some
     * working entry has no equal entry in the form. For example, form [A, B] against families [A,
     * C] leaves C after the removals, so the result is true. The same lists in the same or a
     * different order give false.
     */
    override fun isFormValid(form: EFLKForm): Boolean {
        val currentFamilies = ArrayList(families)
        val result = ArrayList(form.listFamily)
        // remove item with condition
        result.forEach { family -> currentFamilies.removeIf { family == it } }
        return form.listFamily.size != families.size || currentFamilies.isNotEmpty()
    }


    /**
     * isNew hides the add button and sets showMenu false, which the adapter uses to hide each
     * row's root layout.
     */
    fun renderFamilies(
        listFamily: ArrayList<EFLKForm.Family>,
        isNew: Boolean
    ) {
        view.binding.buttonAdd.visibility = if (isNew) View.GONE else View.VISIBLE
        val items = listFamily.map {
            // Matched by relation id. An unknown id or a not-yet-loaded master list gives "-".
            val relation = relations.find { relation ->
                relation.id == it.relation
            }?.name ?: "-"
            val name = it.name.ifEmpty { "-" }
            // Only the codes "M" and "F" map to names. Any other value, including an empty one,
            // shows "-".
            val gender = when (it.gender) {
                "M" -> localMasterParamUsecase.getGenderMale().localeName
                "F" -> localMasterParamUsecase.getGenderFemale().localeName
                else -> "-"
            }
            val dob = DateUtil.formatDateTime(
                6,
                it.dob,
                ""
            ).ifEmpty { "-" }
            // The died value is compared as text: "0" maps to alive and "1" to dead, and anything
            // else shows "-".
            val status = when (it.died.toString()) {
                "0" -> localMasterParamUsecase.alive().localeName
                "1" -> localMasterParamUsecase.death().localeName
                else -> "-"
            }
            // Only a positive agentCode means yes. Zero and negative codes show no.
            val agent =
                if (it.agentCode > 0) localMasterParamUsecase.yesFlag().localeName else
                    localMasterParamUsecase.noFlag().localeName
            EFLKFamilyViewParam(
                it.id,
                relation,
                name,
                gender,
                dob,
                status,
                agent,
                showMenu = !isNew
            )
        }
        view.eflkFamilyAdapter.submitList(items)
        // An empty list shows a message chosen by isNew, and a non-empty list clears it.
        if (items.isEmpty()) {
            val message = resourceUsecase.getString(
                if (isNew) 2132017910 else 2132017909
            )
            view.showMessage(message, true)
        } else {
            view.showMessage("", false)
        }
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Parcelable?
    ) {
    }

    /**
     * Appends without checking ids, so an entry with an existing id is kept alongside the old one
     * until initialize removes all entries with that id.
     */
    override fun addFamilyMember(family: EFLKForm.Family) {
        families.add(family)
        renderFamilies(families, false)
    }

}
