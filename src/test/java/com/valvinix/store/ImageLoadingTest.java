package com.valvinix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import webservice.ShopService;
import webservice.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
	@Test
	public void cachedAndDownloadedImagesShowAndMissingOneShowsLogo() throws Exception {
		HttpsServer server = ShopService.start(0);
		String images = "https://localhost:" + server.getAddress().getPort() + "/img/";
		main activity = StartApp.launch();
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(new File(starter._directory, "cached.png"))) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView[] views = new ImageView[3];
		String[] links = {images + "cached.png", images + "g1.png", images + "missing.png"};
		for (int i = 0; i < 3; i++) {
			views[i] = new ImageView(activity);
			mycode._loadimage(activity.activityBA, links[i], AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), views[i]));
		}
		StartApp.settle(() -> views[1].getDrawable() != null && views[2].getDrawable() != null);
		server.stop(0);

		assertEquals(Color.RED, ProductRowsTest.pixel(views[0]));
		assertEquals(Color.rgb(67, 160, 71), ProductRowsTest.pixel(views[1]));
		assertEquals(Color.rgb(21, 101, 192), ProductRowsTest.pixel(views[2]));
		byte[] saved = Files.readAllBytes(new File(starter._directory, "g1.png").toPath());
		assertEquals((byte) 0xFF, saved[0]);
		assertEquals((byte) 0xD8, saved[1]);
		assertTrue(!new File(starter._directory, "missing.png").exists());
	}

	@Test
	public void receiverStartsServiceWithBroadcastInside() {
		Intent broadcast = new Intent("com.valvinix.store.REFRESH");
		new imagedownloader.imagedownloader_BR().onReceive(RuntimeEnvironment.getApplication(), broadcast);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(imagedownloader.class.getName(), start.getComponent().getClassName());
		assertEquals(broadcast.getAction(), ((Intent) start.getParcelableExtra("b4a_internal_intent")).getAction());
	}
}
