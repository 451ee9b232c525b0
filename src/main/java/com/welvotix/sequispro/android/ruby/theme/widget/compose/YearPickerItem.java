/*
 * Immutable pair of a year and whether it is selected, with value-based equals, hashCode and
 * toString.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose;

final class YearPickerItem {
    public final int year;
    public final boolean isSelected;

    public YearPickerItem(int year, boolean isSelected) {
        this.year = year;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YearPickerItem)) {
            return false;
        }
        YearPickerItem yearPickerItem = (YearPickerItem) other;
        if (this.year != yearPickerItem.year) {
            return false;
        }
        return this.isSelected == yearPickerItem.isSelected;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * year plus Boolean.hashCode, which is 1231 for true and 1237 for false;
        // year 5 selected gives 155 + 1231 = 1386.
        return Boolean.hashCode(this.isSelected) + (Integer.hashCode(this.year) * 31);
    }

    @Override
    public final String toString() {
        return "YearPickerItem(year=" + this.year + ", isSelected=" + this.isSelected + ")";
    }
}
