/*
 * Response wrapper whose data field carries one HomeProductListInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.HomeProductListInfo;

public class HomeProductListDTO extends BaseDTO {
    public HomeProductListInfo data;
}
