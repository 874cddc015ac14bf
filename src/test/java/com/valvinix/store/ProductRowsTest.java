/*
 * Robolectric tests of the product list rows and the order-line row. Each test builds a record
 * with the kala or order helper, passes it to the row's _show_data, and checks the labels,
 * visibility, images and the activity a click starts. Prices are strings shown with thousands
 * separators. A discounted price of 0 hides the old price and the percent. A bad price or offer is
 * written to the B4A log instead of thrown, and logged() searches that log.
 */
package com.valvinix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import webservice.ShopService;
import webservice.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest {
	main activity;

	@Before
	public void start() throws Exception {
		activity = StartApp.launch();
	}

	/**
	 * Builds a product with every offer set to "0,0", which shows no gift offer.
	 */
	static mcode._adapterlistkala kala(String name, String fee, String discounted, String link) {
		mcode._adapterlistkala k = new mcode._adapterlistkala();
		k.FldN_Kala = name;
		k.FldFee = fee;
		k.FldFeeBadAzTakhfif = discounted;
		k.FldLink = link;
		k.Eshan1 = k.Eshan2 = k.Eshan3 = k.Eshan4 = k.Eshan5 = "0,0";
		return k;
	}

	/**
	 * Pixel (0,0) of the view's bitmap; the view must hold a BitmapDrawable or the cast fails.
	 */
	static int pixel(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	/**
	 * True when any B4A-tagged log line contains the text.
	 */
	static boolean logged(String text) {
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void groupItemShowsDiscountAndOpensProduct() throws Exception {
		cls_reckalagroupitem row = new cls_reckalagroupitem();
		row._initialize(activity.activityBA);
		mcode._adapterlistkala item = kala("Milk", "300000", "200000", "");
		row._show_data(item);

		assertEquals("Milk", row._lbl_title.getText());
		assertEquals(mcode._vahedpool, row._lblvahedpool.getText());
		assertEquals("200,000", row._lbl_price.getText());
		// The percent off is (300000 - 200000) / 300000 = 33.3%, shown as "%33".
		assertEquals("%33", row._lbl_darsad.getText());
		CharSequence fee = row._lbl_fee.getObject().getText();
		assertEquals("300,000", fee.toString());
		// The old price carries exactly one strikethrough span.
		assertEquals(1, ((Spanned) fee).getSpans(0, fee.length(), StrikethroughSpan.class).length);
		assertEquals(View.VISIBLE, row._lbl_fee.getObject().getVisibility());

		row._pnl_bk.getObject().performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(act_showkala.class.getName(), started.getComponent().getClassName());
		// The clicked row hands over the same record object, not a copy.
		assertSame(item, act_showkala._selectedkala);
	}

	@Test
	public void rowWithoutDiscountShowsFeePlaceholderAndGivesPanel() throws Exception {
		cls_reckalamontakhabrow row = new cls_reckalamontakhabrow();
		row._initialize(activity.activityBA);
		// A discounted price of 0 means no discount, and the link " ab " ends in the grey
		// placeholder checked below.
		row._show_data(kala("Tea", "1500", "0", " ab "));

		assertEquals("1,500", row._lbl_price.getText());
		assertEquals(View.GONE, row._lbl_fee.getObject().getVisibility());
		assertEquals(View.GONE, row._lbl_darsad.getObject().getVisibility());
		assertEquals(0xffbdbdbd, pixel(row._img_kala.getObject()));
		// The row's size adds a 10dip gap below the panel and 5dip beside it.
		assertEquals(row._pnl_bk.getHeight() + Common.DipToCurrent(10), row._getrowheight());
		assertEquals(row._pnl_bk.getWidth() + Common.DipToCurrent(5), row._getrowwidth());
		// GETPANEL, called by name, returns the row's panel with no parent, ready to be added to a
		// list.
		PanelWrapper panel = (PanelWrapper) row.callSub("GETPANEL", null, null);
		assertSame(row._pnl_bk.getObject(), panel.getObject());
		assertNull(panel.getObject().getParent());
	}

	@Test
	public void listCellLoadsFirstLinkAndListsGiftOffers() throws Exception {
		cls_reclistkaladefault cell = new cls_reclistkaladefault();
		cell._initialize(activity.activityBA);
		HttpsServer server = ShopService.start(0);
		String images = "https://localhost:" + server.getAddress().getPort() + "/img/";
		// Two comma-separated links; only the first one, g1.png, is expected in the image.
		mcode._adapterlistkala item = kala("Rice", "300000", "200000", images + "g1.png," + images + "g2.png");
		item.Eshan1 = "3,1";
		item.Eshan3 = "5,2";
		cell._show_data(item);

		// The percent label begins with "%33 ", and more text may follow.
		assertTrue(cell._lbl_darsad.getText().startsWith("%33 "));
		assertEquals(View.VISIBLE, cell._pnl_darsad.getObject().getVisibility());
		assertTrue(cell._img_kala.getObject().isEnabled());
		StartApp.settle(() -> cell._img_kala.getObject().getDrawable() != null);
		server.stop(0);
		assertEquals(Color.rgb(67, 160, 71), pixel(cell._img_kala.getObject()));

		assertEquals(View.VISIBLE, cell._pnl_gift.getObject().getVisibility());
		cell._pnl_gift.getObject().performClick();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Eshan1 "3,1" and Eshan3 "5,2" each become one line showing both of their counts.
		assertTrue(message.contains(": 3 ") && message.contains("> 1 ") && message.contains(": 5 ") && message.contains("> 2 "));
		// The "0,0" offers add no line, which leaves two.
		assertEquals(2, message.trim().split("\n+").length);
	}

	@Test
	public void giftOffersThatAreNoneOrBrokenOpenNoDialog() throws Exception {
		cls_reclistkaladefault cell = new cls_reclistkaladefault();
		cell._initialize(activity.activityBA);
		cell._show_data(kala("Salt", "100", "0", ""));
		assertEquals(View.GONE, cell._pnl_gift.getObject().getVisibility());
		// Clicking when no offer is set opens nothing.
		cell._pnl_gift_click();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		mcode._adapterlistkala broken = kala("Sugar", "100", "0", "");
		// A single number with no comma has no second part, so reading it fails and the error is
		// logged instead of a dialog being shown.
		broken.Eshan1 = "3";
		cell._show_data(broken);
		cell._pnl_gift_click();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(logged("ArrayIndexOutOfBoundsException"));
	}

	@Test
	public void unparsablePriceIsLoggedAndDisablesImage() throws Exception {
		cls_reckalamontakhabrow row = new cls_reckalamontakhabrow();
		row._initialize(activity.activityBA);
		// "cheap" cannot be parsed as a price.
		row._show_data(kala("Bread", "cheap", "0", "https://localhost:1/a.jpg"));
		// The log line names the product, and the image stays disabled.
		assertTrue(logged("Bread"));
		assertFalse(row._img_kala.getObject().isEnabled());
	}

	static mcode._adapterlistsefareshriz order(String fee, String discounted) {
		mcode._adapterlistsefareshriz o = new mcode._adapterlistsefareshriz();
		o.FldN_Kala = "Oil";
		o.FldFee = fee;
		o.FldFeeBadAzTakhfif = discounted;
		o.FldTedadKol = "2";
		o.FldTedadKarton = "12";
		o.FldTedadJoz = "3";
		o.FldLink = "";
		return o;
	}

	@Test
	public void orderItemPriceIsFeeTimesPieces() throws Exception {
		cls_recrizfactoritem row = new cls_recrizfactoritem();
		row._initialize(activity.activityBA);
		row._show_data(order("3000", "2500"));
		// 2500 × (2 × 12 + 3) = 2500 × 27 = 67,500: the discounted fee times FldTedadKol ×
		// FldTedadKarton + FldTedadJoz.
		assertEquals("67,500", row._lbl_price.getText());
		assertEquals("2", row._lbltedadkol.getText());
		assertEquals("3", row._lbltedadjoz.getText());
		// With no discount the full fee is used: 3000 × 27 = 81,000.
		row._show_data(order("3000", "0"));
		assertEquals("81,000", row._lbl_price.getText());
	}
}
