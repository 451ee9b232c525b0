package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

/** Makes a `when` used as a statement exhaustive: it must cover every case to be read as a value. */
val <T> T.exhaustive: T get() = this
