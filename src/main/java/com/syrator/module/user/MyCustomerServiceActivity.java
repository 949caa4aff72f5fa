package com.syrator.module.user;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import app.data.UserDataManager;
import app.ui.user.CopyWechatListener;
import app.ui.user.CustomerServiceOpenWechat;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.UserInfo;
import com.syrator.widget.Titlebar;

/**
 * 联系客服: shows the service WeChat id from the stored user; copying it opens WeChat.
 */
public final class MyCustomerServiceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer_service);
        Titlebar titlebar = findViewById(R.id.titleBar);
        titlebar.setTitle("联系客服");
        titlebar.setTitleColor(Color.parseColor("#FF222222"));
        titlebar.showBackButton();
        UserInfo info = UserDataManager.Companion.getGET_INSTANCE().getUserInfo();
        if (info != null) {
            ((TextView) findViewById(R.id.tvWechat)).setText(info.getService().getWx());
            findViewById(R.id.btnCopy).setOnClickListener(new CopyWechatListener(this, info));
        }
    }

    /**
     * Opens WeChat a moment after the copy, so the copy toast is seen first.
     */
    public final void onCopySuccess() {
        getWindow().getDecorView().postDelayed(new CustomerServiceOpenWechat(this), 500);
    }
}
