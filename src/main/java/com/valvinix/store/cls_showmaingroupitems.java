/*
 * Shows a horizontal, right-to-left list of main groups inside a background panel, with the rows
 * fetched over HTTP only when a stored setting allows it. _initialize loads the layout, puts the
 * list where _pnl_hlv sits inside _pnl_bk and posts the request. _jobdone passes the response to
 * _loadgroups, which parses the rows, saves them and refreshes the list. The list then calls the
 * lv_ subs, which match its "LV" event name, to count, create and bind item views. Callers fetch
 * the detached background panel afterwards through _getbkpanel or the GETPANEL sub.
 */
package com.valvinix.store;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import wir.hitex.recycler.Hitex_LayoutView;

public class cls_showmaingroupitems extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by all instances: the first instance fills it through loadHtSubs and later instances
 * reuse it.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public PanelWrapper _layoutpanel = null;
public Hitex_LayoutView _grouplist = null;
public PanelWrapper _pnl_bk = null;
public PanelWrapper _pnl_hlv = null;
public List _groupitems = null;
public dateutils _dateutils = null;
public main _main = null;
public act_home _act_home = null;
public mcode _mcode = null;
public act_selshahr _act_selshahr = null;
public act_camera _act_camera = null;
public act_dastebandi _act_dastebandi = null;
public act_imageslideshow _act_imageslideshow = null;
public act_listkaladefault _act_listkaladefault = null;
public act_listkalamontakhab _act_listkalamontakhab = null;
public act_listkalastakhfifdar _act_listkalastakhfifdar = null;
public act_mysefaresh _act_mysefaresh = null;
public act_newaddress _act_newaddress = null;
public act_notif _act_notif = null;
public act_qavanin _act_qavanin = null;
public act_regcode _act_regcode = null;
public act_regmobile _act_regmobile = null;
public act_regusername _act_regusername = null;
public act_rizfactorshow _act_rizfactorshow = null;
public act_sabadkharid _act_sabadkharid = null;
public act_sabtfaktor _act_sabtfaktor = null;
public act_search _act_search = null;
public act_selectshobe _act_selectshobe = null;
public act_selpayment _act_selpayment = null;
public act_showkala _act_showkala = null;
public act_showmaindastebandi _act_showmaindastebandi = null;
public act_tamas _act_tamas = null;
public act_ticketlist _act_ticketlist = null;
public act_ticketsend _act_ticketsend = null;
public imagedownloader _imagedownloader = null;
public mycode _mycode = null;
public service_conection _service_conection = null;
public starter _starter = null;
public httputils2service _httputils2service = null;

/**
 * BA is built only once per instance, but class_globals runs on every call and replaces the panels
 * and the list with new objects.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.valvinix.store.cls_showmaingroupitems");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", cls_showmaingroupitems.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * These wrappers start uninitialized, so _initialize must initialize _groupitems and _layoutpanel
 * before they are used.
 */
public String _class_globals() throws Exception {
_layoutpanel = new PanelWrapper();
_grouplist = new Hitex_LayoutView();
_pnl_bk = new PanelWrapper();
_pnl_hlv = new PanelWrapper();
_groupitems = new List();
return "";
}

/**
 * Returns 0 when the groups setting is off, because _initialize then sets the height to 0.
 */
public int _getbkheight() throws Exception {
return _pnl_bk.getHeight();
}

// Detaches the background panel from its layout so the caller can add it elsewhere
public PanelWrapper _getbkpanel() throws Exception {
_pnl_bk.RemoveView();
return _pnl_bk;
}

public String _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
_groupitems.Initialize();
_groupitems.Clear();
_layoutpanel.Initialize(this.ba, "");
// The layout panel is sized to the full screen before loading, so the loaded views are laid out
// against the whole width and height.
_layoutpanel.SetLayout(0, 0, Common.PerXToCurrent(100.0F, this.ba), Common.PerYToCurrent(100.0F, this.ba));
_layoutpanel.LoadLayout("L_ShowMainGroupItems", this.ba);
_grouplist.Initializer(this.ba, "LV").ListView().Horizontal().RTL().Build();
// _pnl_hlv only marks the place: the list takes its top, width and height but is placed at x 0.
_pnl_bk.AddView(_grouplist.getObject(), 0, _pnl_hlv.getTop(), _pnl_hlv.getWidth(), _pnl_hlv.getHeight());
_grouplist.Show();
// Groups are only requested when the stored setting enables them; otherwise the panel is collapsed
if ((int) Double.parseDouble(mycode._getsetting(this.ba, "data.dat", "WshowMainGroup", BA.NumberToString(0))) > 0) {
httpjob job = new httpjob();
// Passing this as the target sends the finished job back to this object through callSub with
// "JOBDONE".
job._initialize(this.ba, "", this);
job._jobname = "GetMainGrooKala";
job._poststring("https://" + mcode._config.Url + "/marashiservice.asmx/GetAndroid",
"Query=Select * From TblMainGroohKala Where Show = 'True'  Order by FldRate&Code=" + mcode._config.CodeShobe);
} else {
_pnl_bk.setHeight(0);
}
return "";
}

public String _jobdone(httpjob _job) throws Exception {
// Runs for both success and failure.
Common.ProgressDialogHide();
if (_job._success) {
String response = _job._getstring();
Common.LogImpl("736438020", response, 0);
// "No Result" is treated as an empty answer: a toast is shown and the list is left unchanged.
if (response.equals("No Result")) {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0627\u0644\u0627\u06cc\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"), true);
} else {
_loadgroups(response);
}
} else {
// A failure is only logged, so the list stays empty while the panel keeps its height.
Common.LogImpl("736438027", _job._errormessage, 0);
}
return "";
}

public String _loadgroups(String _details) throws Exception {
// Only mcode._itemlist is cleared here. _groupitems is not cleared, so parsed rows are added after
// any it already holds.
mcode._itemlist.Clear();
mcode._jsonparser.Initialize(_details.trim());
List _lst = mcode._jsonparser.NextArray();
// An empty array gives a limit of -1, so the loop is skipped. Three rows give indexes 0 to 2.
int limit = _lst.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
mcode._adapterlistgroohkala _item = new mcode._adapterlistgroohkala();
// Each array element must be a JSON object, or the cast to MyMap fails.
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _lst.Get(_i));
_item.FldId = BA.ObjectToString(_m.Get("ID"));
_item.FldC_M_GroohKala = BA.ObjectToString(_m.Get("GroupID"));
_item.FldC_S_GroohKala = BA.ObjectToString(_m.Get("Show"));
_item.FldN_S_GroohKala = BA.ObjectToString(_m.Get("GroupName"));
_item.FldLink = BA.ObjectToString(_m.Get("Link"));
_groupitems.Add(_item);
}
// The list is saved only after all rows have been added, and before the view refresh.
mycode._saveobjtofile(ba, _groupitems, "ListMainGroup");
// Makes the list ask again for the item count and rebind the visible holders.
_grouplist.notifyDataSetChanged();
return "";
}

public int _lv_getitemcount() throws Exception {
return _groupitems.getSize();
}

/**
 * The holder's tag holds the item view made in lv_oncreateviewholder. The holder is resized to
 * that view's size after the data is shown.
 */
public String _lv_onbindviewholder(PanelWrapper _holder, int _index) throws Exception {
mcode._adapterlistgroohkala _item = (mcode._adapterlistgroohkala) _groupitems.Get(_index);
cls_recmaingrookala itemView = (cls_recmaingrookala) _holder.getTag();
itemView._show_data(_item);
_holder.setWidth(itemView._getitemwidth());
_holder.setHeight(itemView._getitemheight());
return "";
}

public String _lv_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
cls_recmaingrookala itemView = new cls_recmaingrookala();
// Each item is 30% of the screen width, so about three and a third items fit across it.
itemView._initialize(ba, Common.PerXToCurrent(30.0F, this.ba));
_holder.AddView(itemView._detachpanel().getObject(), 0, 0, itemView._getitemwidth(), itemView._getitemheight());
// Keeping the item view as the tag lets binding reuse it without creating new views.
_holder.setTag(itemView);
return "";
}

public String _show() throws Exception {
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// GETPANEL maps to _getbkpanel, and JOBDONE expects an httpjob in args[0]. Any other name returns
// SubNotFound.
return BA.fastSubCompare(sub, "GETPANEL") ? _getbkpanel()
: BA.fastSubCompare(sub, "JOBDONE") ? _jobdone((httpjob) args[0])
: BA.fastSubCompare(sub, "SHOW") ? _show() : BA.SubDelegator.SubNotFound;
}
}
