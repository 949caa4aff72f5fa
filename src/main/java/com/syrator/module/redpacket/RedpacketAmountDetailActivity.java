/*
 * Shows the full red-packet amount log. onCreate styles the title bar and sets up a vertical
 * RecyclerView with an empty RedPacketLogAdapter. It then requests the amount detail from the API
 * service, passing the request through scheduler and response transformers and tying it to the
 * activity's lifecycle. The result goes to a RedpacketAmountDetailCallback that holds this
 * activity. The static accessors give code outside the class the adapter and the grouping step,
 * which flattens a map of grouped logs into the row list the adapter shows.
 */
package com.syrator.module.redpacket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiClient;
import app.http.ResponseTransformer;
import app.http.SchedulerTransformer;
import app.redpacket.RedpacketAmountDetailCallback;
import app.redpacket.adapter.RedPacketLogAdapter;
import app.playcenter.network.ApiService;

import com.uber.autodispose.FlowableSubscribeProxy;

import com.google.gson.internal.LinkedTreeMap;
import com.syrator.R;
import com.syrator.base.BaseActivity;
import com.syrator.model.RedpacketLog;
import com.syrator.model.RedpacketLogBean;
import com.syrator.widget.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class RedpacketAmountDetailActivity extends BaseActivity {
   /**
    * Set in onCreate before the request is subscribed, so it is null only before onCreate runs.
    */
   public RedPacketLogAdapter mAdapter;
   public HashMap viewCache;

   /**
    * Static accessor for code outside the class that holds an instance of this activity.
    */
   public static final RedPacketLogAdapter getAdapter(RedpacketAmountDetailActivity activity) {
      return activity.mAdapter;
   }

   public static final ArrayList buildLogListOf(RedpacketAmountDetailActivity activity, LinkedTreeMap map) {
      return activity.buildLogList(map);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_redpacket_amount_detail);
      ((Titlebar)this.findCachedViewById(R.id.titleBar)).setTitleColor(Color.parseColor("#FF222222"));
      ((Titlebar)this.findCachedViewById(R.id.titleBar)).setTitle("明细总记录");
      ((Titlebar)this.findCachedViewById(R.id.titleBar)).showBackButton();
      RecyclerView recycleView = (RecyclerView)this.findCachedViewById(R.id.recycleView);
      // false keeps the normal top-to-bottom order.
      recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      this.mAdapter = new RedPacketLogAdapter(new ArrayList<>());
      recycleView.setAdapter(mAdapter);
      // Nothing is fetched until subscribe below; as(autoDisposeOnDestroy()) binds the
      // subscription to this activity so it is disposed when the activity is destroyed.
      FlowableSubscribeProxy request = (FlowableSubscribeProxy)ApiClient.INSTANCE.getService(ApiService.class).getRedpacketAmountDetail().compose(SchedulerTransformer.INSTANCE).compose(ResponseTransformer.INSTANCE).as(this.autoDisposeOnDestroy());
      RedpacketAmountDetailCallback callback = new RedpacketAmountDetailCallback(this, this, true, true);
      request.subscribe(callback);
   }

   // Flattens the grouped logs: a header row (type 0) per key, followed by its log rows (type 1)
   public final ArrayList<RedpacketLogBean> buildLogList(LinkedTreeMap<String, ArrayList<RedpacketLog>> map) {
      ArrayList<RedpacketLogBean> logs = new ArrayList<>();
      // LinkedTreeMap keeps insertion order, so groups come out in the order the map received its
      // keys.
      Set<String> keys = map.keySet();
      Iterator<String> iterator = keys.iterator();

      while(iterator.hasNext()) {
         String key = iterator.next();
         ArrayList<RedpacketLog> groupLogs = map.get(key);
         // The header row is added even when the group's list is null or empty, so such a key
         // shows as a header with no rows under it.
         logs.add(new RedpacketLogBean(0, key, false, null));
         if(groupLogs != null) {
            // Example: {"A": [x, y], "B": null} gives header A, row x (last=false), row y
            // (last=true), header B.
            int count = groupLogs.size();

            for(int i = 0; i < count; ++i) {
               // The third argument is true only for the final row of each group, marking where
               // the group ends.
               logs.add(new RedpacketLogBean(1, null, i == count - 1, groupLogs.get(i)));
            }
         }
      }

      return logs;
   }

   // Caches findViewById results by view id
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
