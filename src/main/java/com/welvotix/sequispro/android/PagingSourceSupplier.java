/*
 * Returns the SqproPagingDataSource it was built with, for every kind. Each of the seven cases
 * first reads a static member of a screen class, either a Companion or a stability field; that
 * read only makes sure the class is initialized. The same stored source is then returned, so every
 * invoke gives back one instance rather than a new source.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource;

public final class PagingSourceSupplier implements e9.a_2 {
	public final int kind;
	/**
	 * Handed out unchanged by every invoke.
	 */
	public final SqproPagingDataSource pagingDataSource;

	public PagingSourceSupplier(SqproPagingDataSource sqproPagingDataSource, int i) {
		this.kind = i;
		this.pagingDataSource = sqproPagingDataSource;
	}

	@Override
	public final Object invoke() {
		SqproPagingDataSource pagingDataSource = this.pagingDataSource;
		// Kinds beyond 0 to 5 fall to the default, so for example 9 behaves like 6.
		switch (this.kind) {
			case 0: {
				EFLKHistoryActivity.Companion companion = EFLKHistoryActivity.Companion;
				return pagingDataSource;
			}
			case 1: {
				MyEFLKActivity.Companion companion = MyEFLKActivity.Companion;
				return pagingDataSource;
			}
			case 2: {
				MyTeamEFLKActivity.Companion companion = MyTeamEFLKActivity.Companion;
				return pagingDataSource;
			}
			case 3: {
				int stability = NotificationListActivity.stability;
				return pagingDataSource;
			}
			case 4: {
				int stability = SearchCityActivity.stability;
				return pagingDataSource;
			}
			case 5: {
				SearchLocationActivity.Companion companion = SearchLocationActivity.Companion;
				return pagingDataSource;
			}
			default: {
				int stability = SearchProvinceActivity.stability;
				return pagingDataSource;
			}
		}
	}
}
