package ads;

import android.graphics.drawable.ColorDrawable;

/** How a native-ad template is drawn; a null background leaves the template's own. */
public class AdTemplateStyle {
    public ColorDrawable background;
}
