// Stand-in for AndroidX DefaultItemAnimator; the stand-in RecyclerView doesn't animate.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {}
