/*
 * Value holding one page of policies with its current and next page numbers. Equality, hashing and
 * the text form all use these three fields.
 */
package com.welvotix.sequispro.android.polisList.usecase;

import java.util.ArrayList;

import com.welvotix.sequispro.android.polisList.PolisItem;

public final class ListPolisResponse {

	public final int currentPage;
	public final int nextPage;
	public final ArrayList<PolisItem> listPolis;

	/**
	 * The list comes first in the constructor, but the page numbers come first in equals, hashCode
	 * and toString.
	 */
	public ListPolisResponse(final ArrayList<PolisItem> listPolis, final int currentPage, final int nextPage) {
		this.currentPage = currentPage;
		this.nextPage = nextPage;
		this.listPolis = listPolis;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ListPolisResponse)) {
			return false;
		}
		ListPolisResponse response = (ListPolisResponse) o;
		if (this.currentPage != response.currentPage) {
			return false;
		}
		if (this.nextPage != response.nextPage) {
			return false;
		}
		if (!this.listPolis.equals(response.listPolis)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Example: currentPage 1, nextPage 2 and an empty list give (1*31 + 2)*31 + 1 = 1024,
		// since an empty ArrayList hashes to 1.
		int result = Integer.hashCode(this.currentPage) * 31;
		int mixed = (result + Integer.hashCode(this.nextPage)) * 31;
		return this.listPolis.hashCode() + mixed;
	}

	@Override
	public final String toString() {
		return new StringBuilder("ListPolisResponse(currentPage=").append(this.currentPage).append(", nextPage=").append(this.nextPage)
				.append(", listPolis=").append(this.listPolis).append(")").toString();
	}
}
