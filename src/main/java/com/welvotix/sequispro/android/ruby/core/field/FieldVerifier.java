/*
 * Declares the validation checks that form fields use. Each method takes one kind of input and
 * returns a String result: an amount in a currency, a date within bounds, an email, a text length,
 * a regex match, a chosen option, or a pattern. DefaultImpls is an empty nested class.
 */
package com.welvotix.sequispro.android.ruby.core.field;

import com.welvotix.sequispro.android.core.entity.Currency;

import org.joda.time.LocalDate;

public interface FieldVerifier {

    final class DefaultImpls {
    }

    String validateAmount(double amount, boolean isRequired, Currency currency);

    String validateDateRange(LocalDate date, LocalDate minDate, LocalDate maxDate);

    String validateEmail(String text, String fieldName, boolean isRequired);

    String validateLength(String text, String label, int minLength, int maxLength, boolean isRequired, boolean isNumericOnly);

    String validateMatch(String text, String regex, String string, boolean isRequired);

    String validateOption(FieldOption option, String label, boolean isRequired);

    String validatePattern(String text, String string, boolean isRequired);
}
