/*
 * Activity screen that only runs its base class's creation and adds no content or behaviour of its
 * own.
 */
package com.garreza.quan.module.hometab;

import android.os.Bundle;

import com.garreza.quan.module.base.BaseActivity;

public class HomeItemDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
