// Stand-in for the ad SDK's ad request; a holds its extras.
package m3;

import android.os.Bundle;

public class e_2 {
    public final Bundle a = new Bundle();
}
