// Stand-in for the Alibaba trade SDK: only the members this app calls. Not the vendor's code.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
