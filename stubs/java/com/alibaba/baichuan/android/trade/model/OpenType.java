// Stand-in for the Alibaba trade SDK: only the members this app calls. Not the vendor's code.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
