/*
 * Records a reading or viewing position for one item. Book fields (Cbid, chapter index and title,
 * line and paragraph offsets, EpubUrl, FileFormat) sit beside media fields (ChoiceVideoId, name,
 * URL, VideoType), along with shared progress, status and type codes. Every accessor only stores
 * or returns its field, so nothing keeps the two groups, or the two progress fields, consistent
 * with each other.
 */
package com.tencent.zx.api.dto.academy;

public class LibraryProgressBean {
	private String Cbid; // "12121"
	/**
	 * Primitive, so 0 also means unset, and the example value 0 cannot be told apart from no
	 * value.
	 */
	private int ChapterIndex; // 0
	private String ChapterTitle; // "第一章1"
	/**
	 * ChoiceVideoId, LineOffset, ParaOffset and ProgressBar are boxed Long and start as null.
	 * Unboxing one into a primitive, as in long p = getProgressBar(), throws NullPointerException
	 * when it was never set.
	 */
	private Long ChoiceVideoId; // 1231
	private String ChoiceVideoName; // "示例虫洞的影音"
	private String ChoiceVideoUrl;
	private String EpubUrl;
	private int FileFormat; // 1
	private Long LineOffset; // 0
	private Long ParaOffset; // 0
	/**
	 * Progress is a float and ProgressBar is a Long, and both show 66 in the examples. Setting one
	 * leaves the other unchanged.
	 */
	private float Progress; // 66
	private Long ProgressBar; // 66
	private int Status; // 1
	private String Title; // "示例jj图书"
	private int Type; // 1
	private int VideoType;//0

	public String getCbid() {
		return Cbid;
	}

	public int getChapterIndex() {
		return ChapterIndex;
	}

	public String getChapterTitle() {
		return ChapterTitle;
	}

	public Long getChoiceVideoId() {
		return ChoiceVideoId;
	}

	public String getChoiceVideoName() {
		return ChoiceVideoName;
	}

	public String getChoiceVideoUrl() {
		return ChoiceVideoUrl;
	}

	public String getEpubUrl() {
		return EpubUrl;
	}

	public int getFileFormat() {
		return FileFormat;
	}

	public Long getLineOffset() {
		return LineOffset;
	}

	public Long getParaOffset() {
		return ParaOffset;
	}

	public float getProgress() {
		return Progress;
	}

	public Long getProgressBar() {
		return ProgressBar;
	}

	public int getStatus() {
		return Status;
	}

	public String getTitle() {
		return Title;
	}

	public int getType() {
		return Type;
	}

	public int getVideoType() {
		return VideoType;
	}

	public void setCbid(String cbid) {
		Cbid = cbid;
	}

	public void setChapterIndex(int chapterIndex) {
		ChapterIndex = chapterIndex;
	}

	public void setChapterTitle(String chapterTitle) {
		ChapterTitle = chapterTitle;
	}

	public void setChoiceVideoId(Long choiceVideoId) {
		ChoiceVideoId = choiceVideoId;
	}

	public void setChoiceVideoName(String choiceVideoName) {
		ChoiceVideoName = choiceVideoName;
	}

	public void setChoiceVideoUrl(String choiceVideoUrl) {
		ChoiceVideoUrl = choiceVideoUrl;
	}

	public void setEpubUrl(String epubUrl) {
		EpubUrl = epubUrl;
	}

	public void setFileFormat(int fileFormat) {
		FileFormat = fileFormat;
	}

	public void setLineOffset(Long lineOffset) {
		LineOffset = lineOffset;
	}

	public void setParaOffset(Long paraOffset) {
		ParaOffset = paraOffset;
	}

	public void setProgress(float progress) {
		Progress = progress;
	}

	public void setProgressBar(Long progressBar) {
		ProgressBar = progressBar;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setVideoType(int videoType) {
		VideoType = videoType;
	}

	

	
}
