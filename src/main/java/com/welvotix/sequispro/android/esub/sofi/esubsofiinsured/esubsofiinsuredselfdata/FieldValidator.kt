/*
 * Supplies one validation function per field of the insured self-data form. Each subclass turns a
 * raw field value into a FormVerifierResult by calling the view model's formVerifierUsecase with a
 * label read from the view model's resources on every call. MasterParam fields go through
 * verifyMasterParam, and text fields go through verifyRange, verifyLength or verifyFormat. A
 * validator holds only its view model reference, so the usecase and resources must be ready before
 * any validator is invoked.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase

/**
 * Because it extends the function type, any validator can be passed wherever an (Any?) ->
 * FormVerifierResult is expected, and the cast inside each invoke decides which value types it
 * accepts.
 */
sealed class FieldValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): (Any?) -> FormVerifierUsecase.FormVerifierResult {
    class ProductionSourceValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        /**
         * The cast to MasterParam? lets a null through to verifyMasterParam, but any other
         * non-MasterParam value throws ClassCastException.
         */
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resources.getString(R.string.field_producer_source),
                true
            )
        }
    }

    class NameValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // The cast to String throws when the field value is null or is not a String, so
            // callers must pass text; the same holds for every String validator below.
            return viewModel.formVerifierUsecase.verifyRange(value as String,
                viewModel.resources.getString(R.string.field_insured_name),
                3,
                100,
                true, true)
        }
    }

    /**
     * Unlike NameValidator, it passes one trailing flag rather than two, so the call depends on a
     * default parameter or an overload of verifyRange.
     */
    class RequiredTextValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyRange(value as String,
                viewModel.resources.getString(2132017400),
                3,
                100,
                true)
        }
    }

    class BenefitAmountValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // The benefit amount is cast to String, not to a number, so a numeric field value
            // would fail the cast before verifyRange runs.
            return viewModel.formVerifierUsecase.verifyRange(value as String,
                viewModel.resources.getString(R.string.field_benefit_plan),
                2,
                7,
                false)
        }
    }

    class BirthDateValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // verifyLength takes its flag before the two numbers, which is the reverse of
            // verifyRange's argument order, so keep the positions when copying calls between
            // validators.
            return viewModel.formVerifierUsecase.verifyLength(value as String,
                viewModel.resources.getString(R.string.field_birth_date),
                false,
                5,
                14)
        }
    }

    /**
     * Production source, marital status, civil register, gender, religion and profession all make
     * the same verifyMasterParam call with true, and they differ only in the label.
     */
    class MaritalStatusValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resources.getString(R.string.field_marital_status),
                true
            )
        }
    }

    class IncomeSalValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // Income is checked as text through verifyLength, so the value must already be a
            // String at this point.
            return viewModel.formVerifierUsecase.verifyLength(value as String,
                viewModel.resources.getString(R.string.field_income_sal),
                false,
                1,
                30)
        }
    }

    class BirthPlaceValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // Only verifyFormat is applied here, with a label and one flag and no numeric bounds.
            return viewModel.formVerifierUsecase.verifyFormat(value as String,
                viewModel.resources.getString(R.string.field_birth_place),
                false)
        }
    }

    class CivilRegisterValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resources.getString(R.string.field_civil_register),
                true
            )
        }
    }

    class GenderValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resources.getString(R.string.field_gender),
                true
            )
        }
    }

    class ResidenceAddressValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // Passes no flags, so those values come from verifyRange's defaults or a shorter
            // overload; OfficeAddressValidator uses the same 3 and 50.
            return viewModel.formVerifierUsecase.verifyRange(value as String,
                viewModel.resources.getString(R.string.field_residence_address),
                3,
                50)
        }
    }

    class OfficeAddressValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyRange(value as String,
                viewModel.resources.getString(R.string.field_office_address),
                3,
                50)
        }
    }

    class ReligionValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resources.getString(R.string.field_religion),
                true
            )
        }
    }

    class ProfessionValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            return viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resources.getString(R.string.field_profession),
                true
            )
        }
    }

    class EmailValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // Uses the same 3 and 100 as NameValidator but differs in the first flag, which is
            // false here instead of true.
            return viewModel.formVerifierUsecase.verifyRange(value as String,
                viewModel.resources.getString(R.string.field_email),
                3,
                100,
                false, true)
        }
    }

    class RTJKINPWPValidator(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl): FieldValidator(viewModel) {
        override fun invoke(value: Any?): FormVerifierUsecase.FormVerifierResult {
            // Passes 16 as both numbers with a true flag, unlike the other verifyLength callers,
            // which all pass false.
            return viewModel.formVerifierUsecase.verifyLength(value as String,
                viewModel.resources.getString(R.string.field_rtjk_npwp),
                true,
                16,
                16)
        }
    }

}
