// Stand-in for B4A's keywords (anywheresoftware.b4a.keywords.Common), with only the members this app
// calls: sizes, number formats, bitmaps, logs, activities, toasts and CallSubDelayed.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static final File File = new File();
	public static final Regex Regex = new Regex();
	public static final DateTime DateTime = new DateTime();
	/** Calls waiting for their service to start, by the service's class name. */
	private static final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().heightPixels);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		return decode(dir, fileName, 1);
	}

	/** Decodes the file at the largest power-of-two reduction that still covers maxWidth x maxHeight. */
	public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = File.open(dir, fileName)) {
			BitmapFactory.decodeStream(in, null, o);
		}
		int sample = 1;
		while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		return decode(dir, fileName, sample);
	}

	private static BitmapWrapper decode(String dir, String fileName, int sample) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		Bitmap bitmap;
		try (InputStream in = File.open(dir, fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, o);
		}
		if (bitmap == null)
			throw new IOException("Error loading bitmap: " + fileName);
		BitmapWrapper b = new BitmapWrapper();
		b.setObject(bitmap);
		return b;
	}

	public static void LogImpl(String logId, String message, int color) {
		// logId and color are ignored, so every message reaches logcat uncoloured, whereas B4A
		// uses the color to tint the line in the IDE's logs.
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void StartActivity(BA mine, Object activity) {
		// activity must be a module's Class here, while B4A's StartActivity also takes an Intent
		// or the activity's name as a string.
		mine.context.startActivity(new Intent(mine.context, (Class<?>) activity));
	}

	/** This app's screens show no progress dialog through this runtime, so none is open to hide. */
	public static void ProgressDialogHide() {
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Calls sub of component on the main thread once the current work is done. A class instance is
	 * called at once; a service that is not running is started and called after its start.
	 */
	public static void CallSubDelayed2(final BA mine, final Object component, final String sub, final Object argument) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Any Class is treated as a service here, while B4A's CallSubDelayed also starts
				// or resumes an activity module before calling it.
				BA target = component instanceof B4AClass ? ((B4AClass) component).getBA() : runningService((Class<?>) component);
				if (target != null) {
					target.raiseEvent(component, sub, argument);
					return;
				}
				String name = ((Class<?>) component).getName();
				if (!waiting.containsKey(name))
					waiting.put(name, new ArrayList<Object[]>());
				waiting.get(name).add(new Object[] {sub, argument});
				mine.context.startService(new Intent(mine.context, (Class<?>) component));
			}
		});
	}

	private static BA runningService(Class<?> service) {
		try {
			BA ba = (BA) service.getField("processBA").get(null);
			return ba != null && ba.service != null ? ba : null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the calls that waited for this service to start. */
	public static void runWaitingCalls(BA service) {
		ArrayList<Object[]> calls = waiting.remove(service.className);
		if (calls != null)
			for (Object[] call : calls)
				service.raiseEvent(null, (String) call[0], call[1]);
	}
}
