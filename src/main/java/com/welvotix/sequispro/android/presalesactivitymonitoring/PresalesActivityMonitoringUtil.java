/*
 * Holds a lookup table from PresalesActivityMonitoringIndexSortByType ordinals to switch case
 * numbers 1 to 6.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring;

import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByType;

public final class PresalesActivityMonitoringUtil {

	public static final class WhenMappings {
		public static final int[] $EnumSwitchMapping$0;

		static {
			// The table is sized by the enum's constant count and needs at least six constants.
			// Slots left unset stay 0, which a switch treats as no match.
			int[] mapping = new int[PresalesActivityMonitoringIndexSortByType.values().length];
			try {
				// Each entry is guarded on its own, so a missing constant skips only that mapping.
				// Here ordinal 4 becomes case 1 and ordinal 0 becomes case 5.
				mapping[4] = 1;
			} catch (NoSuchFieldError e) {}
			try {
				PresalesActivityMonitoringIndexSortByType type = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST;
				mapping[5] = 2;
			} catch (NoSuchFieldError e) {}
			try {
				PresalesActivityMonitoringIndexSortByType type = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST;
				mapping[2] = 3;
			} catch (NoSuchFieldError e) {}
			try {
				PresalesActivityMonitoringIndexSortByType type = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST;
				mapping[3] = 4;
			} catch (NoSuchFieldError e) {}
			try {
				PresalesActivityMonitoringIndexSortByType type = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST;
				mapping[0] = 5;
			} catch (NoSuchFieldError e) {}
			try {
				PresalesActivityMonitoringIndexSortByType type = PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST;
				mapping[1] = 6;
			} catch (NoSuchFieldError e) {}
			$EnumSwitchMapping$0 = mapping;
		}
	}
}
