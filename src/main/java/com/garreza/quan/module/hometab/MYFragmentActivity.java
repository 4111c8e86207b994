/*
 * Hosts one fragment, chosen by the host of the launching intent's data URI; for example, a URI
 * with host home_list gets HomeListFragment. A missing URI, an empty host, customer_browse_history
 * or any host not listed closes the activity before a fragment is added. The title query
 * parameter, when present, becomes the header title; otherwise the whole header is hidden.
 */
package com.garreza.quan.module.hometab;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garreza.quan.R;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.module.base.SwipeBackActivity;
import com.garreza.quan.module.homepage.HomeFragment;
import com.garreza.quan.module.homepage.HomeRecommendFragment;
import com.garreza.quan.module.homepage.RecommendBookListFragment;
import com.mia.commons.widget.CommonHeader;

@SwipeBackActivity.DisableSwipeBack
public class MYFragmentActivity extends BaseActivity {

    private boolean mChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        CommonHeader header = (CommonHeader) findViewById(R.id.header);
        // The right header button is hidden on every page, even before the URI is checked.
        header.getRightButton().setVisibility(View.GONE);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        String type = uri.getHost();
        // This empty check also covers a null host, which a switch on a String would otherwise
        // throw on.
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        String title = uri.getQueryParameter("title");
        Fragment fragment = null;
        switch (type) {
            case "customer_browse_history":
                // No fragment is given for the browse history, so it closes as an unknown host
                // does rather than adding null.
                finish();
                return;
            case "book_shelf":
                fragment = HomeFragment.newInstance();
                break;
            case "book_recommend":
                fragment = HomeRecommendFragment.newInstance();
                break;
            case "home_list":
                fragment = HomeListFragment.newInstance();
                break;
            case "recommend_book_list":
                fragment = new RecommendBookListFragment();
                break;
            default:
                finish();
                return;
        }

        if (!TextUtils.isEmpty(title)) {
            header.getTitleTextView().setText(title);
        } else {
            header.setVisibility(View.GONE);
        }

        // Reached only with a non-null fragment, since every other branch returns first.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }


    @Override
    public int preferredStatusBarStyle() {
        if (mChange) {
            return 3;
        }
        return super.preferredStatusBarStyle();
    }
}
