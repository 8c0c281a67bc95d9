/*
 * Checks the shadow behaviour of the FloatingActionButton stub as driven by
 * w5.FloatingActionButtonImplLollipop. It expects zero padding, a 6dp elevation while enabled, and
 * a translationZ of 6dp when pressed, 2dp when hovered or focused and 0 at rest. Disabling the
 * button drops both values to 0.
 */
package w5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FabShadowTest {
    @Test
    public void fabLiftsWhenPressedFocusedOrHoveredAndDropsWhenDisabled() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FloatingActionButton fab = new FloatingActionButton(activity);
        activity.setContentView(fab);
        // Density turns dp into the pixel values that getElevation and getTranslationZ return; for
        // example, at a density of 2, pressed gives 12.
        float dp = activity.getResources().getDisplayMetrics().density;
        assertArrayEquals(new int[4], new int[] {fab.getPaddingLeft(), fab.getPaddingTop(),
                fab.getPaddingRight(), fab.getPaddingBottom()});
        assertLift(fab, 6 * dp, 0);
        fab.setPressed(true);
        assertLift(fab, 6 * dp, 6 * dp);
        fab.setPressed(false);
        fab.setHovered(true);
        assertLift(fab, 6 * dp, 2 * dp);
        fab.setHovered(false);
        fab.setFocusable(true);
        // If focus were refused, the focused check below would only repeat the resting case.
        assertTrue(fab.requestFocus());
        assertLift(fab, 6 * dp, 2 * dp);
        fab.setEnabled(false);
        assertLift(fab, 0, 0);
    }

    private static void assertLift(FloatingActionButton fab, float elevation, float translationZ) {
        fab.jumpDrawablesToCurrentState();
        // The 0.01 tolerance allows for float rounding in the dp products.
        assertEquals(elevation, fab.getElevation(), 0.01f);
        assertEquals(translationZ, fab.getTranslationZ(), 0.01f);
    }
}
