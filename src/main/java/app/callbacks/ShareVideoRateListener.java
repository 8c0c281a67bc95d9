/*
 * Reacts to a finished task in one of two ways. When task.e() is true, its result goes with the
 * activity to reviewManager.c and the returned request gets listeners and is run. Otherwise a
 * rate-app dialog with three buttons is built and shown.
 */
package app.callbacks;

import androidx.appcompat.app.AlertController;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.ShareVideoActivity;

import u4.ga;
import u4.s01;

public final class ShareVideoRateListener implements s6.a_2 {
    public final ShareVideoActivity activity;

    public ShareVideoRateListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(s6.o_2 task) {
        if (task.e()) {
            // The result is cast to q6.a_2 without a check, so any other type throws
            // ClassCastException here.
            q6.a_2 item = (q6.a_2) task.d();
            s6.o_2 request = activity.reviewManager.c(activity, item);
            request.b(new s01());
            ga onCompleteListener = new ga();
            request.b.a(new s6.h_2<>(s6.e_2.a, onCompleteListener));
            request.c();
        } else {
            // Each button text is set just before its listener; only RateAppClickListener acts, as
            // the two ShareVideoDialogClickListener instances and the dismiss listener have empty
            // bodies.
            s5.b_2 builder = new s5.b_2(this.activity);
            AlertController.AlertParams p = builder.a;
            p.d = p.a.getText(R.string.rate_app_title);
            p.f = p.a.getText(R.string.rate_app_message);
            RateAppClickListener rateAppClickListener = new RateAppClickListener(this.activity);
            p.g = p.a.getText(R.string.rate_btn_pos);
            p.h = rateAppClickListener;
            ShareVideoDialogClickListener negativeListener = new ShareVideoDialogClickListener();
            p.i = p.a.getText(R.string.rate_btn_neg);
            p.j = negativeListener;
            ShareVideoDialogClickListener neutralListener = new ShareVideoDialogClickListener();
            p.k = p.a.getText(R.string.rate_btn_nut);
            p.l = neutralListener;
            ShareVideoDismissListener shareDismissListener = new ShareVideoDismissListener();
            p.m = shareDismissListener;
            builder.a().show();
        }
    }
}
