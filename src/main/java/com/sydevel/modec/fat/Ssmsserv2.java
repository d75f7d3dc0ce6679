package com.sydevel.modec.fat;

// Sends a blacklisted contact's own reply as it is
public class Ssmsserv2 extends Ssmsserv {

	@Override
	protected String text(String msg) {
		return msg;
	}
}
