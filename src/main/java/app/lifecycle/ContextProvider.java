/*
 * Lets implementers hand an Android Context to code that holds only this interface.
 */
package app.lifecycle;

import android.content.Context;

/**
 * 有Android Context的应该实现该接口
 */
public interface ContextProvider {

	Context getContext();
}
