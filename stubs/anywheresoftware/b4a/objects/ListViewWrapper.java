// Stand-in for the BASIC-for-Android runtime's ListViewWrapper (a two-line ListView), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.widget.SimpleAdapter;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.HashMap;

public class ListViewWrapper extends ViewWrapper<android.widget.ListView> {
	private final ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	private SimpleAdapter adapter;

	public void Initialize(BA ba, String eventName) {
		view = new android.widget.ListView(ba.context);
		adapter = new SimpleAdapter(ba.context, items, android.R.layout.simple_list_item_2, new String[] {"1", "2"}, new int[] {android.R.id.text1, android.R.id.text2});
		view.setAdapter(adapter);
		view.setOnItemClickListener((parent, v, position, id) -> ba.raiseEvent(this, eventName + "_itemclick", position, items.get(position).get("v")));
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		HashMap<String, Object> m = new HashMap<>();
		m.put("1", text1);
		m.put("2", text2);
		m.put("v", value);
		items.add(m);
		adapter.notifyDataSetChanged();
	}
}
