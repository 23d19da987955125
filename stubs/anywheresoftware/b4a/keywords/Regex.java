// Stand-in for the BASIC-for-Android runtime's Regex keyword, written for this project from its callers.
package anywheresoftware.b4a.keywords;

public class Regex {
	public String[] Split(String pattern, String text) {
		return text.split(pattern, -1);
	}
}
