/*
 * Looks up device contacts through the Android contacts provider and returns them as a B4A List of
 * _cucontact records. _searchcontacts filters by display name inside the provider query.
 * _searchphone reads every phone row, or only the visible ones, and leaves number matching to
 * _query. _query passes each row's number through code._formatnumber and compares it in Java with
 * the search value passed through the same function. _initialize must set ba before any search,
 * because _query reads its context.
 */
package you.love.cute.sms.notification;

import android.database.Cursor;
import android.provider.ContactsContract;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class contactsutils {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One result row. Id and DisplayName come from cursor columns 0 and 1; PhoneNumber comes from
 * column 2 for phone searches and is "" for name searches.
 */
public static class _cucontact {
    public boolean IsInitialized;
    public String DisplayName;
    public String Id;
    public String PhoneNumber;

    public void Initialize() {
        IsInitialized = true;
        DisplayName = "";
        Id = "";
        PhoneNumber = "";
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
// Contacts whose display name is the name given (or contains it, when not exact)
public List  _searchcontacts(String _name,boolean _exactmatch,boolean _visibleonly) throws Exception{
// With exact match the name must equal the argument. Otherwise it is wrapped as %name%, so "ann"
// matches "Joanna", and any % or _ typed in the name also acts as a LIKE wildcard.
String _selection = ContactsContract.Contacts.DISPLAY_NAME+(_exactmatch ? " = ?" : " LIKE ?");
if (_visibleonly) { 
_selection = _selection+" AND "+ContactsContract.Contacts.IN_VISIBLE_GROUP+" = 1";};
return _query(ContactsContract.Contacts.CONTENT_URI,new String[]{ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME},_selection,new String[]{_exactmatch ? _name : "%"+_name+"%"},null,false);
}
// Contacts with a number whose digits are those given (or contain them, when not exact)
public List  _searchphone(String _number,boolean _exactmatch,boolean _visibleonly) throws Exception{
// The number never goes into the SQL, so no selection arguments are needed; every phone row is
// read and then filtered in _query.
String _selection = _visibleonly ? ContactsContract.CommonDataKinds.Phone.IN_VISIBLE_GROUP+" = 1" : null;
return _query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER},_selection,null,code._formatnumber(ba,_number),_exactmatch);
}
// Columns: id, display name and, with digits given, the number, whose digits must match them
private List  _query(android.net.Uri _uri,String[] _projection,String _selection,String[] _args,String _digits,boolean _exactmatch) throws Exception{
List _result = new List();
_result.Initialize();
// The sort order is null, so rows arrive in the provider's default order. A contact with several
// numbers can appear once per matching number.
Cursor _crsr = ba.context.getContentResolver().query(_uri,_projection,_selection,_args,null);
// A null cursor gives an empty, initialized list rather than null.
if (_crsr == null) { 
return _result;};
try {
while (_crsr.moveToNext()) {
// Column 2 exists only in the phone projection. It is read only when digits were given, and name
// searches pass null digits.
String _phone = _digits == null ? "" : _crsr.getString(2);
String _d = code._formatnumber(ba,_phone);
// Example: a non-exact search for "555" keeps a row whose formatted number contains 555 anywhere.
// With exact match, the whole formatted value must equal the formatted search.
if (_digits != null && !(_exactmatch ? _d.equals(_digits) : _d.contains(_digits))) { 
continue;};
_cucontact _c = new _cucontact();
_c.Initialize();
_c.Id = _crsr.getString(0);
_c.DisplayName = _crsr.getString(1);
_c.PhoneNumber = _phone;
_result.Add((Object)(_c));
 }
} finally {
_crsr.close();
}
return _result;
}
}
