// Stand-in for B4A's Regex keyword: splits text on a pattern.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	public String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}
}
