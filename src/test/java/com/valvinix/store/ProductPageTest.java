/*
 * Robolectric tests of two product-page panels that size themselves to their text. cls_showkala2
 * shows one comment, and cls_showkala3 shows the description with a show-more button. Each panel
 * is built from a record and checked for its label heights, its panel heights and
 * getRequiredHeight, which adds a 10dip gap under the panel. LONG wraps over many lines, so short
 * and long text must give different heights under the same rules.
 */
package com.valvinix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
	/**
	 * One sentence repeated six times, long enough to wrap over several lines.
	 */
	static final String LONG = "This oil is pressed cold from fresh olives and keeps its taste for months. ".repeat(6);
	main activity;

	@Before
	public void start() throws Exception {
		activity = StartApp.launch();
	}

	/**
	 * Builds a comment panel; only the text and the rate vary between tests.
	 */
	cls_showkala2 comment(String text, String rate) throws Exception {
		mcode._adapterlistcomments c = new mcode._adapterlistcomments();
		c.CommentText = text;
		c.CommentDate = "1403/05/01";
		c.CommenterName = "Sara";
		c.Rate = rate;
		cls_showkala2 panel = new cls_showkala2();
		panel._initialize(activity.activityBA, c);
		return panel;
	}

	@Test
	public void commentPanelFitsItsText() throws Exception {
		cls_showkala2 shortOne = comment("Good", "3.5");
		cls_showkala2 longOne = comment(LONG, "4");
		assertEquals("Sara", shortOne._lbl_username.getText());
		assertEquals("1403/05/01", shortOne._lbl_date.getText());
		assertEquals(3.5f, shortOne._ratingbar1.getObject().getRating(), 0);
		// The rating bar is disabled, so it only displays the rate.
		assertFalse(shortOne._ratingbar1.getObject().isEnabled());
		for (cls_showkala2 p : new cls_showkala2[] {shortOne, longOne}) {
			// The comment label, the date label, a 10dip gap and the rating bar add up to the
			// panel height. The required height is that sum plus another 10dip.
			int height = p._lbl_comments.getHeight() + p._lbl_date.getHeight() + Common.DipToCurrent(10) + p._ratingbar1.getHeight();
			assertEquals(height, p._pnl_1.getHeight());
			assertEquals(height, p._pnl_bk.getHeight());
			assertEquals(height + Common.DipToCurrent(10), p.getRequiredHeight());
		}
		// The long text wraps, so its label is more than three times the one-line height.
		assertTrue(longOne._lbl_comments.getHeight() > 3 * shortOne._lbl_comments.getHeight());
	}

	@Test
	public void commentWithEmptyRateStillFitsItsText() throws Exception {
		// An empty rate gives a rating of 0 and leaves the sizing rule unchanged.
		cls_showkala2 p = comment(LONG, "");
		assertEquals(0, p._ratingbar1.getObject().getRating(), 0);
		assertEquals(p._lbl_comments.getHeight() + p._lbl_date.getHeight() + Common.DipToCurrent(10) + p._ratingbar1.getHeight(), p._pnl_bk.getHeight());
		assertTrue(p._lbl_comments.getHeight() > Common.DipToCurrent(70));
	}

	cls_showkala3 description(String text) throws Exception {
		mcode._adapterlistkala k = ProductRowsTest.kala("Oil", "100", "0", "");
		k.FldTozihat = text;
		cls_showkala3 panel = new cls_showkala3();
		panel._initialize(activity.activityBA, k);
		return panel;
	}

	@Test
	public void descriptionPanelFitsTextAndPlacesButtonUnder() throws Exception {
		cls_showkala3 shortOne = description("Fresh.");
		cls_showkala3 longOne = description(LONG);
		for (cls_showkala3 p : new cls_showkala3[] {shortOne, longOne}) {
			// The button starts where the label ends, and the panel ends with the button.
			int bottom = p._lbl_tozihat.getTop() + p._lbl_tozihat.getHeight();
			assertEquals(bottom, p._btn_showfulltext.getTop());
			assertEquals(bottom + p._btn_showfulltext.getHeight(), p._pnl_bk.getHeight());
			assertEquals(p._pnl_bk.getHeight() + Common.DipToCurrent(10), p.getRequiredHeight());
		}
		assertTrue(longOne._pnl_bk.getHeight() > shortOne._pnl_bk.getHeight() + 3 * shortOne._lbl_tozihat.getHeight());
		// An empty description takes no height at all, not even the gap.
		assertEquals(0, description("").getRequiredHeight());
	}
}
