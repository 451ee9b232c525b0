/*
 * Validation and event callbacks for the habit page. The error-message functions map a field's raw
 * text to a localized message, with an empty string meaning valid. SubmitEventComposerFunction
 * turns the shared form's continue event into a ClickSave intent for the habit view model.
 * EsubMedicalHabitFunction picks one of these by index, so callers pass the view model as target
 * for indexes 0 to 5 and the fragment otherwise.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

class HasAlcoholErrorMessageFunction(private val viewModelImpl: EsubMedicalHabitViewModelImpl) :
    Function1<String, String> {
    override fun invoke(hasAlcohol: String): String {
        // Starts with the 1-to-99 range message and clears it only on valid input: "42" gives an
        // empty string, while "", "abc", "0" or "100" keep the message.
        var errorMsg = viewModelImpl.resourceUsecase.getFormattedString(2132018480, 1, 99)

        val alcohol = hasAlcohol.toIntOrNull()
        if (alcohol != null && alcohol in 1..99) {
            errorMsg = ""
        }
        return errorMsg
    }
}

class NumberRangeErrorMessageFunction(private val viewModelImpl: EsubMedicalHabitViewModelImpl) :
    Function1<String, String> {
    override fun invoke(value: String): String {
        var errorMsg = viewModelImpl.resourceUsecase.getFormattedString(2132018480, 1, 99)

        val number = value.toIntOrNull()
        if (number != null && number in 1..99) {
            errorMsg = ""
        }
        return errorMsg
    }
}

class HasAlcoholDiscontinueErrorMessageFunction(private val viewModelImpl: EsubMedicalHabitViewModelImpl) :
    Function1<String, String> {
    override fun invoke(hasAlcoholDiscontinue: String): String {
        var errorMsg = ""
        // Only blank input, including whitespace-only text, fails; any non-blank text passes.
        if (hasAlcoholDiscontinue.isBlank()) errorMsg =
            viewModelImpl.resourceUsecase.getString(2132018893)
        return errorMsg
    }
}

class HasAlcoholMostFrequencyErrorMessageFunction(private val viewModelImpl: EsubMedicalHabitViewModelImpl) :
    Function1<String, String> {
    override fun invoke(hasAlcoholMostFrequency: String): String {
        var errorMsg = ""
        if (hasAlcoholMostFrequency.isBlank()) errorMsg =
            viewModelImpl.resourceUsecase.getString(2132018893)
        return errorMsg
    }
}

class HasAlcoholRecentCheckupErrorMessageFunction(private val viewModelImpl: EsubMedicalHabitViewModelImpl) :
    Function1<String, String> {
    override fun invoke(hasAlcoholRecentCheckup: String): String {
        var errorMsg = ""
        if (hasAlcoholRecentCheckup.isBlank()) errorMsg =
            viewModelImpl.resourceUsecase.getString(2132018893)
        return errorMsg
    }
}

class HasAlcoholReasonToDoctorErrorMessageFunction(private val viewModelImpl: EsubMedicalHabitViewModelImpl) :
    Function1<String, String> {
    override fun invoke(hasAlcoholReasonToDoctor: String): String {
        var errorMsg = ""
        if (hasAlcoholReasonToDoctor.isBlank()) errorMsg =
            viewModelImpl.resourceUsecase.getString(2132018893)
        return errorMsg
    }
}

class SubmitEventComposerFunction(
    private val fragment: EsubMedicalHabitFragment
) : Function1<EsubMedicalFormItemViewModel.ContinueData, Unit> {
    override fun invoke(data: EsubMedicalFormItemViewModel.ContinueData) {
        // The esub is stored on the fragment even when the event is for another form type or
        // carries no esub.
        fragment.esub = data.esub
        // Only a HABITS continue with a non-null esub saves, and it sends the fragment's last
        // field list with it.
        if (data.esubMedicalFormType == EsubMedicalFormType.HABITS && data.esub != null) {
            fragment.habitViewModelLazy.value.dispatchIntent(
                EsubMedicalHabitIntent.ClickSave(
                    fragment.lastListFieldViewParam,
                    data.esub
                )
            )
        }
    }
}

/**
 * The habit page's callbacks by [index]: 0-1 check a person's cigarettes a day (1 to 99), 2-5 require the drink and
 * sedative notes, 6 saves the page on the form's continue (an [EsubMedicalFormItemViewModel.ContinueData]).
 */
class EsubMedicalHabitFunction(private val target: Any, private val index: Int) : (Any?) -> Any? {
    /**
     * The casts throw ClassCastException when target or param is not the type its index expects;
     * any index other than 0 to 5, negative included, takes the submit path.
     */
    override fun invoke(param: Any?): Any? = when (index) {
        0, 1 -> NumberRangeErrorMessageFunction(target as EsubMedicalHabitViewModelImpl)(param as String)
        2, 3, 4, 5 -> HasAlcoholDiscontinueErrorMessageFunction(target as EsubMedicalHabitViewModelImpl)(param as String)
        else -> SubmitEventComposerFunction(target as EsubMedicalHabitFragment)(param as EsubMedicalFormItemViewModel.ContinueData)
    }
}
