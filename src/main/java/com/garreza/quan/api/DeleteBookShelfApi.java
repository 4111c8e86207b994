package com.garreza.quan.api;

import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

/**
 * Removes books from the user's shelf.
 */
public class DeleteBookShelfApi extends BaseApi {
    /**
     * Built on RETROFIT, not RETROFIT_GET as the coupon service is.
     */
    private static final DeleteBookShelfService SERVICE = RETROFIT.create(DeleteBookShelfService.class);

    /**
     * bookIds is sent as one field, as the caller joins it.
     */
    public static void deleteBookShelf(String bookIds, HttpDelegate<BaseDTO> delegate) {
        // Asynchronous; the result reaches the delegate through HttpCallback.
        SERVICE.deleteBookShelf(bookIds).enqueue(new HttpCallback<>(delegate));
    }
}
