/*
 * Changes the user's nickname; the name is UTF-8 URL-encoded into the nick parameter, so a space
 * becomes "+".
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.net.URLEncoder;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 修改用户昵称
 * 
 */
public class ChangeUserNameTask extends ReaderProtocolJSONTask {

	public ChangeUserNameTask(ProtocolTaskListener l, String nickName) {
		super(l);

		try {
			mUrl = UrlConfig.CHANGE_USER_NAME_URL
					+ "nick="
					+ URLEncoder.encode(nickName, "utf-8");
		} catch (Exception e) {
		}
	}
}
