/*
 * Loads the stored messages from the local message database into a crowdfunding message page as
 * notify cards, then tells the activity handler how the load went. run casts the page to
 * MessageCrowdfundingPage, reads every stored item and wraps each one in a MessageNotifyCard. Each
 * card shares the page's event listener and is added to the page. A failure inside the per-item
 * loop is logged and only that item is skipped. A failure outside it, such as a wrong page type or
 * a null list, sends message 500004; otherwise the page type becomes 1002 and 500000 is sent, with
 * the page as the message object.
 */
package com.qq.reader.module.qmessage.crowdfunding.task;

import android.os.Message;

import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.qmessage.crowdfunding.page.MessageCrowdfundingPage;
import com.qq.reader.module.qmessage.data.impl.MessageNotifyCard;

import java.util.List;

import unnamed.BaseItem;
import unnamed.MessageDbHelper;
import unnamed.ForwardMessageCard;

public class MessageCrowdFundingDBLoadTask extends ReaderShortTask
{
	private NativeBasePage mPage;

	public MessageCrowdFundingDBLoadTask(NativeBasePage messagePage)
	{
		this.mPage = messagePage;
	}

	public void notifyLoadPageDataFailed()
	{
		// With no handler attached, the failure is only logged by run and nobody is notified.
		if (!(this.mActivityHandler == null)) {
			Message message = Message.obtain();
			message.what = 500004;
			message.obj = this.mPage;
			this.mActivityHandler.sendMessage(message);
		}
	}

	public void notifyLoadPageDataSuccess()
	{
		// The page type is set even when no handler is attached to receive the success message.
		this.mPage.setPageType(1002);
		if (!(this.mActivityHandler == null)) {
			Message message = Message.obtain();
			message.what = 500000;
			message.obj = this.mPage;
			this.mActivityHandler.sendMessage(message);
		}
	}

	public void run()
	{
		try {
			MessageCrowdfundingPage cf = (MessageCrowdfundingPage)this.mPage;
			List<BaseItem> cards = MessageDbHelper.getInstance().loadMessages();

			for (BaseItem card : cards) {
				// A per-item try means one item that is not a ForwardMessageCard throws a
				// ClassCastException that only drops that card, not the whole page.
				try {
					MessageNotifyCard mnc = new MessageNotifyCard(cf);
					mnc.setEventListener(cf.getListener());

					ForwardMessageCard rawCard = (ForwardMessageCard)card;
					mnc.setModel(rawCard);
					cf.addCard(mnc);
				} catch (Exception e) {
					Logger.w("MessageCrowdFundingDBLoadTask", e.getMessage());
				}

			}

		}
		catch (Exception ee)
		{
			notifyLoadPageDataFailed();
			Logger.w("MessageCrowdFundingDBLoadTask", ee.getMessage());
			// Returning here keeps the success notification from also being sent after a failure.
			return;
		}

		notifyLoadPageDataSuccess();
	}
}
