// Stand-in for the Reflection library (calls on a target object by name), written for this project from its callers.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivity(BA ba) {
		return ba.sharedProcessBA.activityBA.get().activity;
	}

	public Object GetStaticField(String cls, String field) throws Exception {
		return Class.forName(cls).getField(field).get(null);
	}

	/**
	 * Only int and enum arguments are converted in this stub; the Reflection library also takes
	 * other primitive type names and String arguments.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class c = type(type);
		return RunMethod4(method, new Object[] {c == int.class ? Integer.valueOf(arg) : Enum.valueOf(c, arg)}, new String[] {type});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] cs = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			cs[i] = type(types[i]);
		return Target.getClass().getMethod(method, cs).invoke(Target, args);
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		return name.equals("java.lang.int") ? int.class : Class.forName(name);
	}
}
