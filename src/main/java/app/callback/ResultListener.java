package app.callback;

import app.model.UserInfo2;

public interface ResultListener {

   class ResultListenerAdapter implements ResultListener {
      public void onLoading(String message) {
      }
      public void onError(String msg) {
      }
      public void onSuccess(String msg) {
      }
      public void onUserInfo(UserInfo2 taobaoUserInfo) {
      }
      public void reset(){};
      public void clear(){};
   }
    void onLoading(String message);

    void onError(String msg);

    void onSuccess(String msg);

    void onUserInfo(UserInfo2 taobaoUserInfo);
}
