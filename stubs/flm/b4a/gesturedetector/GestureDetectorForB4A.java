// Stand-in for the GestureDetector library (fling and scroll events of a view), written for this project from its callers.
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {
	private GestureDetector detector;

	public void SetOnGestureListener(final BA ba, Object view, final String prefix) {
		View v = (View) view;
		detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				ba.raiseEvent(GestureDetectorForB4A.this, prefix + "_onfling", vx, vy, e1, e2);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				ba.raiseEvent(GestureDetectorForB4A.this, prefix + "_onscroll", dx, dy, e1, e2);
				return true;
			}
		});
		// drags and flings are the app's; the view handles the other touches (taps) itself, and keeps
		// the gesture even when it handles no touches (a panel)
		v.setOnTouchListener((t, e) -> {
			if (!detector.onTouchEvent(e))
				t.onTouchEvent(e);
			return true;
		});
	}

	public void EnableLongPress(boolean enabled) {
		detector.setIsLongpressEnabled(enabled);
	}

	public float getX(MotionEvent e, int pointer) {
		return e.getX(pointer);
	}

	public float getY(MotionEvent e, int pointer) {
		return e.getY(pointer);
	}
}
