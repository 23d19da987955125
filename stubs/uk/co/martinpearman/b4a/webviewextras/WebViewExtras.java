// Stand-in for the WebViewExtras library (fling, content height, zoom scale), written for this project from its callers.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.WebView;

public class WebViewExtras {
	public void flingScroll(WebView wv, int vx, int vy) {
		wv.flingScroll(vx, vy);
	}

	public int GetContentHeight(WebView wv) {
		return wv.getContentHeight();
	}

	@SuppressWarnings("deprecation")
	public float GetScale(WebView wv) {
		return wv.getScale();
	}
}
