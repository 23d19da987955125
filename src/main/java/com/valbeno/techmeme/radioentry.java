/*
 * A screen with no layout: each creation builds a fresh BA, raises activity_create so
 * _activity_create stops the radioplay service, and calls finish at once, so nothing stays on
 * screen.
 */
package com.valbeno.techmeme;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class radioentry extends Activity {
	public static BA processBA;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processBA = new BA(this, null, null, "com.valbeno.techmeme", "com.valbeno.techmeme.radioentry");
		processBA.loadHtSubs(this.getClass());
		// True is passed as the first-run flag on every creation.
		processBA.raiseEvent2(null, true, "activity_create", false, true);
		finish();
	}
	public static Class<?> getObject() {
		return radioentry.class;
	}
// the radio notification and the radio widget open this screen to stop the radio
public static String  _activity_create(boolean _firstrun) throws Exception{
Common.StopService(processBA,(Object)(radioplay.getObject()));
return "";
}
}
