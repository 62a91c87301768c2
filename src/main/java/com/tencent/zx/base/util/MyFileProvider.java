/*
 * A FileProvider subclass with no added behaviour.
 */
package com.tencent.zx.base.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
