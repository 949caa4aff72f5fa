package app.callback;

/**
 * Callback of the app's dialogs. ActivityCallback answers every event with nothing; subclasses
 * override the ones they need.
 */
public interface TaskHolder {
    void onConfirm();

    void onCancel();

    void onDismiss();

    void onShow();

    void onAgree();

    void onDisagree();

    void onCountdownEnd();

    void onClose();

    class ActivityCallback implements TaskHolder {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onShow() {
        }

        /**
         * Agreeing goes on the way a finished countdown does.
         */
        @Override
        public void onAgree() {
            onCountdownEnd();
        }

        /**
         * Disagreeing closes.
         */
        @Override
        public void onDisagree() {
            onClose();
        }

        @Override
        public void onCountdownEnd() {
        }

        @Override
        public void onClose() {
        }
    }
}
