/*
 * Database task that, when run, marks the one stored message with the given id as read through the
 * shared message database helper.
 */
package com.qq.reader.module.qmessage.data;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import unnamed.MessageDbHelper;

public class MessageSetReadTask extends ReaderDBTask
{
	private long messageId;

	public MessageSetReadTask(long messageId)
	{
		this.messageId = messageId;
	}

	public void run()
	{
		MessageDbHelper.getInstance().setMessageRead(this.messageId);
	}
}
