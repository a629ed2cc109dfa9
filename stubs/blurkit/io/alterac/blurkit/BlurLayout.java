// Stand-in for the BlurKit library's BlurLayout, which no registry serves: a plain layout that
// blurs nothing. splsh_secreen only declares a field of this type.
package io.alterac.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
