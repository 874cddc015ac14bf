/*
 * Helpers the screens share, each taking the caller's BA. _loadimage queues an image request to
 * the imagedownloader service instead of loading the image itself. _getsetting and _saveobjtofile
 * use files in the internal folder: the first reads one key from a key-value file, and the second
 * writes an object with RandomAccessFile.
 */
package com.valvinix.store;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * Code module with helpers shared by the screens: image loading, settings and saved lists.
 */
public class mycode {
// Hands the view and its link to the imagedownloader service, which is started first when needed
public static String  _loadimage(BA _ba,String _link,ImageViewWrapper _imageview) throws Exception{
// A fresh one-entry map is built on each call, keyed by the view itself, so the service knows
// which view to fill.
Map _images = new Map();
_images.Initialize();
_images.Put((Object)(_imageview.getObject()),(Object)(_link));
// The call is delivered later through the message queue, so the view is still empty when this
// returns.
Common.CallSubDelayed2(_ba,(Object)(imagedownloader.getObject()),"Download",(Object)(_images));
return "";
}
// A key of the settings file in the internal folder, or the default when the file or key is missing
public static String  _getsetting(BA _ba,String _filename,String _key,String _default) throws Exception{
// Checked first, so a missing file gives the default instead of a failed read.
if (Common.File.Exists(Common.File.getDirInternal(),_filename)==Common.False) { 
return _default;
 };
Map _settings = Common.File.ReadMap(Common.File.getDirInternal(),_filename);
// A missing key also falls back to the default, and the value comes back as a string.
return BA.ObjectToString(_settings.GetDefault((Object)(_key),(Object)(_default)));
}
// Writes the object to the file of that name in the internal folder
public static String  _saveobjtofile(BA _ba,Object _obj,String _filename) throws Exception{
RandomAccessFile _raf = new RandomAccessFile();
// False opens the file for writing, not read-only.
_raf.Initialize(Common.File.getDirInternal(),_filename,Common.False);
// The object is written starting at position 0.
_raf.WriteB4XObject(_obj,(long) (0));
_raf.Close();
return "";
}
}
