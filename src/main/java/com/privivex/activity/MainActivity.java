/*
 * Declares an Activity subclass that adds nothing to Activity.
 */
package com.privivex.activity;

import android.app.Activity;

public class MainActivity extends Activity {
}
