// Stand-in for B4A's ServiceHelper: what a generated service calls around Android's service calls.
// This app has no starter service to wait for, so a service starts at once.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** B4A sets up its notification channel here; this app's services post no notification. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			// foreground is ignored and startService is always used, while B4A's helper calls
			// startForegroundService for a foreground start.
			context.startService(intent);
		}

		public static boolean startFromServiceCreate(BA processBA, boolean foreground) {
			return true;
		}

		/** Runs the start, then the calls that waited for this service. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			Common.runWaitingCalls(processBA);
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			new Handler(Looper.getMainLooper()).post(r);
		}

		public static void removeWaitForLayout() {
		}

		/** The start intent, or the broadcast that a receiver put inside it. */
		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			w.setObject(intent != null && intent.hasExtra("b4a_internal_intent") ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : intent);
			return w;
		}
	}
}
