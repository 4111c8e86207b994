/*
 * Serializable response wrapper whose data field carries one AdPagesModel.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.AdPagesModel;

public class AdPagesDto extends BaseDTO {
    private static final long serialVersionUID = 1L;
    public AdPagesModel data;

}
