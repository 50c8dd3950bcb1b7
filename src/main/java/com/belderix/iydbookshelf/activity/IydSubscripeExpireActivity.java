package com.belderix.iydbookshelf.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.fragment.IydSubscripeExpireFragment;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * The subscription expiry prompt over the screen it came from; a tap beside the prompt closes
 * it.
 */
public class IydSubscripeExpireActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_expire_layout);
        View root = findViewById(R.id.expire_root);
        putItemTag(R.id.expire_root, "subscribe_expire_outside");
        root.setOnClickListener(new ExpireItemClickListener(this));
        if (savedInstanceState == null) {
            IydSubscripeExpireFragment fragment = new IydSubscripeExpireFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.expire_container, fragment).commit();
        }
    }
}
