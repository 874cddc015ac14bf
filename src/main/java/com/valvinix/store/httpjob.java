/*
 * Sends one request on a new thread with HttpURLConnection: _poststring posts UTF-8 bytes as a
 * form body, _download sends a plain GET, and both go through _send. The worker fills _success,
 * _errormessage and the private byte buffer, then queues JobDone(this) to the target, so
 * _getstring or _getbitmap give the result only after that event. _initialize must come first,
 * since _send needs the BA and target it stores. Every request writes the same fields, so one
 * object carries one request at a time.
 */
package com.valvinix.store;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request. It runs on a background thread and then raises JobDone(job) in its target on
 * the main thread, with _success, _errormessage and the response set.
 */
public class httpjob {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
private BA ba;
private byte[] _response = null;
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
// Posts the text as a form body
public String  _poststring(String _link,String _text) throws Exception{
_send(_link,_text.getBytes(StandardCharsets.UTF_8));
return "";
}
public String  _download(String _link) throws Exception{
_send(_link,null);
return "";
}
private void _send(final String _link,final byte[] _post) {
new Thread(new Runnable() {
public void run() {
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_link).openConnection();
if (_post != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
try (OutputStream _out = _con.getOutputStream()) {
_out.write(_post);
}
}
// Any 2xx status is success, e.g. 204 / 100 == 2, while 404 gives 4 and fails.
_success = _con.getResponseCode() / 100 == 2;
// A failed status reads the error stream, which may be null when there is no body; the response
// then becomes an empty array.
InputStream _in = _success ? _con.getInputStream() : _con.getErrorStream();
_response = _in == null ? new byte[0] : _in.readAllBytes();
if (_success == false) {
// The message joins the status code and the body text, e.g. "500 " followed by the server's reply.
_errormessage = _con.getResponseCode() + " " + new String(_response,StandardCharsets.UTF_8);
}
} catch (Exception e) {
_success = false;
_errormessage = e.toString();
}
// Reached after both the success path and the catch, so the target gets JobDone for every request.
Common.CallSubDelayed2(ba,_target,"JobDone",httpjob.this);
}
}).start();
}
public String  _getstring() throws Exception{
return new String(_response,StandardCharsets.UTF_8);
}
public CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.setObject(BitmapFactory.decodeByteArray(_response,0,_response.length));
// decodeByteArray gives null for bytes that are no image, such as a text reply, and that becomes
// an IOException naming the job.
if (_bmp.getObject() == null) throw new java.io.IOException("Error loading bitmap: " + _jobname);
return _bmp;
}
public String  _cleanup() throws Exception{
// _getstring and _getbitmap read these bytes, so call them before this.
_response = null;
return "";
}
}
