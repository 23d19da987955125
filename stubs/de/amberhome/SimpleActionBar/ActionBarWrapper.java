// Stand-in for the SimpleActionBar library (a title bar with action buttons), written for this project from its callers.
package de.amberhome.SimpleActionBar;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Builds a horizontal bar whose title takes the leftover width, with icon actions of actionWidth
 * each (home first); clicking one raises prefix_itemclicked with its id.
 */
public class ActionBarWrapper extends ViewWrapper<LinearLayout> {
	private BA ba;
	private String prefix;
	private TextView title;
	private int actionWidth;

	public void Initialize(BA ba, String prefix) {
		this.ba = ba;
		this.prefix = prefix;
		view = new LinearLayout(ba.context);
		title = new TextView(ba.context);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(8, 0, 8, 0);
		view.addView(title, new LinearLayout.LayoutParams(0, -1, 1));
	}

	public void setActionWidth(int width) {
		actionWidth = width;
	}

	public void AddHomeAction(int id, Drawable icon) {
		view.addView(action(id, icon), 0, new LinearLayout.LayoutParams(actionWidth, -1));
	}

	public void AddAction2(int id, Drawable icon, CharSequence description) {
		View v = action(id, icon);
		v.setContentDescription(description);
		view.addView(v, new LinearLayout.LayoutParams(actionWidth, -1));
	}

	private View action(final int id, Drawable icon) {
		ImageView v = new ImageView(ba.context);
		v.setImageDrawable(icon);
		v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		v.setOnClickListener(x -> ba.raiseEvent(this, prefix + "_itemclicked", id));
		return v;
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	public void setBackground(Drawable d) {
		view.setBackground(d);
	}
}
