/*
 * Base for network tasks that identifies a task mainly by its URL. Two tasks are equal when they
 * are the same object or their URLs match ignoring case. Otherwise the check falls back to
 * ReaderTask equality. The URL starts as an empty string and is changed through setUrl or by
 * subclasses.
 */
package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.common.readertask.ReaderTask;

/**
 * 
 * 网络任务基类封装。
 * 
 */
public class ReaderNetTask extends ReaderTask {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 任务的具体名称
	 */
	public final static String TASKNAME = "NetTask";
	
	/**
	 * 网络链接地址
	 */
	public String mUrl = "";
	
	/**
	 * 默认的构造函数
	 */
	public ReaderNetTask() {
		super();
	}
	
	/**
	 * 构造函数
	 * 
	 * @param runnable
	 *            要执行的任务
	 */
	public ReaderNetTask(Runnable runnable){
		super(runnable);
	}

	/**
	 * 判定相类型的网络请求对象是否相等
	 * 
	 * @param obj
	 *            待判定比较的对象
	 */
	@Override
	public boolean equals(Object obj) {
		//首先需要类型是相等的前提，才有意义。
		if(this == obj) return true;
		if(!(obj instanceof ReaderNetTask)) return false;
		
		//URL为空时视为不相等
		String objUrl = ((ReaderNetTask)obj).getUrl();
		// A null URL on either side returns false without reaching the base check, so two
		// different tasks with null URLs are never equal.
		if (mUrl == null || objUrl == null) return false;
		if (mUrl.equalsIgnoreCase(objUrl)) return true;
		return super.equals(obj);
	}
	
	/**
	 * 获取网络url
	 * 
	 * @return url字符串
	 */
	public String getUrl() {
		return mUrl;
	}
	
	/**
	 * 设置网络请求连接
	 * 
	 * @param url
	 *            链接地址
	 */
	public void setUrl(String url) {
		mUrl = url;
	}
	
	@Override
	public String getTaskName() {
		return TASKNAME;
	}
}
