/*
 * Starts a location permission request in onCreate and routes the permission result through
 * NameCardExchangePermissions. The three public outcome methods either record a grant or close the
 * page.
 */
package com.alibaba.android.user.namecard.exchange.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import unnamed.NameCardExchangePermissions;
import unnamed.R;

/**
 * Exchanges name cards with people nearby, which needs the location: the page asks for it when
 * it opens and closes when it is refused.
 */
public class NameCardExchangeActivity extends DingtalkBaseActivity {
    /**
     * Public, and false until onLocationGranted runs.
     */
    public boolean locationGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NameCardExchangePermissions.requestLocationPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NameCardExchangePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void onLocationGranted() {
        locationGranted = true;
    }

    public void onLocationDenied() {
        // A plain refusal closes the page without any message.
        finish();
    }

    /** The location can only be turned on in the settings now. */
    public void onLocationNeverAsk() {
        // A long toast, so it stays readable while the page closes right after.
        Toast.makeText(this, R.string.name_card_exchange_location_never_ask, Toast.LENGTH_LONG).show();
        finish();
    }
}
