/*
 * Settings row that inflates the settings_item layout into itself and keeps its name label,
 * right-hand container and right-hand text as fields. Callers set the name and then one of three
 * things: the unbound label, a data value shown in dark text, or a custom view placed in the right
 * container. The shorter constructors route through the mask constructor to fill in default
 * arguments.
 */
package com.syrator.module.settings.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrator.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsItemView extends RelativeLayout {
   public TextView nameView;
   public RelativeLayout rightContainer;
   public TextView rightView;


   public final void setUnboundText() {
      // Changes only the text; the color stays whatever the layout or an earlier setRightData call
      // left.
      this.rightView.setText("未绑定 >");
   }

   public final void setName(String name) {
      this.nameView.setText(name);
   }

   public final void setRightCustomerView(View view) {
      // Clears anything the container held before, so only the given view remains.
      this.rightContainer.removeAllViews();
      this.rightContainer.addView(view);
   }

   public final void setRightData(String text) {
      this.rightView.setText(text);
      this.rightView.setTextColor(Color.parseColor("#FF222222"));
   }

   // Default-argument constructor: bit 2 drops the attribute set, bit 4 resets the style attribute
   public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      // Attaching to this makes the layout's views children of the row, so the findViewById calls
      // below resolve them.
      LayoutInflater.from(context).inflate(R.layout.settings_item, this, true);
      View found = this.findViewById(R.id.tvName);
      this.nameView = (TextView) found;
      found = this.findViewById(R.id.rlRightContainer);
      this.rightContainer = (RelativeLayout) found;
      found = this.findViewById(R.id.tvRightView);
      this.rightView = (TextView) found;
   }

   public SettingsItemView(Context context) {
      // Mask 6 is 2|4, so attrs becomes null and defStyleAttr becomes 0.
      this(context, null, 0, 6, null);
   }

   public SettingsItemView(Context context, AttributeSet attrs) {
      // Mask 4 keeps the given attrs and forces defStyleAttr to 0.
      this(context, attrs, 0, 4, null);
   }
}
