/*
 * Lifecycle observer whose annotated methods each receive one AndroidX lifecycle event from the
 * owner it is registered with. setLifecycleOwner gives the handler the owner it belongs to.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface LifecycleEventHandler extends LifecycleObserver {

	/**
	 * 设置LifecycleOwner
	 *
	 * @param lifecycleOwner {@link LifecycleOwner}
	 */
	void setLifecycleOwner(LifecycleOwner lifecycleOwner);

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	void onCreate(LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	void onStart(LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	void onResume(LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	void onPause(LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	void onStop(LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void onDestroy(LifecycleOwner owner);

	/**
	 * ON_ANY fires for every event, so this runs in addition to the specific handler above; logic
	 * placed in both would run twice.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_ANY)
	void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

}
