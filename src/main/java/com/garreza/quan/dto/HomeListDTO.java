/*
 * Response wrapper whose data field carries one HomeListInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.HomeListInfo;

public class HomeListDTO extends BaseDTO {
    public HomeListInfo data;
}
