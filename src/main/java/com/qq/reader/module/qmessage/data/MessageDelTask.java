/*
 * Builds the delete request URL for messages. One constructor targets a single message by id,
 * creation time and type; the other sends its sumTime argument under the query key sumtype
 * together with a type.
 */
package com.qq.reader.module.qmessage.data;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class MessageDelTask extends ReaderProtocolJSONTask
{
	public MessageDelTask(long messageId, long createTime, int type)
	{
		this.mUrl = (UrlConfig.BASE_URL + "msg/del?mid=" + messageId + "&createTime=" + createTime + "&type=" + type);
	}
	public MessageDelTask(long sumTime, int mesgType) {
		this.mUrl = (UrlConfig.BASE_URL + "msg/del?sumtype=" + sumTime+ "&type=" + mesgType);
	}
}
