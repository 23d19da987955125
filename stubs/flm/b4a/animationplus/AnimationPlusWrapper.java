// Stand-in for the AnimationPlus library (view animations), written for this project from its callers.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
	private Animation anim;

	public void InitializeAlpha(BA ba, String prefix, float from, float to) {
		anim = new AlphaAnimation(from, to);
	}

	public void setDuration(long ms) {
		anim.setDuration(ms);
	}

	public void setPersistAfter(boolean persist) {
		anim.setFillAfter(persist);
	}

	public void setStartOffset(long ms) {
		anim.setStartOffset(ms);
	}

	public void Start(View v) {
		v.startAnimation(anim);
	}
}
