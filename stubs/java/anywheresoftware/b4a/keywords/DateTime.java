// Stand-in for B4A's DateTime keyword: the current time and its date text.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
	public long getNow() {
		return System.currentTimeMillis();
	}

	public String Date(long ticks) {
		// The format is always MM/dd/yyyy, while B4A's Date follows the settable
		// DateTime.DateFormat.
		return new SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(ticks));
	}
}
