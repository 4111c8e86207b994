/*
 * Response wrapper whose data field carries one RecommendBookList payload.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.RecommendBookList;

public class RecommendBookListDTO extends BaseDTO {
    public RecommendBookList data;
}
