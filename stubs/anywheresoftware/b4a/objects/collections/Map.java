// Stand-in for the BASIC-for-Android runtime's Map, written for this project from its callers.
package anywheresoftware.b4a.objects.collections;

public class Map {
	private java.util.LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new java.util.LinkedHashMap<>();
	}

	public Object Put(Object key, Object value) {
		return map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public boolean ContainsKey(Object key) {
		return map.containsKey(key);
	}

	public java.util.Map<Object, Object> getObject() {
		return map;
	}
}
