/*
 * Holds the resource ids ProgressHandler reads when it builds its loading dialog. A layout id of
 * zero or less means no dialog is shown, and a style of zero or less means the default
 * HttpLoadingDialogStyle is used.
 */
package app.http;

public final class LoadingConfig {

    // 进度框布局
    public int loadingLayoutId;

    // 自定义样式
    public int customerLoadingStyle;

    public final int getCustomerLoadingStyle() {
        return this.customerLoadingStyle;
    }

    public final void setCustomerLoadingStyle(int customerLoadingStyle) {
        this.customerLoadingStyle = customerLoadingStyle;
    }

    public final int getLoadingLayoutId() {
        return this.loadingLayoutId;
    }

    public final void setLoadingLayoutId(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
    }

    public final void setShowLoading(boolean showLoading) {
    }

    public final void setToastMessage(boolean toastMessage) {
    }
}
