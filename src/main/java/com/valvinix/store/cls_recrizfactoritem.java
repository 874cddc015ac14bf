/*
 * A reusable list-row view built on B4A: _initialize loads a layout into a full-screen root panel,
 * _show_data fills its labels and image from one adapter item, and the host takes the background
 * panel with _getpanel, spacing rows with the size getters. Call _initialize before any other
 * method. It creates the BA, resets the view fields and loads the layout that binds them. Only
 * GETPANEL is reachable by name through callSub.
 */
package com.valvinix.store;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_recrizfactoritem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built once by the first instance and reused by the rest.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize call keeps the existing BA and only re-runs class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valvinix.store.cls_recrizfactoritem");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, resetting every view field to a fresh wrapper before
        // the layout loads.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.valvinix.store.cls_recrizfactoritem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _rootpanel = null;
/**
 * Holds the item last passed to _show_data, so the catch block can log its name.
 */
public com.valvinix.store.mcode._adapterlistsefareshriz _adapteritem = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltedadjoz = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltedadkol = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnext = null;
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
public com.valvinix.store.imagedownloader _imagedownloader = null;
public com.valvinix.store.mycode _mycode = null;
public com.valvinix.store.service_conection _service_conection = null;
public com.valvinix.store.starter _starter = null;
public com.valvinix.store.httputils2service _httputils2service = null;
/**
 * These wrappers are empty until LoadLayout in _initialize fills the views whose names match.
 */
public String  _class_globals() throws Exception{
_rootpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_adapteritem = new com.valvinix.store.mcode._adapterlistsefareshriz();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltedadjoz = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltedadkol = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnext = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Adds a 10 dip gap below the row. For example, a panel 100 dip tall reports 110 dip, in pixels.
 */
public int  _gettotalheight() throws Exception{
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches the background panel from the root panel so the caller can add it to another parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _gettotalwidth() throws Exception{
// Adds a 5 dip horizontal gap to the panel width.
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_rootpanel.Initialize(ba,"");
// The root panel covers the full screen, 100%x by 100%y.
_rootpanel.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_rootpanel.LoadLayout("L_RecSabadKharidItem",ba);
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}
/**
 * Every numeric field arrives as a string and is parsed here. A parse failure skips the remaining
 * steps and goes to the catch block.
 */
public String  _show_data(com.valvinix.store.mcode._adapterlistsefareshriz _item) throws Exception{
try {
// The next-arrow label is hidden on every call, whatever the item.
_lblnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_adapteritem = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_Kala));
long _totalprice;
 // total price: unit fee (discounted one if set) times the total count of pieces
if (Double.parseDouble(_item.FldFeeBadAzTakhfif)>0) { 
// Example: fee 2000, kol 3, karton 12 and joz 4 give 2000 × (3 × 12 + 4) = 80000. The long cast
// drops any fraction.
_totalprice = (long) (Double.parseDouble(_item.FldFeeBadAzTakhfif)*((Double.parseDouble(_item.FldTedadKol)*Double.parseDouble(_item.FldTedadKarton))+Double.parseDouble(_item.FldTedadJoz)));
 }else {
_totalprice = (long) (Double.parseDouble(_item.FldFee)*((Double.parseDouble(_item.FldTedadKol)*Double.parseDouble(_item.FldTedadKarton))+Double.parseDouble(_item.FldTedadJoz)));
 };
// No decimals and with grouping, so 80000 shows as "80,000".
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalprice,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)));
_lbltedadjoz.setText(BA.ObjectToCharSequence(_item.FldTedadJoz));
_lbltedadkol.setText(BA.ObjectToCharSequence(_item.FldTedadKol));
// A link shorter than 5 characters gets the bundled placeholder image instead of a download.
if (_item.FldLink.length()<5) { 
_img_kala.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png").getObject());
 }else {
// The link may hold several comma-separated addresses. Only the first is loaded, and the split can
// return an empty array.
String[] _ar = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_item.FldLink);
if (_ar.length>0) { 
_mycode._loadimage(ba,_ar[(int) (0)],_img_kala);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
};
 };
 } 
       catch (Exception e) {
			// Labels set before the failure keep their new text, and the method still returns an
			// empty string.
			ba.setLastException(e);
// Logs the item's name, which is the new item if the assignment above already ran.
anywheresoftware.b4a.keywords.Common.LogImpl("730343192",_adapteritem.FldN_Kala,0);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("730343194",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Any other sub name returns SubNotFound.
return BA.fastSubCompare(sub, "GETPANEL") ? _getpanel() : BA.SubDelegator.SubNotFound;
}
}
