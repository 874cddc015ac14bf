// Stand-in for B4A's B4XView (any view; text for text views) and its XUI message box.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public static class XUI {
		/** Shows a message box with an OK button and returns it without waiting. */
		public Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			// No Msgbox_Result event is raised on close, unlike XUI's MsgboxAsync.
			return new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
		}
	}
}
