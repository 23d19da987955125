// Stand-in for the BASIC-for-Android runtime's WebViewWrapper (a WebView), written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<android.webkit.WebView> {
	public void Initialize(BA ba, String eventName) {
		view = new android.webkit.WebView(ba.context);
		view.getSettings().setJavaScriptEnabled(true);
		view.setWebViewClient(new android.webkit.WebViewClient());
	}

	public void setZoomEnabled(boolean enabled) {
		view.getSettings().setSupportZoom(enabled);
		view.getSettings().setBuiltInZoomControls(enabled);
	}

	public void LoadUrl(String url) {
		view.loadUrl(url);
	}
}
