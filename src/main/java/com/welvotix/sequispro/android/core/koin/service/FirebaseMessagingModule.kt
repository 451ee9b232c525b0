/*
 * Registers one shared messaging use case with Koin.
 */
package com.welvotix.sequispro.android.core.koin.service

import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecase
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecaseImpl
import org.koin.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val FirebaseMessagingModule = module {
    // singleOf fills constructor arguments by type, and bind lets callers resolve the
    // implementation as the interface.
    singleOf(::FirebaseMessagingUsecaseImpl) bind FirebaseMessagingUsecase::class
}
