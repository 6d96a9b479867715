package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.YourRelationship;

import java.util.List;

/**
 * 人脉关系列表的返回参数类
 */
public class ResponseOfYourRelationship extends Entity {

    private String jsonrpc;
    private List<YourRelationship> result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public List<YourRelationship> getResult() {
        return result;
    }
}
