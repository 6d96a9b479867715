/*
 * Lowercases the username before handing it to the EaseUser constructor.
 */
package com.bq.intouchandroid.im.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
	public RobotUser(String username){
		super(username.toLowerCase());
	}
}
