// Stand-in for the WebView extension library (scroll position and load progress), written for this project from its callers.
package thalmy.webviewxtended;

import android.webkit.WebView;

public class xtender {
	public int getScrollY(WebView wv) {
		return wv.getScrollY();
	}

	public void scrollTo(WebView wv, int x, int y) {
		wv.scrollTo(x, y);
	}

	public int getProgress(WebView wv) {
		return wv.getProgress();
	}
}
