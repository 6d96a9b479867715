/*
 * Envelope pairing a jsonrpc string with a list of APPInformation results. getResult returns the
 * held ArrayList itself, so a caller that adds or removes items changes this object's contents.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.APPInformation;

import java.util.ArrayList;

/**
 * APP版本信息的返回参数类(列表)
 */
public class ResponseOfAPPInformationList extends Entity {
	
	private String jsonrpc;
	private ArrayList<APPInformation> result;
	
	public String getJsonrpc() {
		return jsonrpc;
	}
	
	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}
	
	public ArrayList<APPInformation> getResult() {
		return result;
	}
	
	public void setResult(ArrayList<APPInformation> result) {
		this.result = result;
	}
}
