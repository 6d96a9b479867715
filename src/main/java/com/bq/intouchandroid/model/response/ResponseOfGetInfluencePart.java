/*
 * Envelope whose result is a MyInfluenceresult, which in turn wraps a single MyInfluence record,
 * so reaching the figures takes two getter calls, each of which can return null.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.MyInfluence;

/**
 * 获取我的影响力的返回参数类
 */
public class ResponseOfGetInfluencePart extends Entity{
	private String jsonrpc;
	private MyInfluenceresult result;
	
	public String getJsonrpc() {
		return jsonrpc;
	}
	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}
	public MyInfluenceresult getResult() {
		return result;
	}
	public void setResult(MyInfluenceresult result) {
		this.result = result;
	}

	/**
	 * A non-static inner class, so creating one directly needs an enclosing instance, written as
	 * outer.new MyInfluenceresult().
	 */
	public class MyInfluenceresult extends Entity {
		private MyInfluence influenceMessage;


		public MyInfluence getInfluenceMessage() {
			return influenceMessage;
		}

		public void setInfluenceMessage(MyInfluence influenceMessage) {
			this.influenceMessage = influenceMessage;
		}
	}

}
