/*
 * Builds the settings screen and keeps its account rows in step with the logged-in user held by
 * UserDataManager. onCreate sets up the title bar and gives each agreement row and the logout and
 * logoff buttons a SettingsClickListener, told apart by an index from 0 to 5. It then draws the
 * WeChat, Taobao and Alipay rows. Listener and callback classes call back in through the static
 * accessors to log in, refresh a row, open the logoff dialog or send the logoff request.
 */
package com.syrator.module.settings;

import androidx.appcompat.app.AlertDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.alipay.AliPayManager;
import app.bridge.AlibcTradeBridge;
import app.clipboard.ConfirmDismissReturnClick;
import app.clipboard.DialogReturnClick;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.navigation.settings.BindAlipayClickListener;
import app.navigation.settings.LogoffConfirmCallback;
import app.navigation.settings.BindTaobaoClickListener;
import app.navigation.settings.LogoutObserver;
import app.navigation.settings.SettingsAccountCallback;
import app.navigation.settings.ThirdPartyLoginCallback;
import app.playcenter.network.ApiService;

import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.UserInfo;
import com.syrator.module.settings.widget.SettingsItemView;
import com.syrator.widget.Titlebar;

import java.util.HashMap;

public final class SettingsActivity extends BaseActivity {
    /**
     * Alipay helper whose results go to ThirdPartyLoginCallback; getAliPayAuthHelper exposes it to
     * the listener classes.
     */
    public AliPayManager aliPayAuthHelper;

    // Static accessors used by the listener and callback classes
    public static final void callJumpToLogin(SettingsActivity activity) {
        activity.jumpToLogin();
    }

    public static final void callRequestLogoff(SettingsActivity activity) {
        activity.requestLogoff();
    }

    public static final AliPayManager getAliPayAuthHelper(SettingsActivity activity) {
        return activity.aliPayAuthHelper;
    }

    public static final void callRefreshAlipayItem(SettingsActivity activity) {
        activity.refreshAlipayItem();
    }

    public static final void callRefreshTaobaoItem(SettingsActivity activity) {
        activity.refreshTaobaoItem();
    }

    public static final void callShowLogoffDialog(SettingsActivity activity) {
        activity.showLogoffDialog();
    }

    public final void jumpToLogin() {
        // Hands off to the trade bridge with a SettingsAccountCallback bound to this activity and
        // the bridge's login step constant; the null argument is passed through as given.
        AlibcTradeBridge.Companion.getGetInstance().initAndJump(this, new SettingsAccountCallback(this), null, AlibcTradeBridge.Companion.getJUMP_NEXT_STEP_LOGIN());
    }

    public final void requestLogoff() {
        // Calls the logoff endpoint, applies the scheduler transformer and then the response
        // transformer, and subscribes a LogoutObserver that receives this activity twice along
        // with two fixed flags.
        ApiClient.INSTANCE.getService(ApiService.class).logoff().compose(SchedulerTransformer.instance).compose(ResponseTransformer.instance).subscribe(new LogoutObserver(this, this, false, true));
    }

    public final void refreshAlipayItem() {
        ((SettingsItemView) this.findCachedView(R.id.zhifubao)).setName("支付宝账号");
        // Unbound: the row shows the unbound label, and a tap starts binding through
        // BindAlipayClickListener. Bound: the listener is cleared so taps do nothing, and the
        // stored Alipay account replaces the label in the darker color set by setRightData.
        if (!UserDataManager.Companion.getGET_INSTANCE().getHasAlipay()) {
            ((SettingsItemView) this.findCachedView(R.id.zhifubao)).setUnboundText();
            ((SettingsItemView) this.findCachedView(R.id.zhifubao)).setOnClickListener(new BindAlipayClickListener(this));
        } else {
            ((SettingsItemView) this.findCachedView(R.id.zhifubao)).setOnClickListener(null);
            SettingsItemView itemView = (SettingsItemView) this.findCachedView(R.id.zhifubao);
            UserInfo userInfo = UserDataManager.Companion.getGET_INSTANCE().getUserInfo();

            // Needs getUserInfo() to be non-null whenever getHasAlipay() is true; a null here
            // throws.
            itemView.setRightData(userInfo.getAlipay());
        }
    }

    /**
     * Same shape as the Alipay row. An unbound row hands taps to BindTaobaoClickListener; a bound row
     * is inert and shows the account.
     */
    public final void refreshTaobaoItem() {
        ((SettingsItemView) this.findCachedView(R.id.taobao)).setName("淘宝账号");
        if (!UserDataManager.Companion.getGET_INSTANCE().hasTaobaoBound()) {
            ((SettingsItemView) this.findCachedView(R.id.taobao)).setUnboundText();
            ((SettingsItemView) this.findCachedView(R.id.taobao)).setOnClickListener(new BindTaobaoClickListener(this));
        } else {
            ((SettingsItemView) this.findCachedView(R.id.taobao)).setOnClickListener(null);
            SettingsItemView itemView = (SettingsItemView) this.findCachedView(R.id.taobao);
            UserInfo userInfo = UserDataManager.Companion.getGET_INSTANCE().getUserInfo();

            // As in the Alipay row, this dereference needs user info whenever hasTaobaoBound() is
            // true.
            itemView.setRightData(userInfo.getTaobao());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        ((Titlebar) this.findCachedView(R.id.titleBar)).setTitle("设置");
        ((Titlebar) this.findCachedView(R.id.titleBar)).setTitleColor(Color.parseColor("#FF222222"));
        ((Titlebar) this.findCachedView(R.id.titleBar)).showBackButton();
        ((SettingsItemView) this.findCachedView(R.id.userAgreement)).setName("用户服务协议");
        ((SettingsItemView) this.findCachedView(R.id.userAgreement)).setOnClickListener(new unnamed.SettingsClickListener(0, this));
        ((SettingsItemView) this.findCachedView(R.id.privateAgreement)).setName("隐私保护协议");
        ((SettingsItemView) this.findCachedView(R.id.privateAgreement)).setOnClickListener(new unnamed.SettingsClickListener(1, this));
        ((SettingsItemView) this.findCachedView(R.id.disclaimer)).setName("免责申明");
        ((SettingsItemView) this.findCachedView(R.id.disclaimer)).setOnClickListener(new unnamed.SettingsClickListener(2, this));
        ((SettingsItemView) this.findCachedView(R.id.aboutUs)).setName("关于我们");
        ((SettingsItemView) this.findCachedView(R.id.aboutUs)).setOnClickListener(new unnamed.SettingsClickListener(3, this));
        ((TextView) this.findViewById(R.id.logOut)).setOnClickListener(new unnamed.SettingsClickListener(4, this));
        ((TextView) this.findViewById(R.id.logOff)).setOnClickListener(new unnamed.SettingsClickListener(5, this));
        // The logout and logoff buttons above use findViewById directly, so they bypass viewCache;
        // every other view goes through the cache.
        UserInfo userInfo = UserDataManager.Companion.getGET_INSTANCE().getUserInfo();
        ((SettingsItemView) this.findCachedView(R.id.weixin)).setName("微信账号");
        ((SettingsItemView) this.findCachedView(R.id.weixin)).setUnboundText();
        SettingsItemView weixinItem = (SettingsItemView) this.findCachedView(R.id.weixin);

        // Replaces the unbound label set just before with the nickname, and setRightData also
        // darkens the text. Both getUserInfo() and getMy() must be non-null here.
        weixinItem.setRightData(userInfo.getMy().getNickname());
        // Both refresh methods look up rows in the layout set above, so they must run after
        // setContentView.
        this.refreshTaobaoItem();
        this.refreshAlipayItem();
        // Created only after the rows are drawn, so getAliPayAuthHelper returns null if called
        // before this point.
        this.aliPayAuthHelper = new AliPayManager(this, new ThirdPartyLoginCallback(this));
    }

    /**
     * Logoff confirmation dialog; LogoffConfirmCallback runs when OK is tapped.
     */
    public final void showLogoffDialog() {
        final LogoffConfirmCallback listener = new LogoffConfirmCallback(this);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        // Showing the dialog first makes the AlertDialog build its window and default layout. The
        // setContentView at the end then replaces that layout instead of being overwritten by it.
        dialog.show();
        // Inflated with no parent, so the root layout params from the XML are not applied; the
        // width is set on the window below instead.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_logoff, null);
        ((TextView) view.findViewById(R.id.btnCancel)).setOnClickListener(new DialogReturnClick(dialog));
        ((TextView) view.findViewById(R.id.btnOk)).setOnClickListener(new ConfirmDismissReturnClick(listener, dialog));
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // Stretch the dialog to the full screen width with a transparent, padding-free background
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width in pixels of the default display, for example 1080 on a screen 1080 pixels wide.
        // It is copied into the window attributes and applied by setAttributes.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setContentView(view);
    }

    /**
     * Same lazy id-to-view cache as in AboutUsActivity.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public HashMap viewCache;
}
