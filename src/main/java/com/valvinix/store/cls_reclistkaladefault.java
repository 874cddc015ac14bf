/*
 * Builds one product tile for a list. _initialize first runs innerInitialize, which creates fresh
 * view wrappers through _class_globals, then sizes _pnlroot to the full screen and loads a layout
 * into it. _show_data fills the tile from one _adapterlistkala record and keeps that record in
 * _currentkala, which both click handlers read later: tapping _pnl_bk opens act_showkala with it,
 * and tapping _pnl_gift lists its offers in a dialog. A caller takes the tile out through
 * callSub("GETPANEL"), which detaches _pnl_bk, and sizes it with _getitemheight and _getitemwidth,
 * which work only after _initialize.
 */
package com.valvinix.store;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_reclistkaladefault extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; the first instance fills it through loadHtSubs and
     * later instances pass it straight to the BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created once per instance; calling _initialize again reuses it but
        // still reruns the globals below.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.valvinix.store.cls_reclistkaladefault");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection, otherwise it is raised as the
        // "class_globals" event; either way every view field gets a new wrapper, so this must run
        // before _initialize touches _pnlroot.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cls_reclistkaladefault.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public com.valvinix.store.main _main = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlroot = null;
/**
 * Holds the record most recently passed to _show_data, so a tap always acts on the last data bound
 * to this tile.
 */
public com.valvinix.store.mcode._adapterlistkala _currentkala = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
/**
 * Reused on every _show_data call; Initialize replaces its text before the styling is applied.
 */
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richfee = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_darsad = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_gift = null;
public com.valvinix.store.mcode _mcode = null;
public com.valvinix.store.act_home _act_home = null;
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
public com.valvinix.store.imagedownloader _imagedownloader = null;
public com.valvinix.store.mycode _mycode = null;
public com.valvinix.store.service_conection _service_conection = null;
public com.valvinix.store.starter _starter = null;
public com.valvinix.store.httputils2service _httputils2service = null;
public String  _pnl_bk_click() throws Exception{
// The static field is set before StartActivity so the opened activity can read the tapped record.
act_showkala._selectedkala = _currentkala;
 anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_act_showkala.getObject()));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _detachpanel() throws Exception{
// Takes _pnl_bk out of its current parent so the caller can place it in another container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_pnlroot.Initialize(ba,"");
// Sized to 100%x by 100%y of the current screen.
_pnlroot.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnlroot.LoadLayout("L_RecSearchItem",ba);
return "";
}
public int  _getitemheight() throws Exception{
// Adds 10 dip below the panel; for a 300 px panel at scale 2 this gives 300 + 20 = 320 px.
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
public int  _getitemwidth() throws Exception{
// Adds 5 dip beside the panel; for a 200 px panel at scale 2 this gives 200 + 10 = 210 px.
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
public String  _pnl_gift_click() throws Exception{
String _msg = "";
try {
// Slot 0 is never filled; slots 1 to 5 take the lines for Eshan1 to Eshan5 and stay "" when that
// field equals "0,0".
final String[] _s = new String[(int) (6)];
java.util.Arrays.fill(_s,"");
String[] _r = new String[(int) (0)];
java.util.Arrays.fill(_r,"");
String[] _r1 = new String[(int) (0)];
java.util.Arrays.fill(_r1,"");
String[] _r2 = new String[(int) (0)];
java.util.Arrays.fill(_r2,"");
String[] _r3 = new String[(int) (0)];
java.util.Arrays.fill(_r3,"");
String[] _r4 = new String[(int) (0)];
java.util.Arrays.fill(_r4,"");
// each offer is stored as "buy,get"; "0,0" means no offer
if ((_currentkala.Eshan1).equals("0,0") == false) { 
// For Eshan1 = "3,1", _r becomes {"3","1"} and both values go into _s[1] around fixed text; a
// value without a comma gives one piece, so _r[1] throws and the catch below logs it without
// showing a dialog.
_r = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_currentkala.Eshan1);
_s[(int) (1)] = "\u062d\u0627\u0644\u062a \u0627\u0648\u0644: "+_r[(int) (0)]+" \u062a\u0627 \u0628\u062e\u0631 ---------> "+_r[(int) (1)]+" \u062a\u0627  \u0628\u0628\u0631";
 };
if ((_currentkala.Eshan2).equals("0,0") == false) { 
_r1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_currentkala.Eshan2);
_s[(int) (2)] = "\u062d\u0627\u0644\u062a \u062f\u0648\u0645: "+_r1[(int) (0)]+" \u062a\u0627 \u0628\u062e\u0631 ---------> "+_r1[(int) (1)]+" \u062a\u0627  \u0628\u0628\u0631";
 };
if ((_currentkala.Eshan3).equals("0,0") == false) { 
_r2 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_currentkala.Eshan3);
_s[(int) (3)] = "\u062d\u0627\u0644\u062a \u0633\u0648\u0645: "+_r2[(int) (0)]+" \u062a\u0627 \u0628\u062e\u0631 ---------> "+_r2[(int) (1)]+" \u062a\u0627  \u0628\u0628\u0631";
 };
if ((_currentkala.Eshan4).equals("0,0") == false) { 
_r3 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_currentkala.Eshan4);
_s[(int) (4)] = "\u062d\u0627\u0644\u062a \u0686\u0647\u0627\u0631\u0645: "+_r3[(int) (0)]+" \u062a\u0627 \u0628\u062e\u0631 ---------> "+_r3[(int) (1)]+" \u062a\u0627  \u0628\u0628\u0631";
 };
if ((_currentkala.Eshan5).equals("0,0") == false) { 
_r4 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_currentkala.Eshan5);
_s[(int) (5)] = "\u062d\u0627\u0644\u062a \u067e\u0646\u062c\u0645: "+_r4[(int) (0)]+" \u062a\u0627 \u0628\u062e\u0631 ---------> "+_r4[(int) (1)]+" \u062a\u0627  \u0628\u0628\u0631";
 };
// Empty slots still add their newline separators, so _msg is never empty before trimming.
_msg = "\n"+_s[(int) (1)]+"\n\n"+_s[(int) (2)]+"\n\n"+_s[(int) (3)]+"\n\n"+_s[(int) (4)]+"\n\n"+_s[(int) (5)];
anywheresoftware.b4a.keywords.Common.LogImpl("728311580",_msg,0);
// Trimming removes those newlines, so the dialog is skipped only when all five fields are "0,0".
if (_msg.trim().length()>0) { 
// MsgboxAsync returns at once; this method does not wait for the dialog to close.
new anywheresoftware.b4a.objects.B4XViewWrapper.XUI().MsgboxAsync(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("\u0627\u0634\u0627\u0646\u062a\u06cc\u0648\u0646 \u0628\u0647 \u0634\u0631\u062d \u0630\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f:"));
 };
 }
catch (Exception e297) {
			// Any failure, such as a malformed offer value, is stored as the last exception and
			// logged, and no dialog appears.
			ba.setLastException(e297);
anywheresoftware.b4a.keywords.Common.LogImpl("728311586",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _show_data(com.valvinix.store.mcode._adapterlistkala _dr) throws Exception{
String[] _arr = null;
long _darsad = 0L;
try {
// The unit label is refreshed from _mcode._vahedpool on every call.
_lblvahedpool.setText(BA.ObjectToCharSequence(_mcode._vahedpool));
// Stored before any parsing so the catch block and the click handlers see this record even if a
// later step fails.
_currentkala = _dr;
_lbl_title.setText(BA.ObjectToCharSequence(_dr.FldN_Kala));
// Prices arrive as strings; a discounted price above zero selects the discount display, and a
// non-numeric value throws NumberFormatException, which the catch handles.
if (Double.parseDouble(_dr.FldFeeBadAzTakhfif)>0) { 
// No decimals, with grouping separators.
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_dr.FldFeeBadAzTakhfif),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
// The original fee is formatted with up to three decimals.
_richfee.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_dr.FldFee),(int) (0),(int) (3))));
// Strikethrough and grey colour 0xff878787 cover the whole text, so the old price shows crossed
// out.
_richfee.Strikethrough((int) (0),_richfee.getLength());
_richfee.Color((int) (0xff878787),(int) (0),_richfee.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_richfee.getObject()));
// discount percentage relative to the original price
_darsad = (long) (100-((Double.parseDouble(_dr.FldFeeBadAzTakhfif)*100)/Double.parseDouble(_dr.FldFee)));
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_darsad,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.True)+" \u062a\u062e\u0641\u06cc\u0641 "));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// With no discount the plain fee is shown, and the old-price and percent views are hidden because
// they may still hold text from an earlier call on this instance.
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_dr.FldFee),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Only Eshan1 decides whether the gift panel shows, although the click handler lists all five
// offers.
if ((_dr.Eshan1).equals("0,0") == false) { 
_pnl_gift.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_pnl_gift.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// A link shorter than 5 characters after trimming, including an empty one, gets the bundled
// nothing2.png placeholder.
if (_dr.FldLink.trim().length()<5) { 
_img_kala.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png").getObject());
 }else {
// FldLink may hold several comma-separated links; only the first is passed to _mycode._loadimage.
_arr = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_dr.FldLink);
// Guards against the split yielding no pieces.
if (_arr.length>0) { 
_mycode._loadimage(ba,_arr[(int) (0)],_img_kala);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e64) {
			// Steps completed before the failure stay on screen; the item name and the exception
			// are logged, and the image is disabled.
			ba.setLastException(e64);
anywheresoftware.b4a.keywords.Common.LogImpl("727983911",_currentkala.FldN_Kala,0);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("727983913",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _class_globals() throws Exception{
// Every view field and _currentkala are replaced with new empty objects; this runs each time
// innerInitialize does.
_pnlroot = new anywheresoftware.b4a.objects.PanelWrapper();
_currentkala = new com.valvinix.store.mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_richfee = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_pnl_darsad = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_gift = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sender is stored first; only "GETPANEL" is handled, and any other name returns SubNotFound.
return BA.fastSubCompare(sub, "GETPANEL") ? _detachpanel() : BA.SubDelegator.SubNotFound;
}
}
