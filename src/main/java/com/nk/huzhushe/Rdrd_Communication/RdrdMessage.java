/*
 * Holds one message's routing and content fields, which the parent class turns into XML and back.
 */
package com.nk.huzhushe.Rdrd_Communication;

import com.nk.huzhushe.Utils.RdrdTime;

/**
 * The Class Message.
 */
public class RdrdMessage extends RdrdProtocalObj
{
	
	/**
	 * sendTime is stamped when the object is built, not when it is sent.
	 */
	public String type = null, from = null, fromNick = null, to = null, content = null,
			       sendTime = RdrdTime.geTime();
    public  int fromAvatar = 1;

}
