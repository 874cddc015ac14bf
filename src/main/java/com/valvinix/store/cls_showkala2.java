/*
 * Builds a display panel for one comment record. _initialize loads the "L_showKala2" layout into a
 * full-screen root panel and copies the adapter's comment text, date, commenter name and rating
 * into the views. It then sizes the comment label and both panels to fit. A caller then takes the
 * sized panel through getPanel, either directly or through callSub with "GETPANEL". It can also
 * ask getRequiredHeight and getRequiredWidth for the space the panel needs with its margins.
 * innerInitialize must run before the layout is loaded, and _initialize already calls it first.
 */
package com.valvinix.store;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import b4a.example.dateutils;

import flm.b4a.ratingbar.RatingBar;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cls_showkala2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so every instance shares it; the first innerInitialize fills it through loadHtSubs,
	 * and later instances pass the filled map to their BA.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public PanelWrapper rootPanel = null;
	public PanelWrapper _pnl_bk = null;
	public LabelWrapper _lbl_comments = null;
	public LabelWrapper _lbl_username = null;
	public LabelWrapper _lbl_date = null;
	public PanelWrapper _pnl_1 = null;
	public mcode._adapterlistcomments commentAdapter = null;
	public RatingBar _ratingbar1 = null;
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
 * Creates this instance's BA only once, then runs class_globals. class_globals replaces every view
 * wrapper with a new empty one, so this call must come before LoadLayout; run afterwards, it would
 * discard the views the layout put in place.
 */
private void innerInitialize(BA ba) throws Exception {
	if (this.ba == null) {
		this.ba = new BA(ba, this, htSubs, "com.valvinix.store.cls_showkala2");
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
	}
	// In shell mode class_globals is called through reflection; otherwise it is raised as an event
	// on the BA.
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		getClass().getMethod("_class_globals", cls_showkala2.class).invoke(this, new Object[]{null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}
public String _class_globals() throws Exception{
rootPanel = new PanelWrapper();
_pnl_bk = new PanelWrapper();
_lbl_comments = new LabelWrapper();
_lbl_username = new LabelWrapper();
_lbl_date = new LabelWrapper();
_pnl_1 = new PanelWrapper();
commentAdapter = new mcode._adapterlistcomments();
_ratingbar1 = new RatingBar();
return "";
}
/**
 * Panel height plus a 10dip gap; for example, a 310 px panel at density 2 reports 330.
 */
public int getRequiredHeight() throws Exception{
return (int) (_pnl_bk.getHeight()+Common.DipToCurrent((int)10));
}
public anywheresoftware.b4a.objects.PanelWrapper  getPanel() throws Exception{
// The panel is first detached from the root panel it was loaded into, because Android refuses to
// add a view that still has a parent to another container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * Panel width plus 5dip.
 */
public int getRequiredWidth() throws Exception{
return (int) (_pnl_bk.getWidth()+Common.DipToCurrent((int)5));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,com.valvinix.store.mcode._adapterlistcomments _adapterlistcomments) throws Exception{
innerInitialize(_ba);
rootPanel.Initialize(ba,"");
// The root panel spans the full screen width and height, so the layout is built at full-screen
// size.
rootPanel.SetLayout((int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),Common.PerYToCurrent((float) (100),ba));
rootPanel.LoadLayout("L_showKala2",ba);
// Keeps the caller's adapter object in place of the empty one made in class_globals.
commentAdapter = _adapterlistcomments;
// Any failure while filling or sizing is recorded and logged, and _initialize still returns "".
// The panel then keeps whatever heights were set before the failure.
try {
_lbl_comments.setText(BA.ObjectToCharSequence(commentAdapter.CommentText));
_lbl_date.setText(BA.ObjectToCharSequence(commentAdapter.CommentDate));
_lbl_username.setText(BA.ObjectToCharSequence(commentAdapter.CommenterName));
// Rate is a number, for example "4.5"; an empty or non-numeric value leaves the rating bar empty.
if (Common.IsNumber(commentAdapter.Rate)) _ratingbar1.setRating((float) (Double.parseDouble(commentAdapter.Rate)));
// Disabled so the bar only shows the stored rating and cannot be changed by touch.
_ratingbar1.setEnabled(Common.False);
// Grow the comment label to fit its wrapped text
_lbl_comments.setHeight((int) (new StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lbl_comments.getObject()),BA.ObjectToCharSequence(_lbl_comments.getText()))+Common.DipToCurrent((int)10)));
// The inner panel height is the sum of the views stacked in it plus a 10dip gap. For example, at
// density 2: 200 (comment) + 40 (date) + 20 + 50 (rating bar) = 310.
_pnl_1.setHeight((int) (_lbl_comments.getHeight()+_lbl_date.getHeight()+Common.DipToCurrent((int)10)+_ratingbar1.getHeight()));
// The outer panel gets the same sum, so getRequiredHeight adds its 10dip on top of this value.
_pnl_bk.setHeight((int) (_lbl_comments.getHeight()+_lbl_date.getHeight()+Common.DipToCurrent((int)10)+_ratingbar1.getHeight()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Writes the caught exception's text to the log.
Common.LogImpl("733292304",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}
public String  _ratingbar1_changed(float _value) throws Exception{
return "";
}

// Dispatches subs that other modules call by name
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// The sender is stored before dispatch. Only GETPANEL is answered; any other name returns
	// SubNotFound.
	BA.senderHolder.set(sender);
	return BA.fastSubCompare(sub, "GETPANEL") ? getPanel() : BA.SubDelegator.SubNotFound;
}
}
