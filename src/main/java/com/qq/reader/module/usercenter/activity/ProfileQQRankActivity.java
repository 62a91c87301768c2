/*
 * Level page that reports statistics per tab: position 0 sends event_Z139 and any other position
 * sends event_Z140. This happens both on root exposure and on tab switch, while creation and tab
 * setup stay with the parent.
 */
package com.qq.reader.module.usercenter.activity;

import android.os.Bundle;

import com.qq.reader.activity.ProfileLevelActivity;
import com.qq.reader.common.monitor.RDM;

import unnamed.ReaderApplication;

public class ProfileQQRankActivity extends ProfileLevelActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



	@Override
	public void initTabList(Bundle savedInstanceState) {
		super.initTabList(savedInstanceState);
	}

	@Override
	public void doExposureRootStat(int position) {
		if (position == 0) {
			RDM.stat("event_Z139", null, ReaderApplication.getApp());
		} else {
			RDM.stat("event_Z140", null, ReaderApplication.getApp());
		}
	}

	@Override
	public void doTabStat(int position) {
		if (position == 0) {
			RDM.stat("event_Z139", null, ReaderApplication.getApp());
		} else {
			RDM.stat("event_Z140", null, ReaderApplication.getApp());
		}
	}


}
