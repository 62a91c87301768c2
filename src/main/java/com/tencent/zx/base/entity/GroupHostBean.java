package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * 群主bean
 */
public class GroupHostBean implements Serializable {
}
