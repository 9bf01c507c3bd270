/*
 * An activity whose onCreate only calls the base implementation and sets up no views of its own.
 */
package com.tools.shortcutswidget;

import android.app.Activity;
import android.os.Bundle;

public class ShortcutsWidgetConfigure extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
