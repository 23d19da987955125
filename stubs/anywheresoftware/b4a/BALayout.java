// Stand-in for the BASIC-for-Android runtime's BALayout (absolute-position layout), written for this project from its callers.
package anywheresoftware.b4a;

import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public static float deviceScale = 1;

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	public BALayout(android.content.Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			c.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}
}
