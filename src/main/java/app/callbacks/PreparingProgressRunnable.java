/*
 * Carries a preparation progress value, and when run sets the ProgressActivity's text and bar to
 * the same scaled number.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.ProgressActivity;

/** Maps preparation progress onto the first quarter of the progress bar. */
public final class PreparingProgressRunnable implements Runnable {
  public final ProgressActivity activity;

  public final int progress;

  public PreparingProgressRunnable(ProgressActivity activity, int progress) {
    this.activity = activity;
    this.progress = progress;
  }

  @Override
  public final void run() {
    // Maps 0..100 onto 0..25 with truncation: progress 50 gives 12.5, shown as 12. This range ends
    // where the creation range begins at 25.
    int percentage = (int) (progress * 25F / 100);
    activity.progressText.setText(String.format("Preparing Video %02d%%", percentage));
    activity.progressBar.setProgress(percentage);
  }
}
