/*
 * Payload of KeyWordListDTO, extending MYData, that holds a list of hot words.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.MYData;

import java.util.ArrayList;

public class KeyWordList extends MYData{
    public ArrayList<String> hotWords;
}
