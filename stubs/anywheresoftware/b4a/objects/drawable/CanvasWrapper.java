// Stand-in for the BASIC-for-Android runtime's CanvasWrapper (drawing on a view's background), written for this project from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private View target;
	private Canvas canvas;

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String file) throws java.io.IOException {
			try (java.io.InputStream in = (java.io.InputStream) File.OpenInput(dir, file).getObject()) {
				bitmap = android.graphics.BitmapFactory.decodeStream(in);
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public static class RectWrapper {
		private android.graphics.Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new android.graphics.Rect(left, top, right, bottom);
		}

		public Object getObject() {
			return rect;
		}
	}

	public void Initialize(View v) {
		int w = v.getWidth() == 0 ? v.getLayoutParams().width : v.getWidth();
		int h = v.getWidth() == 0 ? v.getLayoutParams().height : v.getHeight();
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmp);
		Drawable old = v.getBackground();
		if (old != null) {
			old.setBounds(0, 0, w, h);
			old.draw(canvas);
		}
		v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), bmp));
		target = v;
	}

	public void DrawRect(android.graphics.Rect rect, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawRect(rect, p);
		// The view is invalidated after each rectangle, so a drawing shows at once; with the
		// library's Canvas the caller must call the target view's Invalidate before drawings
		// appear.
		target.invalidate();
	}

	public float MeasureStringWidth(String text, android.graphics.Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, textSize, android.content.res.Resources.getSystem().getDisplayMetrics()));
		return p.measureText(text);
	}
}
