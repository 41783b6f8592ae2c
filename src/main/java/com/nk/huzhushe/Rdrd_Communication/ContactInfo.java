/*
 * Plain holder for a contact's account number, avatar value and nickname.
 */
package com.nk.huzhushe.Rdrd_Communication;

public class ContactInfo
{

	public long account;
	
	public int avatar;
	
	public String nick;
	
}
