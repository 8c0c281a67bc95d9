// Stand-in for Material's FloatingActionButtonImpl: the button's shadow implementation base (elevations, state sets, padding).
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.PathInterpolator;

public abstract class FloatingActionButtonImpl {
    /** Fast-out-linear-in, for elevation changes. */
    protected static final TimeInterpolator x = new PathInterpolator(0.4f, 0f, 1f, 1f);
    protected static final int[] C = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    protected static final int[] D = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    protected static final int[] E = {android.R.attr.state_focused, android.R.attr.state_enabled};
    protected static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    protected static final int[] G = {android.R.attr.state_enabled};
    protected static final int[] H = new int[0];

    protected final FloatingActionButton q;
    protected final FloatingActionButton.ShadowDelegateImpl r;
    /** Ensure minimum touch target size. */
    protected boolean b;
    /** Elevation, hovered/focused translationZ, pressed translationZ. */
    protected float d;
    protected float e;
    protected float f;

    public FloatingActionButtonImpl(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        this.q = view;
        this.r = shadowViewDelegate;
    }

    /** Current elevation. */
    public abstract float e();

    /** Shadow padding for compat padding: room for the highest elevation on every side. */
    public void f(Rect rect) {
        int n = (int) Math.ceil(e() + f);
        rect.set(n, n, n, n);
    }

    /** Jump to the current drawable state. */
    public abstract void g();

    /** Compat padding changed. */
    public abstract void h();

    /** Drawable state changed. */
    public abstract void i(int[] state);

    /** Elevations changed. */
    public abstract void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    /** Attached to a window. */
    public abstract void l();

    /** Detached from its window. */
    public abstract void m();

    /** Sets the elevations. */
    final void k(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        d = elevation;
        e = hoveredFocusedTranslationZ;
        f = pressedTranslationZ;
        j(elevation, hoveredFocusedTranslationZ, pressedTranslationZ);
    }

    /** Applies the padding f gives to the button. */
    public final void n() {
        Rect rect = new Rect();
        f(rect);
        r.a(rect);
    }
}
