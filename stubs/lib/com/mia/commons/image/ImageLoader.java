/*
 * Replacement of the image loader of the "mia commons" library (com.mia.commons.image.ImageLoader)
 * that the app calls, written from its callers, over the served Fresco: init starts Fresco,
 * displayImage shows a URL in a SimpleDraweeView, loadImage fetches a decoded bitmap through Fresco's
 * image pipeline and tells the listener on the main thread.
 */
package com.mia.commons.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoader {

    public interface ImagePreloadListener {
        void onLoadingSuccess(Bitmap bitmap);

        void onLoadingFailed();
    }

    public static void init(Application application) {
        Fresco.initialize(application);
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    public static void loadImage(String url, final ImagePreloadListener listener) {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline recycles its bitmap after this call, so the listener gets a copy.
                if (bitmap == null) {
                    listener.onLoadingFailed();
                } else {
                    listener.onLoadingSuccess(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.onLoadingFailed();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
