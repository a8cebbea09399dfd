// Stand-in for the mobile ads SDK's banner view: it fetches no ad; a loaded banner is a plain grey
// strip with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.b.b.a.a.c_2;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void a(c_2 request) {
        // Adds the strip synchronously, and adds another on each call; the real AdView loads
        // asynchronously.
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFFDDDDDD);
        addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
        Log.i("Ads", "banner loaded");
    }
}
