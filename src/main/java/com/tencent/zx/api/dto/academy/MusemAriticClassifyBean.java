/*
 * Groups museum entries under one classification: an id and a name, a separate count, a list of
 * MuseumListDTO items, and two UI flags for expanded state. The count and the list are set
 * independently, so MuseumCount need not equal MuseumList.size(). The list stays null until
 * setMuseumList is called.
 */
package com.tencent.zx.api.dto.academy;

import java.util.List;

public class MusemAriticClassifyBean {
	private String BizId;
	private String Name;
	private int MuseumCount;// 0
	private List<MuseumListDTO> MuseumList;
	/**
	 * Both flags start true, so a new group is expanded in the normal and search views until
	 * setExpend(false) or setSearchExpend(false) is called.
	 */
	private boolean isExpend = true;
	private boolean isSearchExpend = true;

	public String getBizId() {
		return this.BizId;
	}

	public int getMuseumCount() {
		return this.MuseumCount;
	}

	public List<MuseumListDTO> getMuseumList() {
		return this.MuseumList;
	}

	public String getName() {
		return this.Name;
	}

	public boolean isExpend() {
		return this.isExpend;
	}

	public boolean isSearchExpend() {
		return this.isSearchExpend;
	}

	public void setBizId(String BizId) {
		this.BizId = BizId;
	}

	/**
	 * The setter drops the is prefix, so each boolean property pairs a getter such as isExpend()
	 * with setExpend().
	 */
	public void setExpend(boolean isExpend) {
		this.isExpend = isExpend;
	}

	public void setMuseumCount(int MuseumCount) {
		this.MuseumCount = MuseumCount;
	}

	public void setMuseumList(List<MuseumListDTO> MuseumList) {
		this.MuseumList = MuseumList;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setSearchExpend(boolean isSearchExpend) {
		this.isSearchExpend = isSearchExpend;
	}

	/**
	 * Unlike the outer class, these fields are lower camel case, and episodeCount is a plain int
	 * that defaults to 0.
	 */
	public static class MuseumListDTO {
		private String bizId;
		private String coverUrl;
		private String createTime;
		private int episodeCount;
		private String title;
		private int type;
		private String typeName;

		public String getBizId() {
			return this.bizId;
		}

		public String getCoverUrl() {
			return this.coverUrl;
		}

		public String getCreateTime() {
			return this.createTime;
		}

		public int getEpisodeCount() {
			return this.episodeCount;
		}

		public String getTitle() {
			return this.title;
		}

		public int getType() {
			return this.type;
		}

		public String getTypeName() {
			return this.typeName;
		}

		public void setBizId(String bizId) {
			this.bizId = bizId;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setEpisodeCount(int episodeCount) {
			this.episodeCount = episodeCount;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}
}
