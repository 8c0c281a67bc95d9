// Stand-in for AppCompat's activity base class; the platform Activity does its work here.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {}
