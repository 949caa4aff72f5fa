/*
 * Withdraws part of the wallet money to the user's Alipay account. onCreate reads the available
 * amount, wires the amount field and three action views to listener objects, and creates the
 * AliPayManager used for binding. The static helpers are the entry points those objects call.
 * refreshAlipayName updates the account line and promptBindAlipay asks for a binding.
 * requestWithdraw posts the amount, and showSuccessDialog or showFailure presents the answer.
 * Views are looked up once through findCachedViewById and kept in viewCache for the screen's life.
 */
package com.syrator.module.withdraw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.alipay.AliPayManager;
import app.clipboard.CardDialogs;
import app.data.ApiClient;
import app.data.UserDataManager;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.playcenter.network.ApiService;
import app.ui.withdraw.AmountTextWatcher;
import app.ui.withdraw.DialogCancelClickListener;
import app.ui.withdraw.DialogDismissClickListener;
import app.ui.withdraw.DialogFinishListener;
import app.ui.withdraw.WithDrawCallback;
import app.ui.withdraw.BindAlipayPromptListener;
import app.ui.withdraw.WithDrawDialogListener;
import app.ui.withdraw.WithDrawLoginCallback;

import com.alibaba.fastjson.JSONObject;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.UserInfo;
import com.syrator.widget.Titlebar;
import com.uber.autodispose.FlowableSubscribeProxy;

import java.util.HashMap;

/**
 * 提现: withdraws an amount of the wallet money (extra "money") to the bound Alipay account
 * (api/my/drawcash); binds Alipay first when none is bound.
 */
public final class WithDrawActivity extends BaseActivity {
    /**
     * The available amount shown on the screen, set once in onCreate.
     */
    public float money;
    public AliPayManager aliPayAuthHelper;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        UserInfo user = UserDataManager.Companion.getGET_INSTANCE().getUserInfo();
        // The extra wins. Without it the stored user's wallet is used, and 0 when no user is
        // stored.
        money = getIntent().getFloatExtra("money", user == null ? 0F : user.getWallet().getMoney());
        Titlebar titlebar = (Titlebar) findCachedViewById(R.id.titleBar);
        titlebar.setTitle("提现");
        titlebar.setTitleColor(Color.parseColor("#FF222222"));
        titlebar.showBackButton();
        ((TextView) findCachedViewById(R.id.tvMoney)).setText("" + money);
        ((EditText) findCachedViewById(R.id.etMoney)).addTextChangedListener(new AmountTextWatcher(this));
        // The withdraw view starts disabled. The only listener attached here that sees typed
        // amounts is the AmountTextWatcher on the amount field.
        findCachedViewById(R.id.tvWithDraw).setEnabled(false);
        // One listener class serves the detail, all and withdraw views, told apart by the index 0,
        // 1 or 2 it is built with.
        findCachedViewById(R.id.tvDetail).setOnClickListener(new unnamed.WithDrawClickListener(0, this));
        findCachedViewById(R.id.tvAll).setOnClickListener(new unnamed.WithDrawClickListener(1, this));
        findCachedViewById(R.id.tvWithDraw).setOnClickListener(new unnamed.WithDrawClickListener(2, this));
        // Created once per screen; its results go to a WithDrawLoginCallback that holds this
        // activity.
        aliPayAuthHelper = new AliPayManager(this, new WithDrawLoginCallback(this));
        // Runs last, so the Alipay line reflects the stored account on every new screen.
        refreshAlipayName(this);
    }

    /**
     * Shows the bound Alipay nickname, or a bind prompt that starts the binding when tapped.
     */
    public static void refreshAlipayName(WithDrawActivity activity) {
        TextView alipayView = (TextView) activity.findCachedViewById(R.id.tvAlipay);
        UserInfo userInfo = UserDataManager.Companion.getGET_INSTANCE().getUserInfo();
        // The stored hasAlipay flag decides the branch, while the nickname itself comes from the
        // stored user info.
        if (UserDataManager.Companion.getGET_INSTANCE().getHasAlipay()) {
            alipayView.setText(userInfo.getAlipay());
            // Clearing the listener stops a bound account from reopening a bind prompt set by an
            // earlier call.
            alipayView.setOnClickListener(null);
        } else {
            alipayView.setText("未绑定支付宝，去绑定");
            alipayView.setOnClickListener(new BindAlipayPromptListener(activity));
        }
    }

    public static void promptBindAlipay(WithDrawActivity activity) {
        // The 1 and the empty string are passed on as they stand. The text warns that a bound
        // account can't be changed and that one Alipay account serves only one user.
        CardDialogs.INSTANCE.showBindThirdAccount(activity, 1, "",
                "提现需绑定支付宝！绑定的支付宝账户不可更改，且一个支付宝只可绑定一个账户！",
                new WithDrawDialogListener(activity));
    }

    /**
     * Posts {"money": amount} to drawcash through SchedulerTransformer and ResponseTransformer.
     * The request is disposed when the screen is destroyed, and its outcome goes to
     * WithDrawCallback.
     */
    public static void requestWithdraw(WithDrawActivity activity, float amount) {
        JSONObject body = new JSONObject();
        body.put("money", amount);
        ((FlowableSubscribeProxy) ApiClient.INSTANCE.getService(ApiService.class)
                .drawcash(activity.toJsonBody(body))
                .compose(SchedulerTransformer.instance)
                .compose(ResponseTransformer.instance)
                .as(activity.autoDisposeOnDestroy()))
                .subscribe(new WithDrawCallback(activity, activity, false, true));
    }

    /**
     * Closing the success dialog closes the screen.
     */
    public static void showSuccessDialog(WithDrawActivity activity) {
        // Inflated with no parent, since the dialog supplies the container through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_withdraw_result, null);
        ((TextView) view.findViewById(R.id.tvResult)).setText("提现申请成功");
        ((TextView) view.findViewById(R.id.tvInfo)).setText("提现金额将转入您绑定的支付宝账户");
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setView(view).create();
        // The dismiss listener covers every way the dialog closes, the OK button and the back key
        // alike.
        dialog.setOnDismissListener(new DialogFinishListener(activity));
        view.findViewById(R.id.btnOk).setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Uses the same layout as the success dialog, but sets no dismiss listener, so the screen
     * stays open for another try.
     */
    public static void showFailure(WithDrawActivity activity, String info) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_withdraw_result, null);
        ((TextView) view.findViewById(R.id.tvResult)).setText("提现失败");
        ((TextView) view.findViewById(R.id.tvInfo)).setText(info);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setView(view).create();
        view.findViewById(R.id.btnOk).setOnClickListener(new DialogCancelClickListener(dialog));
        dialog.show();
    }

    public static float getMoney(WithDrawActivity activity) {
        return activity.money;
    }

    public static AliPayManager getAliPayAuthHelper(WithDrawActivity activity) {
        return activity.aliPayAuthHelper;
    }

    /**
     * The cache is created on first use. A view missing from the layout is stored as null, which
     * reads as absent, so it is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
