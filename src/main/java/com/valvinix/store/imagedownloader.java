/*
 * Fills ImageViews with pictures from URLs inside an Android service, reading from a disk cache
 * when it can and downloading otherwise. `_download` records each view against its URL in
 * `_imageviews`. It then either loads the cached file at once or starts an httpjob for that URL.
 * `_jobdone` later finds the waiting views by comparing their stored URL with the job's
 * `_jobname`, shows the bitmap (or a logo on failure), and saves it under the encoded URL so that
 * later calls hit the cache. The maps must be initialized by `_service_create` before `_download`
 * runs.
 */
package com.valvinix.store;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;

public class imagedownloader extends  android.app.Service{
	public static class imagedownloader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// Forwards any broadcast to the service, passing the received intent along as the
			// "b4a_internal_intent" extra.
			BA.LogInfo("** Receiver (imagedownloader) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, imagedownloader.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false ,anywheresoftware.b4a.BA.class);
		}

	}
/**
 * Set in `onCreate` and cleared in `onDestroy`; the static methods read the cache directory
 * through it, so calling them while no instance exists throws a NullPointerException.
 */
static imagedownloader mostCurrent;
public static BA processBA; 
	private ServiceHelper _service;
public anywheresoftware.b4a.keywords.Common __c = null;
public static Map _imagecache = null;
/**
 * Keys are ImageViews still waiting for a download and values are their URLs; an entry leaves the
 * map once its view is served.
 */
public static Map _imageviews = null;
public static Map _jobs = null;
/**
 * Shared by every job: each successful `_jobdone` overwrites it with its own bitmap before handing
 * it to the views.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _downloadedbitmap = null;
public b4a.example.dateutils _dateutils = null;
public com.valvinix.store.main _main = null;
public com.valvinix.store.act_home _act_home = null;
public com.valvinix.store.mcode _mcode = null;
public com.valvinix.store.act_selshahr _act_selshahr = null;
public com.valvinix.store.act_camera _act_camera = null;
public com.valvinix.store.act_dastebandi _act_dastebandi = null;
public com.valvinix.store.act_imageslideshow _act_imageslideshow = null;
public com.valvinix.store.act_listkaladefault _act_listkaladefault = null;
public com.valvinix.store.act_listkalamontakhab _act_listkalamontakhab = null;
public com.valvinix.store.act_listkalastakhfifdar _act_listkalastakhfifdar = null;
public com.valvinix.store.act_mysefaresh _act_mysefaresh = null;
public com.valvinix.store.act_newaddress _act_newaddress = null;
public com.valvinix.store.act_notif _act_notif = null;
public com.valvinix.store.act_qavanin _act_qavanin = null;
public com.valvinix.store.act_regcode _act_regcode = null;
public com.valvinix.store.act_regmobile _act_regmobile = null;
public com.valvinix.store.act_regusername _act_regusername = null;
public com.valvinix.store.act_rizfactorshow _act_rizfactorshow = null;
public com.valvinix.store.act_sabadkharid _act_sabadkharid = null;
public com.valvinix.store.act_sabtfaktor _act_sabtfaktor = null;
public com.valvinix.store.act_search _act_search = null;
public com.valvinix.store.act_selectshobe _act_selectshobe = null;
public com.valvinix.store.act_selpayment _act_selpayment = null;
public com.valvinix.store.act_showkala _act_showkala = null;
public com.valvinix.store.act_showmaindastebandi _act_showmaindastebandi = null;
public com.valvinix.store.act_tamas _act_tamas = null;
public com.valvinix.store.act_ticketlist _act_ticketlist = null;
public com.valvinix.store.act_ticketsend _act_ticketsend = null;
public com.valvinix.store.mycode _mycode = null;
public com.valvinix.store.service_conection _service_conection = null;
public com.valvinix.store.starter _starter = null;
public com.valvinix.store.httputils2service _httputils2service = null;
public static Class<?> getObject() {
	return imagedownloader.class;
}
@Override
public void onCreate() {
	super.onCreate();
	mostCurrent = this;
	// Process-wide setup runs only for the first instance; a service recreated in the same process
	// reuses the existing `processBA`.
	if (processBA == null) {
		processBA = new BA(this, null, null, "com.valvinix.store", "com.valvinix.store.imagedownloader");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
			// Calls `main.initializeProcessGlobals` by reflection; any failure is rethrown
			// unchecked, so service creation fails instead of running with uninitialized globals.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
		ServiceHelper.init();
	}
	_service = new ServiceHelper(this);
	processBA.service = this;
	if (BA.isShellModeRuntimeCheck(processBA)) {
		processBA.raiseEvent2(null, true, "CREATE", true, "com.valvinix.store.imagedownloader", processBA, _service, Common.Density);
	}
	// When this returns false, `service_create` is not raised here; the runnable queued in
	// `onStartCommand` raises it before the first start.
	if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (imagedownloader) Create ***");
		processBA.raiseEvent(null, "service_create");
	}
	processBA.runHook("oncreate", this, null);
}
@Override
public void onStart(Intent intent, int startId) {
	onStartCommand(intent, 0, 0);
}
@Override
public int onStartCommand(final Intent intent, int flags, int startId) {
	// Delays the start event until the starter service has finished creating
	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
		public void run() {
			handleStart(intent);
		}
	})) {
		// Queues creation plus start to run later, so `service_create` still comes before
		// `service_start` in that path.
		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Service (imagedownloader) Create **");
				processBA.raiseEvent(null, "service_create");
				handleStart(intent);
				ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
	}
	processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
	// The system will not recreate the service with a null intent after killing it.
	return android.app.Service.START_NOT_STICKY;
}
@Override
public void onTaskRemoved(Intent rootIntent) {
	super.onTaskRemoved(rootIntent);
}
private void handleStart(Intent intent) {
	BA.LogInfo("** Service (imagedownloader) Start **");
	Method startEvent = processBA.htSubs.get("service_start");
	if (startEvent != null) {
		// `_service_start` here takes one parameter, so the start intent is wrapped and passed in.
		if (startEvent.getParameterTypes().length > 0) {
			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
			processBA.raiseEvent(null, "service_start", iw);
		}
		else {
			processBA.raiseEvent(null, "service_start");
		}
	}
}
@Override
public void onDestroy() {
	super.onDestroy();
	BA.LogInfo("** Service (imagedownloader) Destroy **");
	processBA.raiseEvent(null, "service_destroy");
	processBA.service = null;
	mostCurrent = null;
	// Marks the process BA paused so events are not raised while no service instance exists.
	processBA.setActivityPaused(true);
	processBA.runHook("ondestroy", this, null);
}
@Override
public IBinder onBind(Intent intent) {
	return null;
}
// Shows images that are already cached on disk and starts a download job for the others
public static String  _download(anywheresoftware.b4a.objects.collections.Map _images) throws Exception{
int _i = 0;
String _url = "";
String _filename = "";
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
com.valvinix.store.httpjob _j = null;
{
final int step2 = 1;
// With an empty map the limit is -1 and the loop body never runs.
final int limit2 = (int) (_images.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
// A failure on one image is logged and the loop goes on with the next one.
try {
// The view is stored before the cache check. A view that was already waiting on another URL gets
// this URL instead, and the earlier job will no longer match it.
_imageviews.Put(_images.GetKeyAt(_i),_images.GetValueAt(_i));
_url = BA.ObjectToString(_images.GetValueAt(_i));
_filename = _getfilename(_url);
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._directory,_filename)) { 
// A view served from the cache waits for no download, so it is not kept in the map.
_imageviews.Remove(_images.GetKeyAt(_i));
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_images.GetKeyAt(_i))));
// Decodes a downsampled bitmap of about 300 by 300 dip instead of the full file, which keeps
// memory use low for list images.
_imageview.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._starter._directory,_filename,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))).getObject());
 }else {
_j = new com.valvinix.store.httpjob();
// A new job starts for each uncached entry, even when another view already waits on the same URL;
// whichever job finishes first serves and releases all views with that URL.
_j._initialize /*String*/ (processBA,_url,getObject());
_j._download /*String*/ (_url);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738338581",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"="+"خطا دانلود دو 2",0);
 };
 }
};
return "";
}
public static byte[]  _bitmaptobytes(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _quality) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _data = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Writes into an in-memory buffer with a starting size of 1 that grows as the JPEG is written.
_out.InitializeToBytesArray((int) (1));
_bitmap.WriteToStream((java.io.OutputStream)(_out.getObject()),_quality,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_data = _out.ToBytesArray();
_out.Close();
return _data;
}
// Returns the whole address encoded as one file name
public static String  _getfilename(String _str) throws Exception{
// Example: "img/a.jpg" gives "img%2Fa.jpg", so URLs with the same last segment keep their own files.
return java.net.URLEncoder.encode(_str,"UTF-8");
}
// Puts the downloaded bitmap into every waiting ImageView and caches it on disk
public static String  _jobdone(com.valvinix.store.httpjob _job) throws Exception{
int _i = 0;
String _filename = "";
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
// Drops the job's entry from `_jobs`; if the key is absent, nothing happens.
_jobs.Remove((Object)(_job._jobname));
if (_job._success) { 
try {
// Throws when the response body cannot be decoded as a bitmap, which leads to the catch below.
_downloadedbitmap = _job._getbitmap();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738404102",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"=خطا در دانلود سه",0);
// A response that is no image is handled as a failed download.
_job._success = anywheresoftware.b4a.keywords.Common.False;
// The recursive call takes the failure branch and also runs the release loop and `_cleanup`, so
// this call returns without repeating them.
return _jobdone(_job);
 };
if (_imageviews.IsInitialized()) { 
{
final int step8 = 1;
final int limit8 = (int) (_imageviews.getSize()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = _i + step8 ) {
// Only views whose stored URL equals this job's name receive this bitmap.
if (BA.ObjectToString(_imageviews.GetValueAt(_i)).equals(_job._jobname)) { 
try {
// The type check guards the cast below; a key of another type is left unchanged, but the file is
// still saved.
if (_imageviews.GetKeyAt(_i) instanceof android.widget.ImageView) { 
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imageviews.GetKeyAt(_i))));
_imageview.setBitmap(_downloadedbitmap.getObject());
 };
try {
_filename = _getfilename(_job._jobname);
// The file name is the same one `_download` checks, so the next request for this URL is served
// from disk; the file is written again for each matching view.
_writebitmaptofile(_downloadedbitmap,(int) (90),_filename);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738404120",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"=error گرفتن نام فایل تصویری",0);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738404123",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"=errorدانلود عکس",0);
 };
 };
 }
};
 };
 }else {
// On failure every ImageView waiting for this link shows the logo from the assets
for (_i = 0; _i < _imageviews.getSize(); _i++) {
if (BA.ObjectToString(_imageviews.GetValueAt(_i)).equals(_job._jobname) && _imageviews.GetKeyAt(_i) instanceof android.widget.ImageView) { 
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_imageviews.GetKeyAt(_i))));
// Loads the full-size logo without sampling, once per failed view.
_imageview.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Logo.png").getObject());
 };
 };
 };
// The views that got their image or the logo wait no more, so they are released.
for (_i = _imageviews.getSize() - 1; _i >= 0; _i--) {
// Walking backwards keeps indices valid while removing. Example: with matches at 0 and 2 of 3
// entries, i=2 removes one, i=1 is skipped, and i=0 removes the other; a forward walk would shift
// entry 2 to index 1 and miss it.
if (BA.ObjectToString(_imageviews.GetValueAt(_i)).equals(_job._jobname)) _imageviews.Remove(_imageviews.GetKeyAt(_i));
 };
// Runs last, after every view has been served and released.
_job._cleanup /*String*/ ();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the wrapper objects only; they are not usable until `_service_create` initializes them.
_imagecache = new anywheresoftware.b4a.objects.collections.Map();
_imageviews = new anywheresoftware.b4a.objects.collections.Map();
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_downloadedbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _service_create() throws Exception{
// Must run before `_download`, whose Put calls need initialized maps.
_imageviews.Initialize();
_imagecache.Initialize();
_jobs.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Tells the helper not to keep the service in automatic foreground mode after start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
// Saves the bitmap as JPEG in the starter directory
public static String  _writebitmaptofile(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _quality,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _data = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
try {
// Opened with append set to false, so an existing file with this name is replaced.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._directory,_filename,anywheresoftware.b4a.keywords.Common.False);
_data = _bitmaptobytes(_bitmap,_quality);
_out.WriteBytes(_data,(int) (0),_data.length);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("738535174",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"=WriteBitmap2File",0);
 };
// Sits outside the try, so the stream is closed even when the write failed.
_out.Close();
return "";
}
}
