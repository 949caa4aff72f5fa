/*
 * Main screen that loads activity_main and gives each of its buttons a click handler. The Taobao
 * login button shares the static TaobaoLoginClickListener.listener. Every other button gets its
 * own MainNavigationListener, built from an int code and this activity. The codes 0 through 10 are
 * each used exactly once, so the code alone tells the listener which button was tapped.
 */
package com.syrator;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.core.TaobaoLoginClickListener;

import unnamed.MainNavigationListener;

public final class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below; otherwise findViewById returns null and
        // setOnClickListener throws a NullPointerException.
        setContentView(R.layout.activity_main);
        ((Button) findViewById(R.id.btnLoginTaobao)).setOnClickListener(TaobaoLoginClickListener.listener);
        ((Button) findViewById(R.id.btnSplash)).setOnClickListener(new MainNavigationListener(3, this));
        ((Button) findViewById(R.id.btnGuide)).setOnClickListener(new MainNavigationListener(4, this));
        ((Button) findViewById(R.id.btnLogin)).setOnClickListener(new MainNavigationListener(5, this));
        ((Button) findViewById(R.id.btnHome)).setOnClickListener(new MainNavigationListener(6, this));
        ((Button) findViewById(R.id.btnSolleNia)).setOnClickListener(new MainNavigationListener(7, this));
        ((Button) findViewById(R.id.btnSetting)).setOnClickListener(new MainNavigationListener(8, this));
        ((Button) findViewById(R.id.btnWithDraw)).setOnClickListener(new MainNavigationListener(9, this));
        ((Button) findViewById(R.id.btnMyBrowsed)).setOnClickListener(new MainNavigationListener(10, this));
        ((Button) findViewById(R.id.btnMyMessageCenter)).setOnClickListener(new MainNavigationListener(0, this));
        ((Button) findViewById(R.id.btnMyCustomerService)).setOnClickListener(new MainNavigationListener(1, this));
        ((Button) findViewById(R.id.btnShowShare)).setOnClickListener(new MainNavigationListener(2, this));
    }
}
