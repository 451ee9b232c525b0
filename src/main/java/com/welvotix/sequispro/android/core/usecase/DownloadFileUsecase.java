/*
 * Emits a File for a URL and a file name through one Single.
 */
package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Single;
import java.io.File;

public interface DownloadFileUsecase {
    Single<File> downloadFile(String url, String fileName);
}
