/*
 * Envelope holding a jsonrpc string and a list of MyCommentary records; the list is shared by
 * reference with callers and is null when never set.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.MyCommentary;

import java.util.ArrayList;

/**
 * 我的评论的返回参数类
 */
public class ResponseOfMyCommentary extends Entity {
	
	private String jsonrpc;
	private ArrayList<MyCommentary> result;
	
	public String getJsonrpc() {
		return jsonrpc;
	}
	
	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}
	
	public ArrayList<MyCommentary> getResult() {
		return result;
	}
	
	public void setResult(ArrayList<MyCommentary> result) {
		this.result = result;
	}
}
