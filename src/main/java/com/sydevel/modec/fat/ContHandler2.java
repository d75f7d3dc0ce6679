/*
 * Stores contact records in one SQLite table and converts them to and from Contact2 objects. The
 * helper creates the table on first open and, when the schema version rises, drops and rebuilds
 * it, losing the stored rows. Write methods insert one record or change one or two columns,
 * matched either by id or by name, then close the database and report success as a boolean. Read
 * methods run a query, copy each row into a new Contact2 by column position and return the list,
 * so they depend on the order of the columns array.
 */
package com.sydevel.modec.fat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ContHandler2 extends SQLiteOpenHelper {
	private static final String COLUMN_MD = "md";
	private static final String COLUMN_FD = "fd";
	private static final String COLUMN_SD = "sd";
	private static final String COLUMN_AY = "ay";
	private static final String COLUMN_DT = "dt";
	private static final String COLUMN_EMAIL = "email";
	private static final String COLUMN_NAME = "name";
	private static final String TABLE_CONTACT = "contactmodes";
	/**
	 * Passed to SQLiteOpenHelper: if a device holds a database stamped with a lower version,
	 * opening it runs onUpgrade, which discards every row.
	 */
	private static final int DATABASE_VERSION = 74312;
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_SON = "son";
	private static final String COLUMN_PHONE = "phone";
	private static final String COLUMN_LASTT = "lasttime";
	private static final String COLUMN_PHOTOGRAPH="photograph";
	private static final String COLUMN_NOTE = "note";
	private static final String DATABASE_NAME = "contas";

	/**
	 * Projection shared by every query. The read loops fetch fields by index, so position 0 must
	 * stay id, 1 name, and so on through 12 md; reordering or inserting an entry here without
	 * changing every loop shifts values into the wrong setters.
	 */
	private String[] columns = {COLUMN_ID, COLUMN_NAME, COLUMN_PHONE, COLUMN_EMAIL, COLUMN_LASTT,COLUMN_PHOTOGRAPH, COLUMN_NOTE, COLUMN_SON, COLUMN_DT, COLUMN_AY, COLUMN_SD, COLUMN_FD, COLUMN_MD };
	
	/**
	 * SQLiteOpenHelper does not open or create the file until getWritableDatabase is first called,
	 * so construction does no disk work.
	 */
	public ContHandler2(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is declared INTEGER PRIMARY KEY, which makes it an alias for the SQLite rowid, so an
		// insert that leaves it out gets a new number automatically; every other field is stored
		// as TEXT.
		String CREATE_T = "CREATE TABLE " + TABLE_CONTACT + "(" 
						+ COLUMN_ID + " INTEGER PRIMARY KEY," 
						+ COLUMN_NAME + " TEXT," 
						+ COLUMN_PHONE + " TEXT," 
						+ COLUMN_EMAIL + " TEXT,"
						+ COLUMN_LASTT + " TEXT," 
						+ COLUMN_PHOTOGRAPH + " TEXT," 
						+ COLUMN_NOTE + " TEXT," 
						+ COLUMN_SON + " TEXT," 
						+ COLUMN_DT+ " TEXT,"
						+ COLUMN_AY + " TEXT," 
						+ COLUMN_SD + " TEXT," 
						+ COLUMN_FD + " TEXT," 
						+ COLUMN_MD + " TEXT" + ")";
		// Runs when the helper finds no existing table to open, and again from onUpgrade after the
		// drop.
		db.execSQL(CREATE_T);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Migration is a full reset: the old table and its data are removed before the current
		// schema is recreated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
		onCreate(db);
	}
	
	/**
	 * Inserts one row from the given contact. Its id field is never read, so any id the caller set
	 * is ignored and SQLite assigns one.
	 */
	public boolean addContactDetails(Contact2 contact){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_NAME, contact.getName());
		vals.put(COLUMN_PHONE, contact.getPhoneNumber());
		vals.put(COLUMN_EMAIL, contact.getEmail());
		vals.put(COLUMN_LASTT, contact.getLasttime());
		vals.put(COLUMN_PHOTOGRAPH, contact.getPhotograph());
		vals.put(COLUMN_NOTE, contact.getNote());
		vals.put(COLUMN_SON, contact.getSon());
		vals.put(COLUMN_DT, contact.getDt());
		vals.put(COLUMN_AY, contact.getAy());
		vals.put(COLUMN_SD, contact.getSd());
		vals.put(COLUMN_FD, contact.getFd());
		vals.put(COLUMN_MD, contact.getMd());
		// insert returns the new row id, or -1 when the insert fails, which becomes the false
		// result below.
		long i = db.insert(TABLE_CONTACT, null, vals);
		// Each write method closes the database once its single statement has run.
		db.close();
		return i != -1;
	}
	
	/**
	 * Returns every row as a Contact2, in whatever order SQLite yields because no ORDER BY is
	 * given; an empty table gives an empty list.
	 */
	public List<Contact2> readAllContacts() {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Cursor cursor = db.query(TABLE_CONTACT, columns, null, null, null, null, null);
		// On an empty cursor moveToFirst fails and isAfterLast reports true at once, so the loop
		// body never runs and the list stays empty.
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				// id holds an integer, so getString returns its decimal text; for example 7 comes
				// back as "7" and parseInt turns it back into 7.
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		// Only the cursor is closed here; the database handle stays open after the read.
		cursor.close();
		return contacts;
	}
	
	/**
	 * Overwrites name and phone of the row with the given id and leaves every other column
	 * untouched; false when no row has that id.
	 */
	public boolean eContact(String name,String phone, int id){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_NAME, name);
		vals.put(COLUMN_PHONE, phone);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_ID +" = ?", new String[] {String.valueOf(id)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Removes the row with the given id; delete returns the number of rows removed, so false means
	 * no row had that id.
	 */
	public boolean deleteContact(int id) {
		SQLiteDatabase db = getWritableDatabase();
		int i = db.delete(TABLE_CONTACT, COLUMN_ID + " = ?", new String[] {String.valueOf(id)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Sets lasttime on every row whose name equals the argument; names are not unique, so more
	 * than one row can change. String.valueOf turns a null name into the text "null", which then
	 * matches only rows literally named that.
	 */
	public boolean updateContact(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_LASTT, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME+ " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Writes the value into the email column, matching rows by name in the same way as
	 * updateContact.
	 */
	public boolean updateAlarm(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_EMAIL, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME+ " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Writes the md column of every row with this name; true if at least one row changed.
	 */
	public boolean updateMd(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_MD, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME+ " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Returns the rows for which the email column counts as true in SQL terms.
	 */
	public List<Contact2> readAlarmContacts() {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		// The bare column name is the whole WHERE clause, so SQLite treats the stored text as a
		// number: a value such as "1" or "5" keeps the row, while "0", non-numeric text like
		// "abc", or NULL drops it.
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_EMAIL, null, null, null, null);
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}

	/**
	 * Same bare-column filter applied to lasttime: a row is returned only when its lasttime text
	 * converts to a non-zero number.
	 */
	public List<Contact2> readlastContacts() {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_LASTT, null, null, null, null);
		cursor.moveToFirst();

		while(!cursor.isAfterLast()) {
			Contact2 contact = new Contact2();
			contact.setID(Integer.parseInt(cursor.getString(0)));
			contact.setName(cursor.getString(1));
			contact.setPhoneNumber(cursor.getString(2));
			contact.setEmail(cursor.getString(3));
			contact.setLasttime(cursor.getString(4));
			contact.setPhotograph(cursor.getString(5));
			contact.setNote(cursor.getString(6));
			contact.setSon(cursor.getString(7));
			contact.setDt(cursor.getString(8));
			contact.setAy(cursor.getString(9));
			contact.setSd(cursor.getString(10));
			contact.setFd(cursor.getString(11));
			contact.setMd(cursor.getString(12));
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Writes the son column of every row with the given name.
	 */
	public boolean updateson(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_SON, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME+ " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Sets the note of the row with this id. The boxed Boolean result is never null here, since it
	 * comes from a comparison.
	 */
	public Boolean addnote(String note,int id) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_NOTE, note);
		int i=db.update(TABLE_CONTACT, vals, COLUMN_ID+ " = ?", new String[] {String.valueOf(id)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Returns rows whose note equals the argument exactly. A null argument becomes the text "null"
	 * through String.valueOf, and rows with a NULL note are never matched because = never matches
	 * NULL in SQL.
	 */
	public List<Contact2> NoteContacts(String note) {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_NOTE + " = ?", new String[] {String.valueOf(note)}, null, null, null);
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Selects rows by exact name; SQLite's default text comparison is case-sensitive, so "Abc"
	 * does not match "abc". Several rows may come back when names repeat.
	 */
	public List<Contact2> Getwithid(String name) {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_NAME + " = ?", new String[] {String.valueOf(name)}, null, null, null);
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Returns rows whose son value converts to a non-zero number, using the same bare-column
	 * filter as readAlarmContacts.
	 */
	public List<Contact2> readRepeatingContacts() {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_SON, null, null, null, null);
		cursor.moveToFirst();

			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Writes the dt column of every row with the given name.
	 */
	public boolean updateDT(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_DT, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME+ " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Writes the ay column of every row with the given name; true when at least one row matched.
	 */
	public boolean updateAyAlarm(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_AY, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME+ " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Returns rows whose ay text evaluates as a non-zero number; NULL, "0" and non-numeric text
	 * are left out.
	 */
	public List<Contact2> readAyContacts() {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();

		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_AY, null, null, null, null);
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Writes the sd column of every row with the given name.
	 */
	public boolean updateSd(String name,String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues vals = new ContentValues();
		vals.put(COLUMN_SD, value);
		int i = db.update(TABLE_CONTACT, vals, COLUMN_NAME + " = ?", new String[] {String.valueOf(name)});
		db.close();
		return i != 0;
	}
	
	/**
	 * Returns rows whose sd value converts to a non-zero number.
	 */
	public List<Contact2> readSdContacts() {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_SD, null, null, null, null);
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Returns the row with this id as a list of at most one element, since id is the primary key;
	 * an unknown id gives an empty list.
	 */
	public List<Contact2> readbyid(int id) {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		// The id is an int, so concatenation can only yield a numeric clause such as id = 42 or id
		// = -1.
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_ID+" = "+ id, null, null, null, null);
		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				Contact2 contact = new Contact2();
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setPhoneNumber(cursor.getString(2));
				contact.setEmail(cursor.getString(3));
				contact.setLasttime(cursor.getString(4));
				contact.setPhotograph(cursor.getString(5));
				contact.setNote(cursor.getString(6));
				contact.setSon(cursor.getString(7));
				contact.setDt(cursor.getString(8));
				contact.setAy(cursor.getString(9));
				contact.setSd(cursor.getString(10));
				contact.setFd(cursor.getString(11));
				contact.setMd(cursor.getString(12));
				contacts.add(contact);
				cursor.moveToNext();
			}
		cursor.close();
		return contacts;
	}
	
	/**
	 * Returns every row with this exact name, as Getwithid does.
	 */
	public List<Contact2> readaddingContacts(String name) {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<Contact2> contacts = new ArrayList<Contact2>();
		// name goes into the arguments as it is, without String.valueOf, so a null name is not
		// turned into the text "null" as it is in Getwithid.
		Cursor cursor = db.query(TABLE_CONTACT, columns, COLUMN_NAME+" = ?",new String[]{name}, null, null, null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Contact2 contact = new Contact2();
			contact.setID(Integer.parseInt(cursor.getString(0)));
			contact.setName(cursor.getString(1));
			contact.setPhoneNumber(cursor.getString(2));
			contact.setEmail(cursor.getString(3));
			contact.setLasttime(cursor.getString(4));
			contact.setPhotograph(cursor.getString(5));
			contact.setNote(cursor.getString(6));
			contact.setSon(cursor.getString(7));
			contact.setDt(cursor.getString(8));
			contact.setAy(cursor.getString(9));
			contact.setSd(cursor.getString(10));
			contact.setFd(cursor.getString(11));
			contact.setMd(cursor.getString(12));
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
		return contacts;
	}
}
