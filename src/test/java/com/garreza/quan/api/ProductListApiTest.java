package com.garreza.quan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garreza.quan.StandIn;
import com.garreza.quan.dto.ProductInfoDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListApiTest {

    /** An unknown id: the error envelope reaches onRequestError, not onRequestSuccess. */
    @Test
    public void unknownIdAnswersAnError() {
        StandIn.server();
        Reply<ProductInfoDTO> unknown = new Reply<>();
        ProductListApi.getProductDetail("99999", "0", unknown);
        // await runs the main looper until a callback arrives and throws on a network failure, so
        // null data here means onRequestSuccess never ran.
        assertNull(unknown.await().data);
        assertFalse(unknown.error.isSucceeded());
        assertEquals("商品不存在或已下架", unknown.error.msg);
    }
}
