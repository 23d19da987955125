// Stand-in for the BASIC-for-Android phone library's PhoneEvents, written for this project from its callers.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BA ba;
	private BroadcastReceiver receiver;

	public void InitializeWithPhoneState(final BA ba, final String prefix, Phone.PhoneId id) {
		this.ba = ba;
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, prefix + "_phonestatechanged", intent.getStringExtra("state"), intent.getStringExtra("incoming_number"), iw);
			}
		};
		// Only the phone-state broadcast is registered; the library's PhoneEvents also raises
		// other events, such as battery and screen changes.
		IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
		if (Build.VERSION.SDK_INT >= 33)
			BA.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			BA.applicationContext.registerReceiver(receiver, filter);
	}

	public void StopListening() {
		BA.applicationContext.unregisterReceiver(receiver);
	}
}
