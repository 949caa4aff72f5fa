// Stand-in for the Alibaba trade SDK: only the members this app calls. Not the vendor's code.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
