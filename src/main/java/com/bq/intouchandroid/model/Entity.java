package com.bq.intouchandroid.model;

import java.io.Serializable;

/**
 * 所有数据类的父类
 */
public class Entity implements Serializable {
}
