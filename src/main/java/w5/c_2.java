package w5;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

/**
 * Shadow handling through the view's own elevation and translationZ rather than drawn padding.
 */
public final class c_2 extends FloatingActionButtonImpl {

    /**
     * Last animator installed by j; j only rebuilds while the view still holds this one, leaving
     * any other animator alone.
     */
    public StateListAnimator I;

    public c_2(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(final Rect rect) {
        // With the delegate flag set, super computes the padding; otherwise all four sides get the
        // same inset n.
        if (((FloatingActionButton.ShadowDelegateImpl) r).this$0.q) {
            super.f(rect);
        } else {
            int n = 0;
            // Pads the button up to a minimum size of 0 when the flag is set
            if (this.b && this.q.getSizeDimension() < 0) {
                // Half the shortfall goes on each side, so the button stays centred.
                n = (0 - this.q.getSizeDimension()) / 2;
            }
            rect.set(n, n, n, n);
        }
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
        throw null;
    }

    @Override
    public final void i(int[] array) {
        // Only API 21 sets elevation by hand: pressed uses f, focused or hovered uses e, else 0;
        // disabled zeroes both.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.q.isEnabled()) {
                this.q.setElevation(this.d);
                if (this.q.isPressed()) {
                    this.q.setTranslationZ(this.f);
                } else if (this.q.isFocused() || this.q.isHovered()) {
                    this.q.setTranslationZ(this.e);
                } else {
                    this.q.setTranslationZ(0.0f);
                }
            } else {
                this.q.setElevation(0.0f);
                this.q.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void j(final float n, final float n2, final float n3) {
        // API 21 builds no StateListAnimator and only refreshes the drawable state; i applies the
        // values there.
        if (Build.VERSION.SDK_INT == 21) {
            this.q.refreshDrawableState();
        } else {
            if (this.q.getStateListAnimator() == this.I) {
                final StateListAnimator stateListAnimator = new StateListAnimator();
                // Every state keeps base elevation n; C lifts by n3, while D, E and F lift by n2.
                stateListAnimator.addState(FloatingActionButtonImpl.C, this.o(n, n3));
                stateListAnimator.addState(FloatingActionButtonImpl.D, this.o(n, n2));
                stateListAnimator.addState(FloatingActionButtonImpl.E, this.o(n, n2));
                stateListAnimator.addState(FloatingActionButtonImpl.F, this.o(n, n2));
                final AnimatorSet set = new AnimatorSet();
                final ArrayList list = new ArrayList();
                // Elevation jumps at once (0 ms); translationZ then eases to 0 over 100 ms.
                list.add(ObjectAnimator.ofFloat((Object) this.q, "elevation", new float[] { n }).setDuration(0L));
                // On API 22 to 24 a 100 ms hold at the current translationZ runs first;
                // playSequentially keeps this order.
                if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                    list.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { this.q.getTranslationZ() }).setDuration(100L));
                }
                list.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { 0.0f }).setDuration(100L));
                set.playSequentially((Animator[])list.toArray(new Animator[0]));
                set.setInterpolator(FloatingActionButtonImpl.x);
                stateListAnimator.addState(FloatingActionButtonImpl.G, set);
                // H zeroes both elevation and translationZ.
                stateListAnimator.addState(FloatingActionButtonImpl.H, this.o(0.0f, 0.0f));
                this.I = stateListAnimator;
                this.q.setStateListAnimator((StateListAnimator)this.I);
            }
        }
        if (this.p()) {
            n();
            throw null;
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    /**
     * Same condition as the padding branch in f: the delegate flag, or b with the size below the
     * minimum.
     */
    public final boolean p() {
        return ((FloatingActionButton.ShadowDelegateImpl)r).this$0.q || (this.b && this.q.getSizeDimension() < 0);
    }

    /**
     * Elevation is set instantly while translationZ animates over 100 ms; both start together.
     */
    public final AnimatorSet o(final float n, final float n2) {
        final AnimatorSet set = new AnimatorSet();
        set.play((Animator)ObjectAnimator.ofFloat((Object) this.q, "elevation", new float[] { n }).setDuration(0L)).with((Animator)ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { n2 }).setDuration(100L));
        set.setInterpolator(FloatingActionButtonImpl.x);
        return set;
    }
}
