/*
 * Response wrapper whose data list holds inner KeyWordInfo items, each carrying one label string.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.MYData;

import java.util.ArrayList;

public class KeyWordInfoDTO extends BaseDTO {
    public ArrayList<KeyWordInfo> data;
    public class KeyWordInfo extends MYData{
        public String label;
    }
}
