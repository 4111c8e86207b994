/*
 * Response base that adds a boolean ok flag to whatever MYData carries.
 */
package com.garreza.quan.model.book;

import com.garreza.quan.model.MYData;

public class BaseBean extends MYData {

    public boolean ok;
}
