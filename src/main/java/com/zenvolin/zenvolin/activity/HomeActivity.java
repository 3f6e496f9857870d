package com.zenvolin.zenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.fragment.HomeFragment;
import com.zenvolin.zenvolin.fragment.HomeListFragment;
import com.zenvolin.zenvolin.fragment.MineFragment;
import com.slh.library.base.BaseActivity;
import com.slh.library.ui.TabRadioButton;

/**
 * Main screen: the bottom tabs switch home_content between the home, letter list and mine pages.
 * Pages are added once, then hidden and shown, so each keeps its state while the activity lives.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.home_content)
    FrameLayout homeContent;
    @BindView(R.id.bottom_home_rb)
    TabRadioButton bottomHomeRb;
    @BindView(R.id.bottom_Car_rb)
    TabRadioButton bottomCarRb;
    @BindView(R.id.bottom_mine_rb)
    TabRadioButton bottomMineRb;
    @BindView(R.id.bottom_rg)
    RadioGroup bottomRg;

    private final HomeFragment homeFragment = new HomeFragment();
    private final HomeListFragment homeListFragment = new HomeListFragment();
    private final MineFragment mineFragment = new MineFragment();
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bottom tabs add the pages again after a re-creation, so the manager restores none;
        // restored pages would stay shown beneath the new ones.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        bottomRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bottom_home_rb:
                        showFragment(homeFragment);
                        break;
                    case R.id.bottom_Car_rb:
                        showFragment(homeListFragment);
                        break;
                    case R.id.bottom_mine_rb:
                        showFragment(mineFragment);
                        break;
                }
            }
        });
        bottomHomeRb.setChecked(true);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.home_content, fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }
}
