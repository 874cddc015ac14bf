/*
 * Points the image cache at the app's internal cache folder when the process globals run.
 */
package com.valvinix.store;

import anywheresoftware.b4a.keywords.Common;

/**
 * Process globals shared by the services.
 */
public class starter {
// The folder where downloaded images are cached
public static String _directory = "";
public static String  _process_globals() throws Exception{
_directory = Common.File.getDirInternalCache();
return "";
}
}
