/*
 * Plain holder for one page of a list: its items, whether more exist, an object string and a url.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.List;

public class ChargeRefundCollection {
	/**
	 * Elements are of unknown type, so readers must cast each item they take out.
	 */
	public List<?> data;
    public Boolean hasMore;
    public String object;
    public String url;
    
	public List<?> getData() {
		return data;
	}
	public Boolean getHasMore() {
		return hasMore;
	}
	public String getObject() {
		return object;
	}
	public String getURL() {
		return url;
	}
	public void setData(List<?> data) {
		this.data = data;
	}
	public void setHasMore(Boolean hasMore) {
		this.hasMore = hasMore;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public void setURL(String uRL) {
		url = uRL;
	}
    
}
