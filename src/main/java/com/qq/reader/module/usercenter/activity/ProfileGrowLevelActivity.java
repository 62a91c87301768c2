/*
 * Level page that changes only statistics: every root exposure reports event_Z128 whatever the
 * position, and tab switches report nothing.
 */
package com.qq.reader.module.usercenter.activity;

import android.os.Bundle;

import com.qq.reader.activity.ProfileLevelActivity;
import com.qq.reader.common.monitor.RDM;

import unnamed.ReaderApplication;

public class ProfileGrowLevelActivity extends ProfileLevelActivity {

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
		RDM.stat("event_Z128", null, ReaderApplication.getApp());
	}

	@Override
	public void doTabStat(int position) {

	}


}
