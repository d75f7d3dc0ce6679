/*
 * Value holder with the same fields and accessors as Contact, and the type ContHandler2 works
 * with. addContactDetails reads its fields to build an insert, and each read method creates one
 * per table row and fills it through the setters, which store values as given.
 */
package com.sydevel.modec.fat;

public class Contact2 {
	private String _phone_number;
	private String _photograph;
	private String _lasttime;
	private String _note;
	private String _son;
	private String _dt;
	private String _ay;
	private String _sd;
	private String _fd;
	private String _md;
	private String _email;
	private String _name;
	private int _id;
	
	/**
	 * The read loops in ContHandler2 use this constructor and then fill every field, including the
	 * id, through the setters.
	 */
	public Contact2() {
	}

	/**
	 * Takes the twelve text fields in the same order as Contact's full constructor and leaves _id
	 * at 0; addContactDetails ignores the id anyway, so a record built this way can be inserted
	 * directly.
	 */
	public Contact2(String name, String phone_number, String email,String lasttime,String photograph,String note,String son,String dt,String ay,String sd,String fd,String md) {
		this._name = name;
		this._phone_number = phone_number;
		this._email = email;
		this._lasttime = lasttime;
		this._photograph=photograph;
		this._note=note;
		this._son=son;
		this._dt=dt;
		this._ay=ay;
		this._sd=sd;
		this._fd=fd;
		this._md=md;
	}
	
	public int getID() {
		return _id;
	}
	
	/**
	 * The readers set this from the table's primary key, so after a read it identifies the row for
	 * eContact, deleteContact, addnote and readbyid.
	 */
	public void setID(int id) {
		this._id = id;
	}
	
	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		this._name = name;
	}
	
	public String getPhoneNumber() {
		return _phone_number;
	}
	
	public void setPhoneNumber(String phone_number) {
		this._phone_number = phone_number;
	}
	
	public String getEmail() {
		return _email;
	}
	
	public void setEmail(String email) {
		this._email = email;
	}
	public String getPhotograph() {
		return _photograph;
	}
	
	public void setPhotograph(String photograph) {
		this._photograph = photograph;
	}
	public String getLasttime() {
		return _lasttime;
	}
	public void setLasttime(String lasttime) {
		this._lasttime = lasttime;
	}
	public String getNote() {
		return _note;
	}
	
	public void setNote(String note) {
		this._note= note;
	}

	public void setSon(String son) {
		this._son=son;
	}
	public String getSon(){
		return _son;
	}
	public String getDt() {
		return _dt;
	}
	public void setDt(String dt) {
		this._dt=dt;
	}
	
	public String getAy() {
		return _ay;
	}
	public void setAy(String ay) {
		this._ay=ay;
	}
	
	public String getSd() {
		return _sd;
	}
	public void setSd(String sd) {
		this._sd=sd;
	}
	
	public String getFd() {
		return _fd;
	}
	public void setFd(String fd) {
		this._fd=fd;
	}
	public String getMd() {
		return _md;
	}
	public void setMd(String md) {
		this._md=md;
	}
}
