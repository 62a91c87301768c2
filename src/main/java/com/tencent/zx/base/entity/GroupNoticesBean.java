package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * Row type of the group-notice search lists; the lists are declared but never filled, so the row
 * carries no fields.
 */
public class GroupNoticesBean implements Serializable {
}
