package com.welvotix.sequispro.android.login.usecase;

/**
 * Empty implementation, since its interface declares nothing to provide.
 */
public final class UploadFCMTokenUsecaseImpl implements UploadFCMTokenUsecase {
}
