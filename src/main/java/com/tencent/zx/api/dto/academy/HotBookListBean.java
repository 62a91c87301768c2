/*
 * Types a list response whose items are HotBookBean records, each holding a book id, cover URL and
 * title as strings.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

public class HotBookListBean extends RespListDTO<HotBookListBean.HotBookBean> {
	/**
	 * As a non-static inner class, each instance is tied to an enclosing HotBookListBean and can
	 * be created directly only through one.
	 */
	public class HotBookBean{
//		BizId  图书id
//		CoverUrl  封面URL
//		Title  书名
		private String BizId;
		private String CoverUrl;
		private String Title;

		public String getBizId() {
			return BizId;
		}

		public String getCoverUrl() {
			return CoverUrl;
		}

		public String getTitle() {
			return Title;
		}

		public void setBizId(String bizId) {
			BizId = bizId;
		}

		public void setCoverUrl(String coverUrl) {
			CoverUrl = coverUrl;
		}

		public void setTitle(String title) {
			Title = title;
		}
	}
}
