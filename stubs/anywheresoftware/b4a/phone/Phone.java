// Stand-in for the BASIC-for-Android phone library's Phone, written for this project from its callers.
package anywheresoftware.b4a.phone;

public class Phone {
	public static class PhoneId {
	}
}
