// Stand-in for the Hitex recycler library: a plain list of cells in a row (or column). Its module
// gives the count (<event>_getitemcount), makes each cell's views in an empty panel
// (<event>_oncreateviewholder) and fills them (<event>_onbindviewholder).
package wir.hitex.recycler;

import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Hitex_LayoutView extends AbsObjectWrapper<LinearLayout> {
	private BA ba;
	private String eventName;

	public Hitex_LayoutView Initializer(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		setObject(new LinearLayout(ba.context));
		getObject().setOrientation(LinearLayout.VERTICAL);
		return this;
	}

	public Hitex_LayoutView ListView() {
		return this;
	}

	public Hitex_LayoutView Horizontal() {
		getObject().setOrientation(LinearLayout.HORIZONTAL);
		return this;
	}

	/** The first cell stands at the right. */
	public Hitex_LayoutView RTL() {
		getObject().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		return this;
	}

	public Hitex_LayoutView Build() {
		return this;
	}

	public void Show() {
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		getObject().removeAllViews();
		int count = (Integer) ba.raiseEvent(this, eventName + "_getitemcount");
		for (int i = 0; i < count; i++) {
			PanelWrapper holder = new PanelWrapper();
			holder.Initialize(ba, "");
			getObject().addView(holder.getObject(), new LinearLayout.LayoutParams(0, 0));
			// Each cell gets its own holder, of view type 0, and is bound once, while a recycler
			// view makes holders only for visible cells and reuses them.
			ba.raiseEvent(this, eventName + "_oncreateviewholder", holder, 0);
			ba.raiseEvent(this, eventName + "_onbindviewholder", holder, i);
		}
	}
}
