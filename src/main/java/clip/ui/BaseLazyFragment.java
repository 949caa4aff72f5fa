/*
 * Base fragment that defers loadData until its view exists and it is visible to the user.
 * onCreateView inflates the subclass's layout and sets viewCreated. setUserVisibleHint,
 * onActivityCreated and onHiddenChanged update visibleToUser. loadDataIfReady checks both flags
 * and records dataLoaded, and both callers of loadDataIfReady skip it once dataLoaded is true.
 * Subclasses supply getLayoutId, initViews and loadData.
 */
package clip.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public abstract class BaseLazyFragment extends Fragment {
    public Activity activity;
    public boolean viewCreated;
    /**
     * Raw map emptied in onDestroyView; a null map is skipped.
     */
    public HashMap viewCache;
    public boolean dataLoaded;
    public boolean visibleToUser;
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView, Bundle savedInstanceState);

    // Loads data once the view exists and the fragment is visible
    public void loadDataIfReady() {
        if (this.viewCreated && this.visibleToUser) {
            this.loadData();
            // Set only after loadData returns, so if loadData throws, a later visible hint tries
            // the load again.
            this.dataLoaded = true;
        }
    }

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a visible hint that arrived before the view existed, and a fragment added by a
        // transaction, which gets no hint at all and counts as visible unless added hidden.
        if (this.getUserVisibleHint() && !this.dataLoaded) {
            this.visibleToUser = !this.isHidden();
            this.loadDataIfReady();
        }
    }

    public final Activity getMActivity() {
        return this.activity;
    }

    public final View getMRootView() {
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public final void setMActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setMRootView(View view) {
        this.rootView = view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !this.dataLoaded) {
            this.visibleToUser = true;
            this.loadDataIfReady();
        } else {
            // A true hint that arrives after data has loaded also ends here, so visibleToUser
            // reads false then; the flag only gates loadDataIfReady.
            this.visibleToUser = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = this.getLayoutId();
        // A layout id of zero or below counts as unset and throws, with a message saying the
        // layout must be set.
        if (layoutId > 0) {
            this.rootView = inflater.inflate(layoutId, container, false);
            // Set before initViews, so a subclass that calls loadDataIfReady from initViews
            // already passes the view check.
            this.viewCreated = true;
            this.initViews(this.rootView, savedInstanceState);
            return this.rootView;
        }
        throw new RuntimeException("必须设置layout");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only records visibility; showing the fragment again does not start a load by itself.
        this.visibleToUser = !hidden;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
