// Stand-in for the Alibaba trade SDK (a vendor sign-in service that can't be had): only the
// members this app calls. showLogin signs in at once with a new local account and answers on the
// main thread; before AlibcTradeSDK.asyncInit has finished it is refused. Not the vendor's code.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;

import java.util.UUID;

public final class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session = new Session();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AlibcTradeSDK.isInitialized()) {
                    callback.onFailure(-2, "SDK not initialized");
                    return;
                }
                Session s = new Session();
                String id = UUID.randomUUID().toString().replace("-", "");
                s.openId = id;
                s.openSid = UUID.randomUUID().toString().replace("-", "");
                s.userid = String.valueOf(Math.abs(id.hashCode()));
                s.nick = "tb" + s.userid;
                s.avatarUrl = "";
                session = s;
                callback.onSuccess(0, s.openId, s.nick);
            }
        });
    }

    /** The signed-in account; empty fields before a login. */
    public static final class Session {
        public String nick = "";
        public String avatarUrl = "";
        public String openId = "";
        public String openSid = "";
        public String userid = "";
    }
}
