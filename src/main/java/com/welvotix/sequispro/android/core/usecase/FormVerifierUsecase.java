/*
 * Synchronous form checks, each returning a String for a value, list, map, date or location. Most
 * take a field name and a required flag. DefaultImpls holds two static helpers that take a
 * bitmask, replace the arguments whose bits are set with fixed defaults, then delegate to
 * verifyDateRange or verifyRange.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.entity.SimpleLocation;

import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDate;

public interface FormVerifierUsecase {
    String verifyRequired(String value, String fieldName, boolean required);

    String verifyFormat(String value, String fieldName, boolean required);

    String verifyAmount(double amount, String fieldName, double min, double max, boolean required, Currency currency);

    String verifyInList(String title, List<MasterParam> options, boolean required);

    String verifyListMap(List<MasterParam> items, HashMap<?, MasterParam> values, boolean required);

    String verifyMap(HashMap<?, List<MasterParam>> values, List<MasterParam> keys);

    String verifyList(List<SimpleLocation> items);

    String verifyDate(String value, String fieldName, boolean required, LocalDate date);

    String verifyObject(String value, String fieldName, Object object, boolean required);

    String verifyListPair(String fieldName, List<String> first, List<?> second, boolean required);

    String verifyPattern(String value, String pattern);

    String verifyEquals(String value, String other);

    String verifyMasterParam(MasterParam param, String fieldName, boolean required);

    String verifyLocation(SimpleLocation location, String fieldName, boolean required);

    String verifyLength(String value, String fieldName, boolean required, int minLength, int maxLength);

    String verifyRange(String value, String fieldName, int min, int max, boolean required, boolean strict);

    String verifyDateRange(LocalDate date, String fieldName, boolean required, LocalDate minDate, LocalDate maxDate);

    String verifyPresence(String value, boolean required);

    String isFullNameValid(String name);

    String isGenderValid(MasterParam gender);

    String isBirthdateValid(LocalDate birthdate, LocalDate minDate, LocalDate maxDate);

    String isPhoneNumberValid(String phoneNumber);

    String isCountryCodeValid(String countryCode);

    public static final class DefaultImpls {
        // Applies default arguments selected by the mask bits
        public static String verifyDateDefaults(FormVerifierUsecase usecase, LocalDate date, String fieldName, boolean required, LocalDate defaultMinDate, LocalDate defaultMaxDate, int mask) {
            // Bit 4 forces required to true, whatever the caller passed. For mask 12, required
            // becomes true and the min date null, while the max date keeps the caller's value;
            // mask 0 passes every argument through.
            if ((mask & 4) != 0) {
                required = true;
            }

            // Bit 8 drops the lower date bound by setting it to null.
            if ((mask & 8) != 0) {
                defaultMinDate = null;
            }

            // Bit 16 drops the upper date bound the same way.
            if ((mask & 16) != 0) {
                defaultMaxDate = null;
            }

            return usecase.verifyDateRange(date, fieldName, required, defaultMinDate, defaultMaxDate);
        }

        /**
         * Only bit 16 is read here, and it touches only required; min, max and the value always
         * pass through unchanged.
         */
        public static String verifyRangeDefaults(FormVerifierUsecase usecase, String value, String fieldName, int min, int max, boolean required, int mask) {
            if ((mask & 16) != 0) {
                required = true;
            }

            // strict is always passed as false, so callers of this helper cannot request strict
            // checking.
            return usecase.verifyRange(value, fieldName, min, max, required, false);
        }
    }
}
