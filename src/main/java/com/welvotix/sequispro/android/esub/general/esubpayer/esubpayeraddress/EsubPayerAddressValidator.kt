/*
 * Checks one payer-address field value per instance and returns the String made by the view
 * model's formVerifierUsecase. invoke picks the check by type, casts the value and loads its
 * message by resource id. Several cases pass a flag read from the view model's current master
 * params, so the same value can check differently as selections change.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress

import com.welvotix.sequispro.android.core.entity.MasterParam

// type selects which address field is verified
class EsubPayerAddressValidator(
    private val viewModel: EsubPayerAddressViewModelImpl,
    private val type: Int
) : (Any?) -> String {

  override fun invoke(p1: Any?): String {
    // A value of the wrong type fails the cast. Null also fails in cases 0, 3 and 4, where the
    // cast is to non-null String.
    return when (type) {
      0 -> {
        viewModel.formVerifierUsecase.verifyRange(
            p1 as String,
            viewModel.resourceUsecase.getString(2132017996),
            1,
            200,
            true, false
        )
      }
      1 -> {
        // The flag is true only once cityMasterParam has been set; cases 2, 4 and else follow the
        // same pattern with their own params.
        viewModel.formVerifierUsecase.verifyMasterParam(
            p1 as MasterParam?,
            viewModel.resourceUsecase.getString(2132018080),
            viewModel.cityMasterParam != null
        )
      }
      2 -> {
        viewModel.formVerifierUsecase.verifyMasterParam(
            p1 as MasterParam?,
            viewModel.resourceUsecase.getString(2132018081),
            viewModel.kecamatanMasterParam != null
        )
      }
      3 -> {
        // Min and max are both 6 and the flag is fixed false, unlike case 4, which uses 5 and 5.
        viewModel.formVerifierUsecase.verifyLength(
            p1 as String,
            viewModel.resourceUsecase.getString(2132018798),
            false,
            6,
            6
        )
      }
      4 -> {
        viewModel.formVerifierUsecase.verifyLength(
            p1 as String,
            viewModel.resourceUsecase.getString(2132018667),
            viewModel.kelurahanMasterParam != null,
            5,
            5
        )
      }
      5 -> {
        viewModel.formVerifierUsecase.verifyMasterParam(
            p1 as MasterParam?,
            viewModel.resourceUsecase.getString(2132017636),
            true
        )
      }
      6 -> {
        // required only when the selected country is Indonesia
        viewModel.formVerifierUsecase.verifyMasterParam(
            p1 as MasterParam?,
            viewModel.resourceUsecase.getString(2132018701),
            viewModel.countryMasterParam?.customCode == "Indonesia"
        )
      }
      else -> {
        // Every type other than 0 to 6 lands here, negatives included.
        viewModel.formVerifierUsecase.verifyMasterParam(
            p1 as MasterParam?,
            viewModel.resourceUsecase.getString(2132017567),
            viewModel.provinceMasterParam != null
        )
      }
    }
  }

}
