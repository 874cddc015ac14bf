/*
 * Builds one product row from a designer layout, fills it from a product record and opens the
 * product screen when the row is tapped. A caller runs _initialize first, which recreates the view
 * fields in _class_globals and then loads the layout into _root; only after that should it call
 * _show_data and _getpanel. _getpanel moves the filled pnl_bk out of _root so the caller can place
 * it in its own list, and _getrowheight and _getrowwidth give that panel's size plus spacing. The
 * record passed to _show_data stays in _currentitem, which the click handler hands to
 * act_showkala.
 */
package com.valvinix.store;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_reckalagroupitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it by
     * reflection and the rest reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Building the BA only when none exists keeps a repeated _initialize from replacing this
        // instance's context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valvinix.store.cls_reckalagroupitem");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which replaces every view field with a new, unbound
        // wrapper before the layout loads.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cls_reckalagroupitem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _root = null;
public mcode._adapterlistkala _currentitem = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _strikepricetext = null;
public b4a.example.dateutils _dateutils = null;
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
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.PanelWrapper();
_currentitem = new mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_strikepricetext = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
return "";
}
public int  _getrowheight() throws Exception{
// Adds 10 dip, converted to pixels, to the panel height as row spacing; at density 2 a 200 px
// panel gives 220.
return (int) (_pnl_bk.getHeight()+__c.DipToCurrent((int) (10)));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
 // detach the row panel so the caller can add it to its own container
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getrowwidth() throws Exception{
// Same scheme with 5 dip of horizontal spacing, so at density 2 a 300 px panel gives 310.
return (int) (_pnl_bk.getWidth()+__c.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_root.Initialize(ba,"");
_root.SetLayout((int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
// LoadLayout binds the layout's views to the same-named fields, so pnl_bk and the labels used by
// _show_data exist only after this line.
_root.LoadLayout("L_RecKalaGroupItem",ba);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The record travels through a static field of act_showkala, so it is set before StartActivity
// opens that screen.
act_showkala._selectedkala = _currentitem;
__c.StartActivity(ba,(Object)(act_showkala.getObject()));
return "";
}
public String  _show_data(mcode._adapterlistkala _item) throws Exception{
// A price field that is not a number or a null FldLink throws and jumps to the catch, leaving the
// row partly filled.
try { _lblvahedpool.setText(BA.ObjectToCharSequence(mcode._vahedpool));
_currentitem = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_Kala));
if (Double.parseDouble(_item.FldFeeBadAzTakhfif)>0) { 
// Zero fraction digits with grouping rounds to a whole number with separators, e.g. 199999.6 shows
// as 200,000.
_lbl_price.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_item.FldFeeBadAzTakhfif),(int) (0),(int) (0),(int) (0),__c.True)));
 // original price shown struck through in grey
_strikepricetext.Initialize(BA.ObjectToCharSequence(__c.NumberFormat(Double.parseDouble(_item.FldFee),(int) (0),(int) (3))));
_strikepricetext.Strikethrough((int) (0),_strikepricetext.getLength());
_strikepricetext.Color((int) (0xff878787),(int) (0),_strikepricetext.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_strikepricetext.getObject()));
 // discount percentage
long _darsad = (long) ((100-((Double.parseDouble(_item.FldFeeBadAzTakhfif)*100)/Double.parseDouble(_item.FldFee))));
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+__c.NumberFormat2(_darsad,(int) (0),(int) (1),(int) (0),__c.True)));
// Both labels are shown here and hidden in the other branch, so a row refilled with another
// product keeps no stale discount text.
_lbl_fee.setVisible(__c.True);
_lbl_darsad.setVisible(__c.True);
 }else {
_lbl_price.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_item.FldFee),(int) (0),(int) (0),(int) (0),__c.True)));
_lbl_fee.setVisible(__c.False);
_lbl_darsad.setVisible(__c.False);
 };
// Links shorter than five characters after trimming count as absent and get the bundled
// placeholder image instead.
if (_item.FldLink.trim().length()<5) { 
_img_kala.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"nothing2.png").getObject());
 }else {
 // FldLink holds a comma-separated list of image links; the first one is shown
String[] _links = __c.Regex.Split(",",_item.FldLink);
if (_links.length>0) { 
mycode._loadimage(ba,_links[(int) (0)],_img_kala);
_img_kala.setEnabled(__c.True);
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
// _currentitem already holds the new record unless the first line failed, so this log names the
// product whose data broke.
__c.LogImpl("727066398",_currentitem.FldN_Kala,0);
_img_kala.setEnabled(__c.False);
__c.LogImpl("727066400",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
BA.senderHolder.set(o);
return BA.fastSubCompare(s, "GETPANEL") ? _getpanel() : BA.SubDelegator.SubNotFound;
}
}
