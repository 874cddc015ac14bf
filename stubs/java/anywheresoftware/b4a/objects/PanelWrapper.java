// Stand-in for B4A's Panel: an absolute layout that places views at given pixels and loads
// layout files into itself, binding their views to the module's fields.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new AbsoluteLayout(ba.context));
		listenToClicks(ba, getObject(), eventName.toLowerCase(Locale.ROOT));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	/**
	 * Inflates res/layout/(name in lower case).xml into this panel. Each view with an id is set to
	 * the module's field _id, wrapped in that field's type, and its clicks go to the sub id_click.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		// B4A's LoadLayout reads a designer .bal file from the assets and runs its designer
		// script, while here an Android layout resource is inflated and no script runs.
		int id = ba.context.getResources().getIdentifier(layoutFile.toLowerCase(Locale.ROOT), "layout", ba.context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout file not found: " + layoutFile);
		View view = LayoutInflater.from(ba.context).inflate(id, getObject(), false);
		getObject().addView(view);
		bind(ba, view, getObject());
	}

	@SuppressWarnings("unchecked")
	private static void bind(BA ba, View view, ViewGroup parent) throws Exception {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
			lp.width = parent.getLayoutParams().width;
		if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
			lp.height = parent.getLayoutParams().height;
		if (view.getId() != View.NO_ID) {
			String name = ba.context.getResources().getResourceEntryName(view.getId()).toLowerCase(Locale.ROOT);
			try {
				Field f = ba.eventsTarget.getClass().getField("_" + name);
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(view);
				f.set(ba.eventsTarget, w);
			} catch (NoSuchFieldException e) {
				// a view the module does not use
			}
			listenToClicks(ba, view, name);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i), (ViewGroup) view);
	}
}
