/*
 * Base for card pages: it holds what a request needs (url, headers, arguments), what the answer
 * produced (dataObject, dataJson, and cards in a list and in a keyed map, plus a filter), and
 * paging and expiry state. Subclasses supply parseJson, isLoaded, hasMoreData and createDataTask.
 * setJsonData hands a JSON answer to parseJson, while network tasks read getPageUrl and getHeaders
 * and report back through the onReport hooks. saveToCache writes the serialized page to
 * CacheManager on a background task under the page URL, and copyFrom lets one page take over
 * another's cards and data.
 */
package com.qq.reader.module.bookstore.qnative.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseEmptyCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.qnative.storage.task.BaseNativeDataTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CardItem;
import unnamed.StreamSerializable;
import unnamed.CardEventListener;
import unnamed.CacheManager;
import unnamed.NativePageBuilder;
import unnamed.StatNode;
import unnamed.ActionTagList;
import unnamed.ReaderTaskExecutor;
import unnamed.StatInfo;
import unnamed.NamedPageKey;

/**
 * 卡片页面的基类 包含了卡片页面所需要的通用方法 通过url获得Page数据
 *
 */
public abstract class NativeBasePage implements StreamSerializable, CardItem, StatNode {
    /**
     * 统计相关
     */
    public StatInfo statInfo;
    // 一个页面可能需要的比较通用的参数
    public Bundle arguments = null;
    // cgi地址
    public String url = null;
    // 请求头
    public HashMap<String, String> headers = null;
    // 页面类型
    public int pageType = 1000;

    // 页面名称
    public String pageName = null;
    // 所有的Card
    public List<BaseCard> cards = new ArrayList<BaseCard>();
    //卡片的Map
    public HashMap<String, BaseCard> cardMap=new HashMap<String, BaseCard>();
    //Card操作事件监听器
    public WeakReference<CardEventListener> listener = null;
    //过期时间
    public long expireTime = 0;
    //列表式页面的当前页
    public long pageIndex = 1;
    //当前缓存或者网络获取的Page作为字符串
    public String dataJson = "";
    //所有的TagList
    public ActionTagList filter = null;
    //当前缓存或者网络获取的Page作为JsonObject
    public JSONObject dataObject = null;
    //页面id
    public String pageId;
    /** Why the page is (re)loaded, as its host sets it before a load (1001: the user asked again). */
    public int loadSignal;

    /**
     * The signal is stored only; nothing in this class reads loadSignal.
     */
    public void setLoadSignal(int signal) {
        loadSignal = signal;
    }
    

	//是否是缓存的Page
    public boolean isCacheable(){
    	// Pages are not cacheable unless a subclass overrides this.
    	return false;
    }
    //是否已经下载完成
    public abstract boolean isLoaded();
    
    //是否有更多数据 
    public abstract boolean hasMoreData();
    //Page是否为空
    public boolean isEmpty() {
        //卡片为0，或者只有一个没有内容的卡片
    	return cards == null
                || cards.size() == 0
                || (cards.size() == 1 && cards.get(0) instanceof BaseEmptyCard);
    }

    /** The page was asked for as the next page of a list (putNextPageArgs). */
    public boolean isNextPage() {
        // The constant comes first, so a missing key gives false; null arguments also give false.
        return arguments != null && "nextpage".equals(arguments.getString("URL_BUILD_PERE_SIGNAL"));
    }

    public boolean isMultiPage(){
    	// pageIndex starts at 1, so only the second and later pages of a list count.
    	return pageIndex>1;
    }
	//是否属于同一个group，Filter相同的属于同一个group
    public boolean isSameGroup(NativeBasePage page){
    	// Only the other page's filter is checked: if it has none the result is false, even when
    	// this page has none either.
    	if(page.filter!=null)
    	return page.filter.isSameAs(filter);
    	return false;
    }
    
    
    /**
     * 销毁Cards
     */
	public void destroyCards() {
		// Cards are told to release themselves but stay in the list.
		for(BaseCard card : cards){
			card.onCardShouldDestroy();
		}
	}
	
	/**
	 * 保存到缓存
	 */
	public void saveToCache() {
		ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
			@Override
			public void run() {
				ByteArrayOutputStream baos = null;
				ByteArrayInputStream bis = null;
				try {
					// This runs on the executor thread. An entry is only rewritten if the cache
					// already holds one for this URL, so a page never cached before is not written
					// here.
					String pageUrl = getPageUrl();
					// 判断是否有缓存，如果没有缓存，不需要加入缓存。
					if (CacheManager.getInstance().getCache(pageUrl) == null) {
						return;
					}
					//保存数据
					if(dataObject==null){
						return;
					}
					// dataJson is refreshed from dataObject so that serialize writes the current
					// data.
					dataJson =dataObject.toString();
					if(pageUrl==null){
						return;
					}
					// The page is serialized into memory and handed to the cache as a stream.
					baos = new ByteArrayOutputStream();
					NativeBasePage.this.serialize(baos);
					bis = new ByteArrayInputStream(baos.toByteArray());
					CacheManager.getInstance().saveCache(pageUrl, bis, null);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Both streams are closed whatever happened; close failures are only printed.
					try {
						if (bis != null) {
							bis.close();
						}
						if (baos != null) {
							baos.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});
	}
	
	public void refreshCards(){
		// A null list is skipped; each card refreshes in place.
		if(cards!=null){
			for(BaseCard card :cards){
				card.refresh();
			}
		}
	}
    /**
     * 设置页面类型
     *
     * @param pageType
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setEventListener(CardEventListener listener) {
        // The listener is held weakly so the page does not keep it alive. Only cards already in
        // the list receive it, and null entries are skipped.
        this.listener = new WeakReference<CardEventListener>(listener);
        for (BaseCard card : cards) {
            if(card!=null)
            card.setEventListener(listener);
        }
    }

    /**
     * 最长有效时间为48个小时
     */
    private static final long CACHE_EFFECT_TIME_MAX = 2 * 24 * 3600 * 1000l;

    /**
     * 设置Page的过期时间
     *
     * @param expTime 过期的时间点，单位为ms
     */
    public final void setExpireTime(long expTime) {
        // The cap is now plus 172,800,000 ms (48 hours). Example: with now at 1,000,000, an
        // expTime of 200,000,000 meets a cap of 173,800,000, which is stored instead; an expTime
        // of -5 is stored as 0.
        long eft = System.currentTimeMillis() + CACHE_EFFECT_TIME_MAX;
        if (expTime > eft) {
            expTime= eft;
            Logger.i("PageExpiredTime", expTime + " " + getPageUrl());
        } else if (expTime <= 0) {
            expTime = 0;
            Logger.i("PageExpiredTime",  "0" + " " + getPageUrl());
        }
        expireTime = expTime;
    }

    

    public void registerStat() {
        StatManager.register(this);
    }

    
    public StatInfo createStatInfo(Bundle bundle) {
        // Builds a NamedPageKey from the bundle without assigning statInfo; the caller decides
        // where it goes.
        return new NamedPageKey(bundle);
    }
    
    @Override
    public StatInfo getStatInfo(){
        return statInfo;
    }
    
    @Override
    public StatNode getParentStat(){
    	return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Handler handler){

    }

    public void onRestoreState(Bundle instanceState){

    }
    
    public void onDestroy(){
    }

    /**
     * The three report hooks do nothing here; NativeDataProtocolTask calls them after its own
     * reporting, passing the task's execution time.
     */
    public void onReportFinalError(boolean succeed, Exception e, long execTime) {
    }

    public void onReportFirstError(Exception e, long execTime) {
    }

    public void onReportSuccess(boolean isTempSucc, long execTime) {
    }

    /**
     * 从另外一个Page拷贝数据，类似于另外一个clone到这个page，
     * 一般是在自己的构造函数里或者onParser函数里
     *
     * @param anotherPage 从另外一个Page拷贝
     */
    public void copyFrom(NativeBasePage anotherPage) {
        // Identity fields are taken first; the other page's own collections are not changed.
        pageType = anotherPage.pageType;
        pageName = anotherPage.pageName;
        pageId = anotherPage.pageId;
        try {
            if (anotherPage.cards != null) {
            	try{
            		// This page's current cards are destroyed before the list is cleared, and the
            		// other page's card objects are then shared, not cloned. If one destroy
            		// throws, later cards are not destroyed but the list is still cleared.
            		for(int i = 0;i < cards.size(); i++ ){
                		cards.get(i).onCardShouldDestroy();
                	}
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            	
                this.cards.clear();
                for (BaseCard card : anotherPage.cards) {
                    this.cards.add(card);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            if (anotherPage.cardMap != null) {
            	try{
            		// The keyed cards follow the same rule: destroy, clear, then share the other
            		// page's entries under the same keys.
            		for(Map.Entry<String, BaseCard> card : this.cardMap.entrySet()){
                		card.getValue().onCardShouldDestroy();
                	}
            	}catch(Exception e){
            		e.printStackTrace();
            	}
                this.cardMap.clear();
                for (Map.Entry<String, BaseCard> card : anotherPage.cardMap.entrySet()) {
                	String key = card.getKey();
                	BaseCard baseCard = card.getValue();
                	this.cardMap.put(key, baseCard);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The other page's tags are added to this filter, which is created when absent, rather
        // than replacing it; a null source filter leaves this one as it is.
        if(anotherPage.filter!=null){
        	if(this.filter==null){
        		this.filter = new ActionTagList();
        	}
        	 this.filter.addAll(anotherPage.filter);
        }
        
        // dataObject becomes the same JSONObject instance as the other page's, not a copy.
        this.expireTime = anotherPage.expireTime;
        this.pageIndex = anotherPage.pageIndex;
        this.dataJson = anotherPage.dataJson;
        this.dataObject = anotherPage.dataObject;
    }

    /** Keeps the page's answer as the data string serialize writes to the cache. */
    public void saveData(String data) {
        // saveToCache replaces this value from dataObject before writing, when dataObject is set
        // and a cache entry exists.
        dataJson = data;
    }

    public void receivePageData(String data) {

    }

    @Override
    public boolean addMore(CardItem cardItem){
    	return false;
    }

    public void setJsonData(JSONObject jsonObject){
    	 // Parsing is left wholly to the subclass; nothing here stores the object in dataObject.
    	 parseJson(jsonObject);
    }
    
    public List<BaseCard> getCards(){
    	return cards;
    }

    public HashMap<String,BaseCard> getCardMap(){
        return cardMap;
    }
    
    /**
     * 解析JSON,取得Page的所有属性，Card等等
     * 
     * @param jsonObject
     */
    public abstract void parseJson(JSONObject jsonObject);
    
    /**
     * 获取Qurl
     * 
     * @return
     */
    public String getQurl() {

        if (arguments != null) {
            // Returns null when no arguments were given or the key is absent.
            return arguments.getString("URL_DATA_QURL");
        } else {
            return null;
        }
    }
    
	public int getPageType() {
		return pageType;
	}
	
	
	public Bundle getArguments() {
		return arguments;
	}
	
	public CardEventListener getListener() {
		// The listener must have been set through setEventListener first; the result is null once
		// the weakly held listener has been collected.
		return listener.get();
	}
	
	public long getExpireTime() {
		return expireTime;
	}

	/** Draws the loaded page again from its start: each card shows its data afresh. */
	public void reset() {
		for (BaseCard card : cards) {
			card.refresh();
		}
	}
	
	public Class getFragmentClass(){
		// This is the default fragment to host the page; a subclass can return another.
		return NativePageFragmentforOther.class;
	}
	
	public NativeBasePage recreate() {
		// A fresh page is built from the same arguments and current listener through
		// NativePageBuilder; this page is left untouched.
		return NativePageBuilder.getInstance().createPage(arguments, getListener());
	}
	
	public JSONObject getDataObject() {
		return dataObject;
	}
	
	

    /**
     * 获取请求的url地址
     * 
     * @return
     */
    public String getPageUrl() {
        // Used as the request URL by LoadNativeTagPageDataTask and as the cache key by
        // saveToCache.
        return url;
    }
    public HashMap<String, String> getHeaders() {
        // NativeDataProtocolTask.refreshHeader lays these over the base headers; the value may be
        // null.
        return headers;
    }
    
    
  

	public long getPageIndex() {
		return pageIndex;
	}
    
    
    

	public ActionTagList getFilter() {
		return filter;
	}

	/**
     * 创建加载页面数据的Task,不一定是网络数据
     * 
     * @return
     */
    public abstract BaseNativeDataTask createDataTask();
    
    /**
     * 判断一个页面是不是第一屏
     * 
     * @return
     */
    public boolean isFirstIndex(int index) {
        // Only index 0 counts as the first screen unless a subclass overrides this.
        return index == 0;
    }


}
