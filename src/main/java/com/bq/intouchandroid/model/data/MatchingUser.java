package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 匹配的用户
 */
public class MatchingUser extends Entity {
}
