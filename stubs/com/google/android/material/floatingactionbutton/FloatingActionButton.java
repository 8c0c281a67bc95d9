// Stand-in for Material's FloatingActionButton: an image button whose shadow implementation (w5.FloatingActionButtonImplLollipop) it creates and drives.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Compat padding: the shadow drawn inside padding. Off by default. */
    public boolean q;
    private final FloatingActionButtonImpl a;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new w5.FloatingActionButtonImplLollipop(this, new ShadowDelegateImpl(this));
        // Material's defaults: 6dp elevation, lifted 2dp when hovered or focused, 6dp when pressed.
        float dp = getResources().getDisplayMetrics().density;
        a.k(6 * dp, 2 * dp, 6 * dp);
        a.n();
    }

    /** The button's size: Material's normal 56dp. */
    public int getSizeDimension() {
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (a != null) {
            a.i(getDrawableState());
        }
    }

    /** Passes the implementation's shadow padding to the button. */
    public static final class ShadowDelegateImpl {
        public final FloatingActionButton this$0;

        ShadowDelegateImpl(FloatingActionButton button) {
            this.this$0 = button;
        }

        void a(Rect padding) {
            this$0.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }
}
