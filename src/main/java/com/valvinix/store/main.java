/*
 * Launcher activity. onCreate builds an AbsoluteLayout root wrapped in a PanelWrapper, creates the
 * BA context for it, runs the process globals and raises activity_create, which the static
 * _activity_create handles. That handler reads Url and CodeShobe into mcode._config and adds the
 * main-groups strip across the full width. mostCurrent is the only link between this instance and
 * the static handlers.
 */
package com.valvinix.store;

import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * The launcher activity: it sets up the process globals, reads the server address and branch code
 * from the settings file and shows the main-groups strip.
 */
@SuppressWarnings("deprecation")
public class main extends android.app.Activity{
public static main mostCurrent;
public BA activityBA;
private static boolean processGlobalsInitialized = false;
public PanelWrapper _activity = null;
public cls_showmaingroupitems _maingroups = null;
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Set before any event is raised, because the static _activity_create reaches this instance
	// only through mostCurrent.
	mostCurrent = this;
	_activity = new PanelWrapper();
	_activity.setObject(new AbsoluteLayout(this));
	setContentView(_activity.getObject());
	activityBA = new BA(this, _activity.getObject(), null, "com.valvinix.store", "com.valvinix.store.main");
	activityBA.loadHtSubs(this.getClass());
	// Must run before raiseEvent2: _activity_create writes into mcode._config, which stays null
	// until mcode._process_globals creates it.
	initializeProcessGlobals();
	BA.LogInfo("** Activity (main) Create **");
	activityBA.raiseEvent2(null, true, "activity_create", false, true);
}
// Runs the process globals of every module that has them, once per process.
public static void initializeProcessGlobals() {
	if (processGlobalsInitialized == false) {
		// The flag is set before the calls, so if one of them throws, a later create does not run
		// them again.
		processGlobalsInitialized = true;
		try {
			mcode._process_globals();
			starter._process_globals();
			imagedownloader._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// With no data.dat, both Url and CodeShobe stay empty strings.
mcode._config.Url = mycode._getsetting(mostCurrent.activityBA,"data.dat","Url","");
mcode._config.CodeShobe = mycode._getsetting(mostCurrent.activityBA,"data.dat","CodeShobe","");
mostCurrent._maingroups = new cls_showmaingroupitems();
mostCurrent._maingroups._initialize(mostCurrent.activityBA);
// The strip gives its own height, which is 0 when the groups setting is 0.
mostCurrent._activity.AddView(mostCurrent._maingroups._getbkpanel().getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._maingroups._getbkheight());
return "";
}
}
