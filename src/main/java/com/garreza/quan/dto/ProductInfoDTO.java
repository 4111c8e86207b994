/*
 * Response wrapper whose data field carries one MYProductInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.MYProductInfo;

public class ProductInfoDTO extends BaseDTO{
    public MYProductInfo data;
}
