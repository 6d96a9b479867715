/*
 * Envelope pairing a jsonrpc string with a single APPInformation result; the accessors store and
 * return references as given, with no checks or copying.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.APPInformation;

/**
 * APP版本信息的返回参数类
 */
public class ResponseOfAPPInformation extends Entity {
	
	private String jsonrpc;
	private APPInformation result;
	
	public String getJsonrpc() {
		return jsonrpc;
	}
	
	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}
	
	public APPInformation getResult() {
		return result;
	}
	
	public void setResult(APPInformation result) {
		this.result = result;
	}
}
