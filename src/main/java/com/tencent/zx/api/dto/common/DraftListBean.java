/*
 * Declares an empty class with no fields or methods; it carries no data.
 */
package com.tencent.zx.api.dto.common;

public class DraftListBean {
}
