/*
 * Builds a panel that shows one item's description text with a button placed directly under it.
 * _initialize loads the "L_showKala3" layout into a full-screen root panel and keeps the given
 * adapter. It puts FldTozihat in the label, fits the label to the text, moves the button below it
 * and sizes the panel to enclose both. getRequiredHeight reports zero when the description is
 * empty, so a caller reserves no space for it. getPanel, called directly or through callSub with
 * "GETPANEL", detaches the panel for the caller. The static sub cache and the initialization order
 * work as in the other view classes.
 */
package com.valvinix.store;

import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_showkala3 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances; filled from loadHtSubs on the first innerInitialize only.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public PanelWrapper rootPanel = null;
	public mcode._adapterlistkala kalaAdapter = null;
	public PanelWrapper _pnl_bk = null;
	public B4XViewWrapper _lbl_tozihat = null;
	public B4XViewWrapper _btn_showfulltext = null;
	public dateutils dateUtils = null;
	public com.valvinix.store.main main = null;
	public com.valvinix.store.act_home _act_home = null;
	public com.valvinix.store.mcode mcode = null;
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
	public com.valvinix.store.imagedownloader imagedownloader = null;
	public com.valvinix.store.mycode mycode = null;
	public com.valvinix.store.service_conection _service_conection = null;
	public com.valvinix.store.starter starter = null;
	public com.valvinix.store.httputils2service httputils2service = null;

/**
 * Creates the BA once per instance, then runs class_globals. That call resets the view wrappers,
 * so it must precede LoadLayout.
 */
private void innerInitialize(BA ba) throws Exception {
	if (this.ba == null) {
		this.ba = new BA(ba, this, htSubs, "com.valvinix.store.cls_showkala3");
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
	}
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		getClass().getMethod("_class_globals", cls_showkala3.class).invoke(this, new Object[]{null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}
public String _class_globals() throws Exception{
rootPanel = new PanelWrapper();
// Gives getRequiredHeight an adapter object to read even before _initialize replaces it with the
// caller's one.
kalaAdapter = new mcode._adapterlistkala();
_pnl_bk = new PanelWrapper();
_lbl_tozihat = new B4XViewWrapper();
_btn_showfulltext = new B4XViewWrapper();
return "";
}
/**
 * Returns the panel height plus 10dip, for example 300 px at density 2 gives 320, but only when
 * FldTozihat is non-empty. If reading the field throws, including a NullPointerException when
 * FldTozihat is null, the exception is recorded and 0 is returned.
 */
public int getRequiredHeight() throws Exception{
try {
		// No description: the panel takes no space
		if (kalaAdapter.FldTozihat.equals("") == false)
		{
			return _pnl_bk.getHeight()+Common.DipToCurrent((int)10);
		}else
		{
			return 0;
		}
		
	} catch (Exception e) {
			ba.setLastException(e);
return 0;
	}
}
public anywheresoftware.b4a.objects.PanelWrapper  getPanel() throws Exception{
// Detached from the root panel so the caller can add it to another parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int getRequiredWidth() throws Exception{
// Panel width plus a 5dip gap.
return (int) (_pnl_bk.getWidth()+Common.DipToCurrent((int)5));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,com.valvinix.store.mcode._adapterlistkala _adapterlistkala) throws Exception{
innerInitialize(_ba);
rootPanel.Initialize(ba,"");
// Full-screen root panel, so the layout is built at screen size.
rootPanel.SetLayout((int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
rootPanel.LoadLayout("L_showKala3",ba);
// Replaces the placeholder adapter; getRequiredHeight reads this same object later.
kalaAdapter = _adapterlistkala;
// On any failure the exception is recorded and logged, and the panel keeps the sizes set so far.
try {
_lbl_tozihat.setText(BA.ObjectToCharSequence(kalaAdapter.FldTozihat));
// Fit the description label to its wrapped text and place the button below it
_lbl_tozihat.setHeight((int) (new StringUtils().MeasureMultilineTextHeight((TextView)(_lbl_tozihat.getObject()),BA.ObjectToCharSequence(_lbl_tozihat.getText()))));
// The button's top equals the label's bottom; for example, a top of 8 and a height of 150 put the
// button at 158.
_btn_showfulltext.setTop((int) (_lbl_tozihat.getTop()+_lbl_tozihat.getHeight()));
// Button height plus the label's top and height gives the button's bottom edge. With the numbers
// above, 40 + 8 + 150 = 198, so the panel ends exactly under the button.
_pnl_bk.setHeight((int) (_btn_showfulltext.getHeight()+_lbl_tozihat.getTop()+_lbl_tozihat.getHeight()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Logs the adapter's FldN_Kala value before the exception text, so the failing record can be
// matched to its error.
Common.LogImpl("733751052",_adapterlistkala.FldN_Kala,0);
Common.LogImpl("733751053",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public String  _btn_showfulltext_click() throws Exception{
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}

// Dispatches subs that other modules call by name
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// Stores the sender, then answers only GETPANEL; other names return SubNotFound.
	BA.senderHolder.set(sender);
	return BA.fastSubCompare(sub, "GETPANEL") ? getPanel() : BA.SubDelegator.SubNotFound;
}
}
