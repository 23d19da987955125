// Stand-in for the RichString library (styled text), written for this project from its callers.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class RichStringBuilder {
	public static class RichString {
		private SpannableString text;

		// new SpannableString(null) throws: article's restore path relies on that
		public void Initialize(CharSequence cs) {
			text = new SpannableString(cs);
		}

		public void RelativeSize(float proportion, int start, int end) {
			text.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		public int getLength() {
			return text.length();
		}

		public Object getObject() {
			return text;
		}
	}
}
