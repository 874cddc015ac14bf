package com.valvinix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest {
	static mcode._adapterlistkala kala(String name, String fee, String discounted, String link) {
		mcode._adapterlistkala k = new mcode._adapterlistkala();
		k.FldN_Kala = name;
		k.FldFee = fee;
		k.FldFeeBadAzTakhfif = discounted;
		k.FldLink = link;
		k.Eshan1 = k.Eshan2 = k.Eshan3 = k.Eshan4 = k.Eshan5 = "0,0";
		return k;
	}

	@Test
	public void groupItemShowsDiscountAndOpensProduct() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		cls_reckalagroupitem row = new cls_reckalagroupitem();
		row._initialize(activity.activityBA);
		mcode._adapterlistkala item = kala("Milk", "300000", "200000", "");
		row._show_data(item);

		assertEquals("Milk", row._lbl_title.getText());
		assertEquals(mcode._vahedpool, row._lblvahedpool.getText());
		assertEquals("200,000", row._lbl_price.getText());
		assertEquals("%33", row._lbl_darsad.getText());
		CharSequence fee = row._lbl_fee.getObject().getText();
		assertEquals("300,000", fee.toString());
		assertEquals(1, ((Spanned) fee).getSpans(0, fee.length(), StrikethroughSpan.class).length);
		assertEquals(View.VISIBLE, row._lbl_fee.getObject().getVisibility());

		row._pnl_bk.getObject().performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(act_showkala.class.getName(), started.getComponent().getClassName());
		assertSame(item, act_showkala._selectedkala);
	}
}
