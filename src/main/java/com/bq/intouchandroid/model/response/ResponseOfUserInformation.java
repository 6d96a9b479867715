/*
 * Envelope pairing a jsonrpc string with one UserInformation result; the accessors pass references
 * through unchanged, and the result is null until set.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.UserInformation;

/**
 * 用户信息的返回参数类
 */
public class ResponseOfUserInformation extends Entity {
	
	private String jsonrpc;
	private UserInformation result;
	
	public String getJsonrpc() {
		return jsonrpc;
	}
	
	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}
	
	public UserInformation getResult() {
		return result;
	}
	
	public void setResult(UserInformation result) {
		this.result = result;
	}
}
