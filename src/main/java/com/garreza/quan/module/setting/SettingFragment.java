/*
 * Shows the settings tab. process writes the version line once. onResume calls refreshUser, which
 * shows either the user row and logout or the login entry, depending on whether CurrentUserApi has
 * a user. For a logged-in user it then fetches the name and icon. One click handler dispatches by
 * view id: login opens the login screen, and logout calls the server, then on success clears the
 * stored user and redraws. Feedback opens FeedBackActivity, and the version line hands the tap to
 * ClickHandler.
 */
package com.garreza.quan.module.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garreza.quan.R;
import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.api.LoginOutApi;
import com.garreza.quan.api.UserInfoApi;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.dto.UserInfoAdDTO;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.utils.ClickHandler;
import com.garreza.quan.utils.MYUtils;
import com.garreza.quan.utils.UiNavigation;

/**
 * The fourth home tab. Logged in: the user's name and icon and a logout; logged out: an entry to
 * login. Always: feedback and the version, whose taps feed ClickHandler (the ad-environment
 * switch). Refreshed each time the tab shows again.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private View mUserView;
    private ImageView mUserIconView;
    private TextView mUserNameView;
    private View mLoginView;
    private View mLogoutView;
    private View mFeedBackView;
    private TextView mVersionView;

    @Override
    public int getContentLayout() {
        return R.layout.setting_fragment;
    }

    @Override
    public void findViews(View view) {
        mUserView = view.findViewById(R.id.setting_user_view);
        mUserIconView = view.findViewById(R.id.setting_user_icon_view);
        mUserNameView = view.findViewById(R.id.setting_user_name_view);
        mLoginView = view.findViewById(R.id.setting_login_view);
        mLogoutView = view.findViewById(R.id.setting_logout_btn);
        mFeedBackView = view.findViewById(R.id.setting_feed_back_view);
        mVersionView = view.findViewById(R.id.setting_version_view);
    }

    @Override
    public void setListeners() {
        mLoginView.setOnClickListener(this);
        mLogoutView.setOnClickListener(this);
        mFeedBackView.setOnClickListener(this);
        mVersionView.setOnClickListener(this);
    }

    @Override
    public void process() {
        mVersionView.setText("当前版本 V" + MYUtils.getVersionName(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login finished on another screen shows when the user returns.
        refreshUser();
    }

    private void refreshUser() {
        boolean login = CurrentUserApi.isLogin();
        mUserView.setVisibility(login ? View.VISIBLE : View.GONE);
        mLogoutView.setVisibility(login ? View.VISIBLE : View.GONE);
        mLoginView.setVisibility(login ? View.GONE : View.VISIBLE);
        // When logged out, the name and icon keep their old content but stay hidden.
        if (!login) {
            return;
        }
        UserInfoApi.getUserInfo(new HttpDelegate<UserInfoAdDTO>() {
            @Override
            public void onRequestSuccess(UserInfoAdDTO dto) {
                // The reply can arrive after the fragment has left its activity, or without data;
                // either way it is dropped.
                if (getActivity() == null || dto.data == null) return;
                mUserNameView.setText(dto.data.user_name);
                // Glide tied to this fragment, with the placeholder shown until the icon loads.
                Glide.with(SettingFragment.this).load(dto.data.user_icon).placeholder(R.drawable.place_holder).into(mUserIconView);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_login_view) {
            UiNavigation.startLoginActivity(getContext());
        } else if (id == R.id.setting_logout_btn) {
            LoginOutApi.getLoginOut(new HttpDelegate<BaseDTO>() {
                @Override
                public void onRequestSuccess(BaseDTO data) {
                    // The local user is cleared only after the server confirms, so a failed logout
                    // leaves the user logged in here.
                    CurrentUserApi.clear();
                    // refreshUser now takes the logged-out branch and makes no user request.
                    if (getActivity() != null) refreshUser();
                }
            });
        } else if (id == R.id.setting_feed_back_view) {
            startActivity(new Intent(getContext(), FeedBackActivity.class));
        } else if (id == R.id.setting_version_view) {
            // Every tap is passed on; ClickHandler decides what a series of taps does.
            ClickHandler.INSTANCE.handleClick(getContext());
        }
    }
}
