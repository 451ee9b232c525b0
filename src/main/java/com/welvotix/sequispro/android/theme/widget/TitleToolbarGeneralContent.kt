/*
 * Calls b0 on the composer, or passes the img_app_name drawable, looked up through q6.b_2.Y, to
 * v0_2.a.
 */
package com.welvotix.sequispro.android.theme.widget

import S.v0_2

import W.q

import com.welvotix.sequispro.android.R

internal class TitleToolbarGeneralContent : (q, Int) -> Unit {
	override fun invoke(composer: q, changed: Int) {
		if ((changed and 3) == 2 && composer.M()) {
			composer.b0()
		} else {
			v0_2.a(
				q6.b_2.Y(R.drawable.img_app_name, 54, composer),
				null, null,
				0L, composer, 48, 12
			)
		}
	}
}
