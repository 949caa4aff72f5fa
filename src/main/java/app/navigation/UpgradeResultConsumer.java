/*
 * Consumes a Boolean grant result: true starts the upgrade download through startDownload, and
 * false finishes the upgrade activity.
 */
package app.navigation;

import com.syrator.module.UpgradeActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeResultConsumer<T> implements Consumer {
    public final UpgradeActivity activity;

    public UpgradeResultConsumer(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        Boolean granted = (Boolean) value;
        // A null value fails this check, so the unboxing in the if below never meets null.
        Intrinsics.checkExpressionValueIsNotNull(granted, "it");
        if (granted) {
            activity.startDownload();
        } else {
            activity.finish();
        }
    }
}
