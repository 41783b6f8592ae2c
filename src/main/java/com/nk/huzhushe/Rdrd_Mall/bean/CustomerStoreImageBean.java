/*
 * Serializable entry in a list of local images; an entry with isAdd true stands for the add button
 * rather than a picture.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * 本地图片的实体类 
 */
public class CustomerStoreImageBean implements Serializable{
	private static final long serialVersionUID = 7447925246556435497L;
	private String localPath;
	private boolean isAdd = false;		//判断是否是添加按钮
	
	public CustomerStoreImageBean(){}
	
	public String getLocalPath() {
		return localPath;
	}
	public boolean isAdd() {
		return isAdd;
	}
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	/**
	 * Sets only the flag, so localPath stays null.
	 */
	public CustomerStoreImageBean(boolean isAdd){
		this.isAdd = isAdd;
	}
}
