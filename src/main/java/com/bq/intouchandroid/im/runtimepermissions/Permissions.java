/*
 * Package-private enum of three permission outcomes: granted, denied, not found.
 */
package com.bq.intouchandroid.im.runtimepermissions;

/**
 * 权限申请运行时状态参数.
 */
enum Permissions {
	GRANTED, DENIED, NOT_FOUND;
}
