/*
 * Wraps a jsonrpc string and a nested RESULT record that holds a piece of content together with a
 * Chinese and an English author name.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

public class Rhesis extends Entity {
    
    private String jsonrpc;
    private RESULT result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public RESULT getResult() {
        return result;
    }
    
    public void setResult(RESULT result) {
        this.result = result;
    }
    
    /**
     * A static nested class, so it can be created without an enclosing Rhesis instance; its three
     * Strings are independent, and one author name can be set while the other stays null.
     */
    public static class RESULT {
        private String authorCN;
        private String authorEN;
        private String content;
    
        public String getAuthorCN() {
            return authorCN;
        }
    
        public void setAuthorCN(String authorCN) {
            this.authorCN = authorCN;
        }
    
        public String getAuthorEN() {
            return authorEN;
        }
    
        public void setAuthorEN(String authorEN) {
            this.authorEN = authorEN;
        }
    
        public String getContent() {
            return content;
        }
    
        public void setContent(String content) {
            this.content = content;
        }
    }
    
}
