/*
 * Changes the user's gender by appending the value, unencoded, as the sex parameter and storing
 * the URL through setUrl.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 修改用户性别
 * 
 */
public class ChangeUserGenderTask extends ReaderProtocolJSONTask {

	public ChangeUserGenderTask(ProtocolTaskListener l, String gener) {
		super(l);

		String userParam = "sex=" + gener;
		setUrl(UrlConfig.CHANGE_USER_GENDER_URL + userParam);
	}
}
