package com.welvotix.sequispro.android.login.usecase;

/**
 * Interface with no methods, so implementers owe nothing.
 */
public interface UploadFCMTokenUsecase {
}
