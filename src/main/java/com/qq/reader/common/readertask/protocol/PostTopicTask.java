package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

/**
 * A comment posted to a topic (its url, as the reply tasks compare theirs with it to tell a retry
 * of the same post).
 */
public class PostTopicTask extends ReaderProtocolPostGzipJSONTask {
}
