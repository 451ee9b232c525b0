package com.welvotix.sequispro.android.customgraph;

import iterators.EntryIterator;

import collections.ArrayUtils2;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.LocalDate;

import graphics.ActivityClickListener3;
import graphics.Color2;

public final class CustomGraphUtil {

    // Cycles through a fixed palette of line colours.
    public static long pickSeriesColor(int index) {
        Color2[] palette = new Color2[7];
        palette[0] = new Color2(ActivityClickListener3.argb(201, 29, 129, 255));
        palette[1] = new Color2(ActivityClickListener3.argb(121, 165, 186, 255));
        palette[2] = new Color2(ActivityClickListener3.argb(239, 131, 84, 255));
        palette[3] = new Color2(ActivityClickListener3.argb(88, 188, 152, 255));
        palette[4] = new Color2(ActivityClickListener3.argb(146, 126, 204, 255));
        palette[5] = new Color2(ActivityClickListener3.argb(206, 123, 145, 255));
        palette[6] = new Color2(ActivityClickListener3.argb(255, 180, 0, 255));
        List colors = ArrayUtils2.asList(palette);
        // The index wraps modulo 7, so index 8 picks palette[1]. A negative index gives a negative
        // remainder, and get then throws, so callers must pass index >= 0.
        return ((Color2) colors.get(index % colors.size())).value;
    }

    // Turns a relative period code into a concrete year ("YYYY") or month ("YYYY-MM") label.
    public static String formatPeriodLabel(String periodType, String periodValue) {
        CustomGraphPeriodType type = null;
        // Matches on the enum's code string, not its name. An unknown period type returns an empty
        // label.
        EntryIterator typeIterator = new EntryIterator(CustomGraphPeriodType.entries, 1);
        while (typeIterator.hasNext()) {
            CustomGraphPeriodType candidate = (CustomGraphPeriodType) typeIterator.next();
            if (candidate.code.equals(periodType)) {
                type = candidate;
                break;
            }
        }
        if (type == null) {
            return "";
        }
        // Offsets count back from today's date, so the same code gives a different label as the
        // date moves on.
        LocalDate date = LocalDate.now();
        String formatted;
        // Ordinal 1 is the month type and ordinal 0 the year type. Reordering the enum entries
        // changes this mapping.
        switch (type.ordinal()) {
            case 1: {
                CustomGraphPeriodMonth month = null;
                EntryIterator monthIterator = new EntryIterator(CustomGraphPeriodMonth.entries, 1);
                while (monthIterator.hasNext()) {
                    CustomGraphPeriodMonth candidate = (CustomGraphPeriodMonth) monthIterator.next();
                    if (candidate.code.equals(periodValue)) {
                        month = candidate;
                        break;
                    }
                }
                if (month == null) {
                    // An unknown month code is returned unchanged as the label.
                    return periodValue;
                }
                // Month offsets: 0 is the current month, 1 and 2 go that many months back, and 3
                // goes one year back. From month 03, offset 2 gives 01 of the same year. From
                // month 01, offset 1 rolls back to 12 of the prior year.
                switch (month.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        date = date.minusMonths(1);
                        break;
                    case 2:
                        date = date.minusMonths(2);
                        break;
                    case 3:
                        date = date.minusYears(1);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                formatted = date.toString("YYYY-MM");
                break;
            }
            case 0: {
                CustomGraphPeriodYear year = null;
                EntryIterator yearIterator = new EntryIterator(CustomGraphPeriodYear.entries, 1);
                while (yearIterator.hasNext()) {
                    CustomGraphPeriodYear candidate = (CustomGraphPeriodYear) yearIterator.next();
                    if (candidate.code.equals(periodValue)) {
                        year = candidate;
                        break;
                    }
                }
                // An unknown year code is returned unchanged as the label.
                if (year == null) {
                    return periodValue;
                }
                // Year offsets: 0 is the current year, and 1 and 2 go that many years back.
                switch (year.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        date = date.minusYears(1);
                        break;
                    case 2:
                        date = date.minusYears(2);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                formatted = date.toString("YYYY");
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (formatted == null) {
            return periodValue;
        }
        return formatted;
    }
}
