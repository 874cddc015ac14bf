/*
 * Shared record types and process-wide state. Each record keeps every value as a String, prices
 * included, so the screens parse the values when they show them. The records are Serializable, so
 * lists of them can be saved to files. _process_globals fills the statics, which stay null or
 * empty until main.initializeProcessGlobals calls it.
 */
package com.valvinix.store;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Code module with the app's shared types and process globals.
 */
public class mcode {
/**
 * Product record. FldLink may hold several comma-separated links. Each Eshan field is a pair of
 * counts such as "3,1", and with all five at "0,0" no gift offer is shown.
 */
public static class _adapterlistkala implements java.io.Serializable{
public String FldN_Kala;
public String FldFee;
public String FldFeeBadAzTakhfif;
public String FldLink;
public String FldTozihat;
public String Eshan1;
public String Eshan2;
public String Eshan3;
public String Eshan4;
public String Eshan5;
}
public static class _adapterlistgroohkala implements java.io.Serializable{
public String FldId;
public String FldC_M_GroohKala;
public String FldC_S_GroohKala;
public String FldN_S_GroohKala;
public String FldLink;
}
/**
 * Order line. The row's price is the fee times (FldTedadKol × FldTedadKarton + FldTedadJoz), e.g.
 * 2500 × (2 × 12 + 3) = 67,500.
 */
public static class _adapterlistsefareshriz implements java.io.Serializable{
public String FldN_Kala;
public String FldFee;
public String FldFeeBadAzTakhfif;
public String FldTedadKol;
public String FldTedadKarton;
public String FldTedadJoz;
public String FldLink;
}
public static class _adapterlistcomments implements java.io.Serializable{
public String CommentText;
public String CommentDate;
public String CommenterName;
public String Rate;
}
// The web service's address (host[:port]) and this branch's code, read from the settings file.
public static class _appconfig{
public String Url = "";
public String CodeShobe = "";
}
public static String _vahedpool = "";
/**
 * Null until _process_globals runs; main then writes the settings into it.
 */
public static _appconfig _config = null;
public static List _itemlist = null;
public static JSONParser _jsonparser = null;
public static String  _process_globals() throws Exception{
// currency unit shown beside every price
_vahedpool = "\u062a\u0648\u0645\u0627\u0646";
_config = new _appconfig();
_itemlist = new List();
_itemlist.Initialize();
_jsonparser = new JSONParser();
return "";
}
}
