package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 举报原因
 */
public class Complaint extends Entity {
    private String id;//举报原因id
    private String name;//举报原因

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
