/*
 * Types a list response of ReflectionBean items. Each item holds ids, an author name and avatar, a
 * title and content text, plus two view-state fields, maxLines and isExpand.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

public class ReflectionListBean extends RespListDTO<ReflectionListBean.ReflectionBean> {
	/**
	 * A public field separate from the list items. It starts null, and nothing in this class
	 * assigns it.
	 */
	public ReflectionBean bean;

	/**
	 * A non-static inner class with public fields as well as accessors, so fields can be changed
	 * without the setters. Instances need an enclosing ReflectionListBean.
	 */
	public class ReflectionBean {
		public String BizId;
		public String Cbid;
		public String Content;
		public String CreateTime;
		public String HeadImg;
		public String Title;
		public String UserId;
		public String UserName;
		/**
		 * These start at 0 and false, so a new item reports zero max lines and collapsed until
		 * they are set.
		 */
		public int maxLines = 0;
		public boolean isExpand = false;

		public String getBizId() {
			return BizId;
		}

		public String getCbid() {
			return Cbid;
		}

		public String getContent() {
			return Content;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public String getHeadImg() {
			return HeadImg;
		}

		public int getMaxLines() {
			return maxLines;
		}

		public String getTitle() {
			return Title;
		}

		public String getUserId() {
			return UserId;
		}

		public String getUserName() {
			return UserName;
		};

		public boolean isExpand() {
			return isExpand;
		}

		public void setBizId(String bizId) {
			BizId = bizId;
		}

		public void setCbid(String cbid) {
			Cbid = cbid;
		}

		public void setContent(String content) {
			Content = content;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public void setExpand(boolean isExpand) {
			this.isExpand = isExpand;
		}

		public void setHeadImg(String headImg) {
			HeadImg = headImg;
		}

		public void setMaxLines(int maxLines) {
			this.maxLines = maxLines;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public void setUserId(String userId) {
			UserId = userId;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

	}
	
}
