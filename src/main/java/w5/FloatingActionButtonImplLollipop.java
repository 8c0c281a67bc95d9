/*
 * Sets a floating action button's shadow through the view's elevation and translationZ. On API 21
 * exactly, i assigns them directly from the enabled, pressed, focused and hovered states, and j
 * only refreshes drawable state. On later levels j builds a StateListAnimator with one animator
 * set per state and installs it. installedAnimator links successive j calls, and f and
 * shouldAddPadding test the same two conditions for padding.
 */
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

public final class FloatingActionButtonImplLollipop extends FloatingActionButtonImpl {

    /**
     * The animator j last put on the view; j rebuilds only while the view still holds this exact
     * instance, so an animator set elsewhere is left alone. It starts null, which matches a view
     * with no animator.
     */
    public StateListAnimator installedAnimator;

    public FloatingActionButtonImplLollipop(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(final Rect rect) {
        // With the delegate flag set, super computes the padding; otherwise all four sides get the
        // same inset.
        if (r.this$0.q) {
            super.f(rect);
        } else {
            int inset = 0;
            // Pads the button up to a minimum size of 0 when the flag is set
            if (this.b && this.q.getSizeDimension() < 0) {
                // Integer halving: a size of -10 gives an inset of 5 on every side, and -9 gives
                // 4.
                inset = (0 - this.q.getSizeDimension()) / 2;
            }
            rect.set(inset, inset, inset, inset);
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

    /**
     * Runs only on API 21; other levels leave state handling to the animator j installs. Pressed
     * wins over focused or hovered, and a disabled view drops both values to 0 whatever its other
     * states.
     */
    @Override
    public final void i(int[] array) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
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

    /**
     * The three arguments feed the per-state animators; on API 21 they go unused here, and only
     * the view's drawable state is refreshed.
     */
    @Override
    public final void j(final float elevation, final float hoveredFocusedTranslationZ,
                        final float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            this.q.refreshDrawableState();
        } else {
            if (this.q.getStateListAnimator() == this.installedAnimator) {
                // StateListAnimator applies the first spec that matches the view's state, so the
                // addState order sets priority: C, then D, E and F, then G and H.
                final StateListAnimator stateListAnimator = new StateListAnimator();
                // Every state keeps the base elevation; C lifts by the pressed translationZ, while
                // D, E and F lift by the hovered or focused one.
                stateListAnimator.addState(FloatingActionButtonImpl.C, this.createElevationAnimator(elevation, pressedTranslationZ));
                stateListAnimator.addState(FloatingActionButtonImpl.D, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                stateListAnimator.addState(FloatingActionButtonImpl.E, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                stateListAnimator.addState(FloatingActionButtonImpl.F, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
                // State G plays its steps in sequence: elevation set at once, then on API 22 to 24
                // translationZ held at its current value for 100 ms, then 100 ms down to 0, so 200
                // ms there and 100 ms on other levels.
                final AnimatorSet set = new AnimatorSet();
                final ArrayList<Animator> list = new ArrayList<>();
                list.add(ObjectAnimator.ofFloat(this.q, "elevation", new float[] { elevation }).setDuration(0L));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    list.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { this.q.getTranslationZ() }).setDuration(100L));
                }
                list.add(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { 0.0f }).setDuration(100L));
                set.playSequentially(list.toArray(new Animator[0]));
                set.setInterpolator(FloatingActionButtonImpl.x);
                stateListAnimator.addState(FloatingActionButtonImpl.G, set);
                // State H drops both elevation and translationZ to 0.
                stateListAnimator.addState(FloatingActionButtonImpl.H, this.createElevationAnimator(0.0f, 0.0f));
                // Stored before installing so the identity check on the next call sees this
                // instance.
                this.installedAnimator = stateListAnimator;
                this.q.setStateListAnimator(this.installedAnimator);
            }
        }
        if (this.shouldAddPadding()) {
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
     * True under the same two conditions f tests: the r.this$0.q flag, or b set with a negative
     * size dimension.
     */
    public final boolean shouldAddPadding() {
        return r.this$0.q || (this.b && this.q.getSizeDimension() < 0);
    }

    /**
     * play().with() starts both together: elevation jumps at once while translationZ moves over
     * 100 ms, both with the shared interpolator x; createElevationAnimator(0, 0) gives state H.
     */
    public final AnimatorSet createElevationAnimator(final float elevation, final float translationZ) {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.q, "elevation", new float[] { elevation }).setDuration(0L)).with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[] { translationZ }).setDuration(100L));
        set.setInterpolator(FloatingActionButtonImpl.x);
        return set;
    }
}
