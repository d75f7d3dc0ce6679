/*
 * Stores contact records in one SQLite table of thirteen columns and turns rows back into Contact
 * objects. Writers either insert a full row or set a single column on rows matched by id or by
 * name, and they return whether any row was affected. Readers return every row, the rows whose
 * given column counts as true under SQLite rules, or the rows matching a name, a note or an id.
 * All readers read columns by position, in the order of the columns array. Each writer closes the
 * database when it finishes, while readers close only their cursor.
 */
package com.sydevel.modec.fat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ContHandler extends SQLiteOpenHelper {

	/**
	 * Raising this value makes onUpgrade run on existing installs, and that drops every stored
	 * row.
	 */
	private static final int DATABASE_VERSION = 7431;
	private static final String DATABASE_NAME = "conthandmode";
	private static final String TABLE_CONTACT = "contactmode";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_PHONE = "phone";
	private static final String COLUMN_EMAIL = "email";
	private static final String COLUMN_LASTT = "lasttime";
	private static final String COLUMN_PHOTOGRAPH = "photograph";
	private static final String COLUMN_NOTE = "note";
	private static final String COLUMN_SON = "son";
	private static final String COLUMN_DT = "dt";
	private static final String COLUMN_AY = "ay";
	private static final String COLUMN_SD = "sd";
	private static final String COLUMN_FD = "fd";
	private static final String COLUMN_MD = "md";
	
	/**
	 * This order must match the cursor indexes 0 to 12 used by every reader; reordering it would
	 * feed each value into the wrong setter.
	 */
	private String[] columns = 
		         {
			       COLUMN_ID,
			       COLUMN_NAME,
			       COLUMN_PHONE,
			       COLUMN_EMAIL,
			       COLUMN_LASTT,
			       COLUMN_PHOTOGRAPH,
			       COLUMN_NOTE,
			       COLUMN_SON,
			       COLUMN_DT,
			       COLUMN_AY,
			       COLUMN_SD,
			       COLUMN_FD,
			       COLUMN_MD
			       
			       };


	public ContHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase dataBase) {
		// Every column except id is TEXT. As INTEGER PRIMARY KEY, id aliases the rowid, so SQLite
		// assigns it when an insert leaves it out.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACT + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_NAME + " TEXT,"
				+ COLUMN_PHONE + " TEXT," + COLUMN_EMAIL + " TEXT,"
				+ COLUMN_LASTT + " TEXT," + COLUMN_PHOTOGRAPH + " TEXT,"
				+ COLUMN_NOTE + " TEXT," + COLUMN_SON + " TEXT,"
				+ COLUMN_DT + " TEXT," + COLUMN_AY + " TEXT,"
				+ COLUMN_SD + " TEXT," + COLUMN_FD + " TEXT,"
				+ COLUMN_MD + " TEXT" + ")";
		dataBase.execSQL(CREATE_CONTACTS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No data survives an upgrade: the table is dropped and rebuilt empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
		onCreate(db);
	}


	/**
	 * Writes every column except id, which SQLite assigns. SQLiteDatabase.insert reports failure
	 * as -1 instead of throwing, so the caller gets false in that case.
	 */
	public boolean addContactDetails(Contact data) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, data.getName());
		values.put(COLUMN_PHONE, data.getPhoneNumber());
		values.put(COLUMN_EMAIL, data.getEmail());
		values.put(COLUMN_LASTT, data.getLasttime());
		values.put(COLUMN_PHOTOGRAPH, data.getPhotograph());
		values.put(COLUMN_NOTE, data.getNote());
		values.put(COLUMN_SON, data.getSon());
		values.put(COLUMN_DT, data.getDt());
		values.put(COLUMN_AY, data.getAy());
		values.put(COLUMN_SD, data.getSd());
		values.put(COLUMN_FD, data.getFd());
		values.put(COLUMN_MD, data.getMd());
		
		
		// Inserting Row
		long rowId = dataBase.insert(TABLE_CONTACT, null, values);
		dataBase.close(); // Closing database connection
		return (rowId!= -1);
		
	}
	
	/**
	 * An empty table gives an empty list: moveToFirst fails, isAfterLast is then true, and the
	 * loop body never runs.
	 */
	public List<Contact> readAllContacts() {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contactList = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, null,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			// id is the rowid alias and is never NULL, so parsing its text form yields the stored
			// integer.
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contactList.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contactList;
	}
	// Updating single contact
	public boolean eContact(String name,String phone,int id) {
		// Changes name and phone only on the row with this id, leaving the other columns alone;
		// returns false when no row has that id.
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, name);
		values.put(COLUMN_PHONE, phone);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_ID + " = ?",
		        new String[] { String.valueOf(id) });
		    dataBase.close();
		    return i != 0;
		}

	/**
	 * Returns true only if a row with this id existed and was removed.
	 */
	public boolean deleteContact(int id) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		int i = dataBase.delete(TABLE_CONTACT, 
		        COLUMN_ID + " = ?",
		        new String[] { String.valueOf(id) });
		
		dataBase.close();
		return i != 0;
	}
	
	/**
	 * Sets lasttime on every row whose name equals the argument, so all rows that share a name
	 * change together; returns true if at least one matched.
	 */
	public boolean updateContact(String name,String value) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_LASTT, value);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_NAME + " = ?",
		        new String[] { String.valueOf(name) });
		    dataBase.close();
		    return i != 0;
		}
	
	/**
	 * Writes the value into the email column of every row with the given name.
	 */
	public boolean updateAlarm(String name,String value) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_EMAIL, value);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_NAME + " = ?",
		        new String[] { String.valueOf(name) });
		    dataBase.close();
		    return i != 0;
		}
	
	public List<Contact> readAlarmContacts() {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contactList = new ArrayList<Contact>();
		// The bare column name is the entire WHERE clause. SQLite keeps a row only when that value
		// converts to a nonzero number, so NULL, empty and "0" are skipped, "1" is kept, and text
		// with no leading digits counts as 0.
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_EMAIL,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contactList.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contactList;
	}
	
	/**
	 * Uses the same truthiness filter, applied to the lasttime column.
	 */
	public List<Contact> readlastContacts() {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contactList = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_LASTT,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contactList.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contactList;
	}
	/**
	 * Writes the value into the son column of every row with the given name; true if any row
	 * matched.
	 */
	public boolean updateReptingAlarm(String name,String value) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_SON, value);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_NAME + " = ?",
		        new String[] { String.valueOf(name) });
		    dataBase.close();
		    return i != 0;
		}
	
	/**
	 * Matches by id; the result is a boxed Boolean built from the affected-row count.
	 */
	public Boolean addnote(String note ,int id) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NOTE, note);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_ID + " = ?",
				new String[] { String.valueOf(id) });
		dataBase.close();
		return i != 0;
	}
	/**
	 * Returns the rows whose note equals the argument exactly; a null argument becomes the text
	 * "null" through String.valueOf.
	 */
	public List<Contact> NoteContacts(String note) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contact = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_NOTE + " = ?",
				  new String[] { String.valueOf(note) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
			cont.setName(cursor.getString(1));
			cont.setPhoneNumber(cursor.getString(2));
			cont.setEmail(cursor.getString(3));
			cont.setLasttime(cursor.getString(4));
			cont.setPhotograph(cursor.getString(5));
			cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
			// Adding contact to list
			contact.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contact;
	}
	
	/**
	 * Filters on the name column rather than on id, and may return several rows when names repeat.
	 */
	public List<Contact> Getwithid(String name) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contact = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_NAME + " = ?",
				  new String[] { String.valueOf(name) }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contact.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contact;
	}
	/**
	 * Uses the same truthiness filter, applied to the son column.
	 */
	public List<Contact> readRepeatingContacts() {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contactList = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_SON,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contactList.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contactList;
	}
	/**
	 * Writes the value into the dt column of every row with the given name.
	 */
	public boolean updateDT(String name,String value) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_DT, value);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_NAME + " = ?",
		        new String[] { String.valueOf(name) });
		    dataBase.close();
		    return i != 0;
		}
	
	/**
	 * Writes the value into the ay column of every row with the given name; true if any row
	 * matched.
	 */
	public boolean updateAyAlarm(String name,String value) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_AY, value);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_NAME + " = ?",
		        new String[] { String.valueOf(name) });
		    dataBase.close();
		    return i != 0;
		}
	/**
	 * Uses the same truthiness filter, applied to the ay column.
	 */
	public List<Contact> readAyContacts() {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contactList = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_AY,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contactList.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contactList;
	}
	
	/**
	 * Writes the value into the sd column of every row with the given name.
	 */
	public boolean updateSd(String name,String value) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_SD, value);
		int i = dataBase.update(TABLE_CONTACT,values,COLUMN_NAME + " = ?",
		        new String[] { String.valueOf(name) });
		    dataBase.close();
		    return i != 0;
		}
	
	/**
	 * Uses the same truthiness filter, applied to the sd column.
	 */
	public List<Contact> readSdContacts() {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contactList = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_SD,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contactList.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contactList;
	}
	
	/**
	 * id is an int, so joining it into the clause yields text like "id = 7". Because id is the
	 * primary key, the list holds at most one contact.
	 */
	public List<Contact> readbyid(int id) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contact = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_ID + " = " + id ,
				                      null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contact.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contact;
	}
	/**
	 * Uses the same name filter as Getwithid, but binds the name directly instead of passing it
	 * through String.valueOf.
	 */
	public List<Contact> readaddingContacts(String name) {
		SQLiteDatabase dataBase = this.getWritableDatabase();
		List<Contact> contact = new ArrayList<Contact>();
		Cursor cursor = 
		  dataBase.query(TABLE_CONTACT, columns, COLUMN_NAME + " = ?" ,
				  new String[] { name }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Contact cont = new Contact();	
			cont.setID(Integer.parseInt(cursor.getString(0)));
		    cont.setName(cursor.getString(1));
		    cont.setPhoneNumber(cursor.getString(2));
		    cont.setEmail(cursor.getString(3));
		    cont.setLasttime(cursor.getString(4));
		    cont.setPhotograph(cursor.getString(5));
		    cont.setNote(cursor.getString(6));
			cont.setSon(cursor.getString(7));
			cont.setDt(cursor.getString(8));
			cont.setAy(cursor.getString(9));
			cont.setSd(cursor.getString(10));
			cont.setFd(cursor.getString(11));
			cont.setMd(cursor.getString(12));
		    // Adding contact to list
			contact.add(cont);
			cursor.moveToNext();
		}
		cursor.close();
		// return contact list
		return contact;
	}
	

	
}
