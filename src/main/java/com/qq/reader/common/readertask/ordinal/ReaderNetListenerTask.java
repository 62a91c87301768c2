/*
 * Network task that holds at most one optional ReaderTaskCallback. Callers can set it at
 * construction, replace it later, or clear it. This class only stores and returns the listener and
 * never calls it.
 */
package com.qq.reader.common.readertask.ordinal;

import unnamed.ReaderTaskCallback;

/**
 * 
 * 带监听回调的网络任务基类
 * 
 */
public class ReaderNetListenerTask extends ReaderNetTask {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 使用的监听器
	 */
    public transient ReaderTaskCallback mListener;

    /**
     * 构造函数
     * 
     * @param listener
     *            传入的监听器
     */
    public ReaderNetListenerTask(ReaderTaskCallback listener) {
        init(listener);
    }
    
    /**
     * 构造函数
     */
    public ReaderNetListenerTask() {
        // With no argument the task starts with no listener.
        init(null);
    }

    /**
     * 对象创建时初始化
     * 
     * @param listener
     *            传入的监听器
     */
    private void init(ReaderTaskCallback listener) {
        mListener = listener;
    }
    
    /**
     * 获取已经注册的监听器对象
     * 
     * @return 已经注册过的监听器对象
     */
    public ReaderTaskCallback getRegisterNetTaskListener(){
    	return mListener;
    }

    /**
     * 注册任务监听器对象
     * 
     * @param listener
     *            任务监听器对象
     */
    public void registerNetTaskListener(ReaderTaskCallback listener) {
    	// Replaces any earlier listener, since only one is held.
    	mListener = listener;
    }

    /**
     * 注销当前的监听器对象
     */
    public void unregisterNetTaskListener() {
    	mListener = null;
    }

    @Override
    public String getTaskName() {
        // The same name as ReaderNetTask.TASKNAME.
        return "NetTask";
    }
}
