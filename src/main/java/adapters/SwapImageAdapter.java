package adapters;

import com.renlaza.videomaker.activity.SwapPhotoActivity;
import com.renlaza.videomaker.utils.MyApplication;

/** The swap screen's grid: the selected images in the video's order, numbered from 1. */
public class SwapImageAdapter extends PhotoItemAdapter {
    public final MyApplication application = MyApplication.instance;

    public SwapImageAdapter(SwapPhotoActivity activity) {
        super(() -> MyApplication.instance.imageList, position -> String.valueOf(position + 1), null);
    }
}
