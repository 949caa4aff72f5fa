/*
 * Callback for a loading, error and success flow that can also deliver a TaobaoUserInfo. The
 * nested adapter gives every method an empty body, so a subclass overrides only what it needs.
 */
package app.callback;

import app.model.TaobaoUserInfo;

public interface ResultListener {

   /**
    * reset and clear are extra no-op hooks that exist only on the adapter, not on the interface.
    */
   class ResultListenerAdapter implements ResultListener {
      public void onLoading(String message) {
      }
      public void onError(String msg) {
      }
      public void onSuccess(String msg) {
      }
      public void onUserInfo(TaobaoUserInfo taobaoUserInfo) {
      }
      public void reset(){};
      public void clear(){};
   }
    void onLoading(String message);

    void onError(String msg);

    void onSuccess(String msg);

    void onUserInfo(TaobaoUserInfo taobaoUserInfo);
}
