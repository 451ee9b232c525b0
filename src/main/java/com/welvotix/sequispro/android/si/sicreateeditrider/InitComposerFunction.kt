/*
 * Builds the initial rider form from an Init intent. It works out the currency, the extra
 * mortality type options and the saved type. It then looks up the insured's nearest age and passes
 * the age text, together with these values, to SubmitFieldsFunction, which creates the field list.
 * The output is Loading followed by one SubmitField state.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.RiderInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitComposerFunction(private val viewModel: SICreateEditRiderViewModelImpl):
    Function<com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent, Observable<List<SICreateEditRiderState>>>
{
    override fun apply(t: com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent): Observable<List<SICreateEditRiderState>> {
        val intent = t as com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderIntent.Init

        val riderInfo = intent.riderInfo
        val additionalFields = riderInfo.additionalFields ?: listOf()
        val config = riderInfo.config ?: RiderInfo.Config()
        // A missing or unrecognised currency code falls back to IDR.
        val currency: Currency = try {
            Currency.valueOf(riderInfo.currency?.uppercase() ?: "")
        } catch (e: Exception) {
            Currency.IDR
        }

        // Each configured extra mortality type becomes an option whose code is the type. The types
        // percent and mill get localized labels, and any other type is shown as its own text.
        val extraMortalityOptions = config.extraMortality?.map { extraMortality ->
            val name = when(extraMortality.type) {
                "percent" -> viewModel.resource.getString(R.string.sicrud_cta_parcel_percentage)
                "mill" -> viewModel.resource.getString(R.string.sicrud_cta_parcel_mil)
                else -> extraMortality.type
            } ?: ""
            MasterParam(extraMortality.type ?: "", name, name)
        } ?: listOf()
        val siRider = intent.siRider
        // The rider's saved type is preselected by matching codes. With no match it stays null,
        // and the value field starts hidden.
        val extraMortalityParam = extraMortalityOptions.firstOrNull { option ->
            option.customCode == siRider.extraMortalityType
        }

        val lifeInsuredBirthdate = siRider.lifeInsuredBirthdate
        // The age text is the unknown-age string both when there is no birth date and when the
        // lookup fails, so this Single never errors.
        val lifeInsuredAgeObservable = if (lifeInsuredBirthdate != null) {
            viewModel.nearestAge.getNearestAge(riderInfo.riderCode ?: "", lifeInsuredBirthdate)
                .map(AgeToStringFunction)
                .onErrorReturnItem( viewModel.resource.getString(R.string.app_unknown) )
        } else {
            Single.just(viewModel.resource.getString(R.string.app_unknown))
        }

        // The extra mortality fields appear if the rider lists either extra_mortality_type or
        // extra_mortality.
        val extraMortalityEnabled = additionalFields.contains("extra_mortality_type") || additionalFields.contains("extra_mortality")

        return lifeInsuredAgeObservable
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(
                SubmitFieldsFunction(
                    additionalFields,
                    viewModel,
                    config,
                    siRider,
                    currency,
                    extraMortalityEnabled,
                    extraMortalityParam,
                    extraMortalityOptions
                )
            )
            .compose(viewModel.uiTransformer)
            .let {
                Observable.concat(
                    Observable.just(
                        listOf(SICreateEditRiderState.Loading)
                    ),
                    it
                )
            }
    }
}
