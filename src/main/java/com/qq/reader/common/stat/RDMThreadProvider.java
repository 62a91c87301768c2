package com.qq.reader.common.stat;

/**
 * Handed to RDM at start (ReaderApplication); statistics need no thread of their own here.
 */
public class RDMThreadProvider {
}
