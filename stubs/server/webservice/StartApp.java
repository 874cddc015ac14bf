// The start runner: starts the app as Android would here, under Robolectric, against the stand-in
// web service, with a settings file that turns the main-groups strip on and points the address at
// the service. It launches main, lets the requests finish, starts the services that the app asks
// for, prints the texts on screen and saves the screen to target/start.png.
// Run it with: mvn -B test -Dtest=StartApp
package webservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;
import com.valvinix.store.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private static final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();

	@Test
	public void start() throws Exception {
		HttpsServer server = ShopService.start(0);
		main activity = launch("WshowMainGroup=1", "Url=localhost:" + server.getAddress().getPort(), "CodeShobe=1");
		View screen = activity.getWindow().getDecorView();
		settle(() -> {
			ArrayList<View> views = views(screen);
			return views.stream().anyMatch(v -> v instanceof TextView && ((TextView) v).length() > 0)
					&& views.stream().allMatch(v -> !(v instanceof ImageView) || ((ImageView) v).getDrawable() != null);
		});
		for (View v : views(screen))
			if (v instanceof TextView && ((TextView) v).length() > 0)
				System.out.println(((TextView) v).getText());
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, screen.getWidth(), screen.getHeight());
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop(0);
	}

	/** Writes the settings file (key=value lines) and launches the main activity. */
	public static main launch(String... settings) throws Exception {
		for (ServiceController<? extends Service> c : services.values())
			c.destroy();
		services.clear();
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.dat").toPath(), String.join("\n", settings).getBytes(StandardCharsets.UTF_8));
		return Robolectric.buildActivity(main.class).setup().get();
	}

	/**
	 * Runs the main thread and starts (or, when running, restarts) the services that the app asks
	 * for, until done holds or 10 seconds have passed.
	 */
	@SuppressWarnings("unchecked")
	public static void settle(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				String name = intent.getComponent().getClassName();
				if (!services.containsKey(name))
					services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
				services.get(name).withIntent(intent).startCommand(0, 1);
			}
			if (done.getAsBoolean() || System.currentTimeMillis() > end)
				return;
			Thread.sleep(20);
		}
	}

	public static ArrayList<View> views(View view) {
		ArrayList<View> all = new ArrayList<>();
		all.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.addAll(views(((ViewGroup) view).getChildAt(i)));
		return all;
	}
}
