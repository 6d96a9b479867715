/*
 * Same field layout as Login: a jsonrpc string and a UserCenterInfo result, each read and written
 * directly with no checks.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.UserCenterInfo;

/**
 * 个人登录的返回参数类
 */
public class ResponseOfUserCenterInfo extends Entity {
	
	private String jsonrpc;
	private UserCenterInfo result;
	
	public String getJsonrpc() {
		return jsonrpc;
	}
	
	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}
	
	public UserCenterInfo getResult() {
		return result;
	}
	
	public void setResult(UserCenterInfo result) {
		this.result = result;
	}
}
