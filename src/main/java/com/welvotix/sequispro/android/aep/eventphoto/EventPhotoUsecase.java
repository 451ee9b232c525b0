/*
 * Declares one event's photo operations: listing its assets as a Single, and deleting or uploading
 * a photo as Completables that carry no value.
 */
package com.welvotix.sequispro.android.aep.eventphoto;

import com.welvotix.sequispro.android.aep.api.AepEventAssetListResponse;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface EventPhotoUsecase {

    Single<AepEventAssetListResponse> getEventPhotos(int eventId);

    Completable deleteAsset(int eventId, int assetId);

    Completable uploadPhoto(int eventId, String filePath);

}
