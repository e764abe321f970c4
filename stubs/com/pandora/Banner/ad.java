// Stand-in for the Pandora ad SDK's banner view, which no registry serves: an empty view, as no ad can be had.
package com.pandora.Banner;

import android.content.Context;
import android.view.View;

public class ad extends View {
    public ad(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // no ad is loaded, so the banner takes no room
        setMeasuredDimension(0, 0);
    }
}
