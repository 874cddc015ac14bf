/*
 * Robolectric tests of the image path. mycode._loadimage hands views to imagedownloader, which
 * serves cached files, downloads the others from a local HTTPS ShopService and falls back to the
 * logo. StartApp.launch starts main with its process globals, and StartApp.settle waits until the
 * given condition holds. The color at pixel (0,0) shows which picture a view received.
 */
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
import anywheresoftware.b4a.objects.collections.Map;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import webservice.ShopService;
import webservice.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
	@Test
	public void cachedAndDownloadedImagesShowAndMissingOneShowsLogo() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back.
		HttpsServer server = ShopService.start(0);
		String images = "https://localhost:" + server.getAddress().getPort() + "/img/";
		main activity = StartApp.launch();
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		String[] links = {images + "cached.png", images + "g1.png", images + "missing.png"};
		// Writes a red PNG under the cache name of the first link, so that view has to be filled
		// from the cache.
		try (FileOutputStream out = new FileOutputStream(new File(starter._directory, imagedownloader._getfilename(links[0])))) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView[] views = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			views[i] = new ImageView(activity);
			mycode._loadimage(activity.activityBA, links[i], AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), views[i]));
		}
		// Waits for both the downloaded view and the failed one; the server is stopped only after
		// both are filled.
		StartApp.settle(() -> views[1].getDrawable() != null && views[2].getDrawable() != null);
		server.stop(0);

		assertEquals(Color.RED, ProductRowsTest.pixel(views[0]));
		// Matching the pixel of the server's g1.png shows that the download reached the view.
		assertEquals(Color.rgb(67, 160, 71), ProductRowsTest.pixel(views[1]));
		// A link the server lacks still fills its view, with the logo's pixel.
		assertEquals(Color.rgb(21, 101, 192), ProductRowsTest.pixel(views[2]));
		byte[] saved = Files.readAllBytes(new File(starter._directory, imagedownloader._getfilename(links[1])).toPath());
		// The cached file keeps the server's bytes as they came, and they begin with the JPEG
		// start marker 0xFF 0xD8.
		assertEquals((byte) 0xFF, saved[0]);
		assertEquals((byte) 0xD8, saved[1]);
		// A failed download leaves no cache file behind.
		assertTrue(!new File(starter._directory, imagedownloader._getfilename(links[2])).exists());
		// Every queued view has been removed from the service's pending map.
		assertEquals(0, imagedownloader._imageviews.getSize());
	}

	@Test
	public void responseThatIsNoImageShowsLogoAndBrokenCacheFileSkipsOnlyItsView() throws Exception {
		// A plain HTTP server that answers 200 with the four bytes "text", so the status is a
		// success but the body is no image.
		HttpServer text = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		text.createContext("/", ex -> {
			ex.sendResponseHeaders(200, 4);
			ex.getResponseBody().write("text".getBytes());
			ex.close();
		});
		text.start();
		main activity = StartApp.launch();
		ImageView view = new ImageView(activity);
		// A bitmap left over from an earlier download must not be shown for this reply.
		imagedownloader._downloadedbitmap.setObject(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		mycode._loadimage(activity.activityBA, "http://localhost:" + text.getAddress().getPort() + "/a.png", AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), view));
		StartApp.settle(() -> view.getDrawable() != null);
		text.stop(0);
		assertEquals(Color.rgb(21, 101, 192), ProductRowsTest.pixel(view));

		// One cache file that is not an image, and one holding the real logo.
		Files.write(new File(starter._directory, "broken").toPath(), "text".getBytes());
		Files.copy(activity.getAssets().open("Logo.png"), new File(starter._directory, "logo").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Map images = new Map();
		images.Initialize();
		images.Put(new ImageView(activity), "broken");
		images.Put(view, "logo");
		// Cleared so that the next check proves _download set the image again.
		view.setImageDrawable(null);
		// Called directly with names that are already cached; the test expects the view to be
		// filled on return, with no server running.
		imagedownloader._download(images);
		// The broken file skips only its own view, and the other view still gets the logo.
		assertEquals(Color.rgb(21, 101, 192), ProductRowsTest.pixel(view));
	}

	@Test
	public void receiverStartsServiceWithBroadcastInside() {
		Intent broadcast = new Intent("com.valvinix.store.REFRESH");
		// The receiver forwards the broadcast to the service, carried inside the extra
		// b4a_internal_intent.
		new imagedownloader.imagedownloader_BR().onReceive(RuntimeEnvironment.getApplication(), broadcast);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(imagedownloader.class.getName(), start.getComponent().getClassName());
		assertEquals(broadcast.getAction(), ((Intent) start.getParcelableExtra("b4a_internal_intent")).getAction());
	}
}
