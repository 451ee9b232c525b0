/*
 * Wraps each of the six ItemLambda item bodies in a composable lambda instance under its own fixed
 * integer key, with tracking off, so each is built once at top level and then shared.
 */
package com.welvotix.sequispro.android

import androidx.compose.runtime.internal.composableLambdaInstance

val itemLambda1 = composableLambdaInstance(-166358455, false, ItemLambda1)

val itemLambda2 = composableLambdaInstance(566056114, false, ItemLambda2)

val itemLambda3 = composableLambdaInstance(-321981423, false, ItemLambda3)

val itemLambda4 = composableLambdaInstance(-1210018960, false, ItemLambda4)

val itemLambda5 = composableLambdaInstance(-2098056497, false, ItemLambda5)

val itemLambda6 = composableLambdaInstance(1308873262, false, ItemLambda6)
