/*
 * Hosts a QuickViewFragment, added in code, beneath a header. The header's add button opens
 * AddAPIKeyActivity without extras, and its close icon finishes this screen. The fragment gets a
 * CoinLoaderCallback built with this activity, assigned after the transaction is committed.
 */
package com.midalix.midalix.readonly.alllinks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.QuickViewFragment;

import unnamed.CoinLoaderCallback;
import unnamed.DensityUtils;

public class AllLinksActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout emptyLayout;
    public FrameLayout fragmentContainer;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAdd) {
            this.startActivity(new Intent(this, AddAPIKeyActivity.class));
        } else if (id == R.id.iconFinish) {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_links_fragment);

        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));

        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.iconFinish).setOnClickListener(this);

        emptyLayout = findViewById(R.id.emptyView);
        fragmentContainer = findViewById(R.id.container);

        QuickViewFragment quickViewFragment = new QuickViewFragment();
        Bundle bundle = new Bundle();
        // With these arguments the fragment skips loading coins and shows only its history list.
        bundle.putBoolean("need_to_load_coins", false);
        bundle.putBoolean("only_show_history_list", true);
        quickViewFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.container, quickViewFragment);
        // Commits even if state was already saved, so the fragment is still added rather than the
        // commit throwing. The transaction runs later on the main thread.
        transaction.commitAllowingStateLoss();

        // Set after commit but before the fragment's lifecycle runs, because the committed
        // transaction only executes in a later main-thread pass.
        quickViewFragment.coinLoader = new CoinLoaderCallback(this);
    }
}
