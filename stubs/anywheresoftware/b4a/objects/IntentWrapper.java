// Stand-in for the BASIC-for-Android runtime's IntentWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;
	private Intent intent;

	public void Initialize(String action, String uri) {
		intent = new Intent(action, uri.length() == 0 ? null : android.net.Uri.parse(uri));
	}

	public void SetType(String type) {
		intent.setDataAndType(intent.getData(), type);
	}

	public void PutExtra(String name, String value) {
		intent.putExtra(name, value);
	}

	public void WrapAsIntentChooser(String title) {
		intent = Intent.createChooser(intent, title);
	}

	public Intent getObject() {
		return intent;
	}

	public void setObject(Intent intent) {
		this.intent = intent;
	}
}
