/*
 * Carries a creation progress value, and when run writes the scaled percentage to both the
 * ProgressActivity's text and bar.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.ProgressActivity;

/** Maps creation progress onto the last three quarters of the progress bar. */
public final class CreatingProgressRunnable implements Runnable {
  public final ProgressActivity activity;

  public final int progress;

  public CreatingProgressRunnable(ProgressActivity activity, int progress) {
    this.activity = activity;
    this.progress = progress;
  }

  @Override
  public final void run() {
    // Maps 0..100 onto 25..100 with truncation: progress 50 gives 50*75/100 = 37.5, cast to 37,
    // plus 25 = 62.
    int percentage = (int) (progress * 75F / 100) + 25;
    activity.progressText.setText(String.format("Creating Video %02d%%", percentage));
    activity.progressBar.setProgress(percentage);
  }
}
