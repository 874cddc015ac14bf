// Stand-in for the RatingBar library: wraps Android's RatingBar.
package flm.b4a.ratingbar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class RatingBar extends ViewWrapper<android.widget.RatingBar> {
	public void setRating(float rating) {
		getObject().setRating(rating);
	}
}
