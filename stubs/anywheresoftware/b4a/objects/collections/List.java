// Stand-in for the BASIC-for-Android runtime's List, written for this project from its callers.
package anywheresoftware.b4a.objects.collections;

public class List {
	private java.util.ArrayList<Object> list;

	public void Initialize() {
		list = new java.util.ArrayList<>();
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public int getSize() {
		return list.size();
	}
}
