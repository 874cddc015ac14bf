// Stand-in for B4A's JSONParser: a JSON array as a List, its objects as Maps.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() throws JSONException {
		JSONArray array = new JSONArray(text);
		List list = new List();
		list.setObject(new ArrayList<Object>());
		for (int i = 0; i < array.length(); i++) {
			Object item = array.get(i);
			// Only top-level objects become Maps, while B4A's parser converts nested ones too.
			if (item instanceof JSONObject) {
				Map.MyMap m = new Map.MyMap();
				for (Iterator<String> keys = ((JSONObject) item).keys(); keys.hasNext();) {
					String key = keys.next();
					m.put(key, ((JSONObject) item).get(key));
				}
				item = m;
			}
			list.Add(item);
		}
		return list;
	}
}
