/*
 * Response wrapper whose data field carries one SearchListInfo payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.SearchListInfo;

public class SearchListDTO extends BaseDTO {
    public SearchListInfo data;
}
