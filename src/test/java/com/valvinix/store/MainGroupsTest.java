/*
 * Robolectric tests of the main-groups strip on the launcher screen. Each test starts a fresh
 * local HTTPS ShopService and launches main with key=value settings for data.dat. StartApp.settle
 * then waits for the strip to fill, for a toast or for a log line. The settings decide the path:
 * WshowMainGroup=1 asks the server, 0 collapses the strip, and a stopped server makes the request
 * fail.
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
import android.view.View;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import webservice.ShopService;
import webservice.StartApp;

@RunWith(RobolectricTestRunner.class)
public class MainGroupsTest {
	HttpsServer server;
	String address;

	@Before
	public void startServer() throws Exception {
		server = ShopService.start(0);
		address = "localhost:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The LinearLayout inside the strip that holds one view per group cell.
	 */
	static LinearLayout cells(main activity) {
		return activity._maingroups._grouplist.getObject();
	}

	/**
	 * A deadline, used for waits that have no event to poll for.
	 */
	static long after(long millis) {
		return System.currentTimeMillis() + millis;
	}

	@Test
	public void startShowsShownGroupsInRateOrderAndSavesThem() throws Exception {
		// Url and CodeShobe must reach mcode._config before the strip asks the server.
		main activity = StartApp.launch("WshowMainGroup=1", "Url=" + address, "CodeShobe=7");
		assertEquals(address, mcode._config.Url);
		assertEquals("7", mcode._config.CodeShobe);
		// The strip's background panel is added straight to the activity's root panel.
		assertSame(activity._activity.getObject(), activity._maingroups._pnl_bk.getObject().getParent());
		StartApp.settle(() -> cells(activity).getChildCount() == 2);

		// Each cell view carries its cls_recmaingrookala object as its tag.
		cls_recmaingrookala first = (cls_recmaingrookala) cells(activity).getChildAt(0).getTag();
		cls_recmaingrookala second = (cls_recmaingrookala) cells(activity).getChildAt(1).getTag();
		// The expected titles follow the server's rate order.
		assertEquals("\u0646\u0648\u0634\u06cc\u062f\u0646\u06cc", first._lbl_title.getText());
		assertEquals("\u0644\u0628\u0646\u06cc\u0627\u062a", second._lbl_title.getText());
		// The cell images arrive later through imagedownloader, hence this second wait.
		StartApp.settle(() -> first._img_kala.getObject().getDrawable() != null);
		assertEquals(Color.rgb(251, 140, 0), ProductRowsTest.pixel(first._img_kala.getObject()));
		View strip = cells(activity);
		// Measured at its exact layout width with a height spec of 0, which is UNSPECIFIED, then
		// laid out so that the children get positions.
		strip.measure(View.MeasureSpec.makeMeasureSpec(strip.getLayoutParams().width, View.MeasureSpec.EXACTLY), 0);
		strip.layout(0, 0, strip.getMeasuredWidth(), strip.getMeasuredHeight());
		// The first cell sits to the right of the second, so the cells run right to left.
		assertTrue(strip.getWidth() > 0 && cells(activity).getChildAt(0).getLeft() > cells(activity).getChildAt(1).getLeft());

		// The shown groups are saved under ListMainGroup in the files folder, and the first saved
		// group has code 120.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(activity.getFilesDir(), "ListMainGroup")))) {
			List<?> saved = (List<?>) in.readObject();
			assertEquals(2, saved.size());
			assertEquals("120", ((mcode._adapterlistgroohkala) saved.get(0)).FldC_M_GroohKala);
		}
	}

	@Test
	public void noShownGroupShowsToast() throws Exception {
		// Before launch, a POST to the service's GetAndroid endpoint hides every main group, so
		// the list comes back empty.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL("https://" + address + "/marashiservice.asmx/GetAndroid").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write("Query=Update TblMainGroohKala Set Show = 'False'&Code=1".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		main activity = StartApp.launch("WshowMainGroup=1", "Url=" + address);
		StartApp.settle(() -> ShadowToast.getLatestToast() != null);
		// The text of the toast shown when no group comes back.
		assertEquals("\u06a9\u0627\u0644\u0627\u06cc\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cells(activity).getChildCount());
	}

	@Test
	public void settingZeroCollapsesStripAndAsksNothing() throws Exception {
		main activity = StartApp.launch("WshowMainGroup=0", "Url=" + address);
		// With 0 nothing is requested, so the test just waits one second for anything that might
		// arrive late.
		long end = after(1000);
		StartApp.settle(() -> System.currentTimeMillis() > end);
		assertEquals(0, activity._maingroups._getbkheight());
		assertEquals(0, cells(activity).getChildCount());
		// No request means no saved list file.
		assertFalse(new File(activity.getFilesDir(), "ListMainGroup").exists());
	}

	@Test
	public void failedRequestIsLogged() throws Exception {
		// Stopped before launch, so the strip's request gets a ConnectException.
		server.stop(0);
		main activity = StartApp.launch("WshowMainGroup=1", "Url=" + address);
		StartApp.settle(() -> ProductRowsTest.logged("ConnectException"));
		assertTrue(ProductRowsTest.logged("ConnectException"));
		// A failed request is only logged; no toast is shown.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void groupCellShowsTitleAndOpensCategory() throws Exception {
		// Launched without settings, because the cell is built by hand.
		main activity = StartApp.launch();
		mcode._adapterlistgroohkala group = new mcode._adapterlistgroohkala();
		group.FldC_M_GroohKala = "130";
		group.FldN_S_GroohKala = "Drinks";
		group.FldLink = "";
		cls_recmaingrookala cell = new cls_recmaingrookala();
		// 200 is the cell width, checked against the panel below.
		cell._initialize(activity.activityBA, 200);
		cell._show_data(group);
		assertEquals("Drinks", cell._lbl_title.getText());
		assertEquals(200, cell._pnl_bk.getWidth());
		// An empty link leaves the grey placeholder in the image.
		assertEquals(0xffbdbdbd, ProductRowsTest.pixel(cell._img_kala.getObject()));
		cell._pnl_bk.getObject().performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(act_dastebandi.class.getName(), started.getComponent().getClassName());
		// The click stores the group code in act_dastebandi's static field before starting that
		// activity.
		assertEquals("130", act_dastebandi._c_grooh);
	}
}
