/*
 * Builds one category tile for a list. _initialize runs innerInitialize, which creates fresh
 * wrappers through _class_globals, then sizes _pnlroot to the caller's width and the full screen
 * height and loads a layout. _show_data shows one _adapterlistgroohkala record and keeps it in
 * _currentgroup. Tapping _pnl_bk passes that record's FldC_M_GroohKala to act_dastebandi and
 * starts it. callSub("GETPANEL") detaches _pnl_bk for a caller, which sizes it with _getitemheight
 * and _getitemwidth once _initialize has run.
 */
package com.valvinix.store;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_recmaingrookala extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; the first instance fills it through loadHtSubs and later ones reuse
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.valvinix.store.cls_recmaingrookala");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which must happen before _initialize uses _pnlroot.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cls_recmaingrookala.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public com.valvinix.store.main _main = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlroot = null;
/**
 * The last record passed to _show_data; the click handler reads its group code.
 */
public com.valvinix.store.mcode._adapterlistgroohkala _currentgroup = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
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
// The static field is set before StartActivity so act_dastebandi can read the chosen group.
act_dastebandi._c_grooh = _currentgroup.FldC_M_GroohKala;
 anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_act_dastebandi.getObject()));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _detachpanel() throws Exception{
// Detaches _pnl_bk from its parent and hands it to the caller.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _width) throws Exception{
innerInitialize(_ba);
_pnlroot.Initialize(ba,"");
// The width is taken from the caller as given, and the height is 100%y of the screen.
_pnlroot.SetLayout((int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnlroot.LoadLayout("L_RecDasteBandi",ba);
return "";
}
public int  _getitemheight() throws Exception{
// Panel height plus 10 dip, e.g. 250 px at scale 2 gives 250 + 20 = 270 px.
return (int) (_pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
public int  _getitemwidth() throws Exception{
// Panel width plus 5 dip, e.g. 180 px at scale 2 gives 180 + 10 = 190 px.
return (int) (_pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
public String  _show_data(com.valvinix.store.mcode._adapterlistgroohkala _dr) throws Exception{
String[] _arr = null;
try {
// Stored first so the catch block can log this group's name.
_currentgroup = _dr;
_lbl_title.setText(BA.ObjectToCharSequence(_dr.FldN_S_GroohKala));
// A link shorter than 5 characters after trimming gets the nothing2.png placeholder from assets.
if (_dr.FldLink.trim().length()<5) { 
_img_kala.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png").getObject());
 }else {
// Only the first comma-separated link is loaded, and only when the split yields at least one
// piece.
_arr = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_dr.FldLink);
if (_arr.length>0) { 
_mycode._loadimage(ba,_arr[(int) (0)],_img_kala);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e27) {
			// The group name and the exception are logged, and the image is disabled.
			ba.setLastException(e27);
anywheresoftware.b4a.keywords.Common.LogImpl("728508174",_currentgroup.FldN_S_GroohKala,0);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("728508176",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _class_globals() throws Exception{
// Replaces every view field and _currentgroup with new empty objects each time innerInitialize
// runs.
_pnlroot = new anywheresoftware.b4a.objects.PanelWrapper();
_currentgroup = new com.valvinix.store.mcode._adapterlistgroohkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only "GETPANEL" is handled; any other name returns SubNotFound.
return BA.fastSubCompare(sub, "GETPANEL") ? _detachpanel() : BA.SubDelegator.SubNotFound;
}
}
