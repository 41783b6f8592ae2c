/*
 * Holds one card's data: a URL, an int text value, a window width and height, a main bitmap, a QR
 * bitmap and its QR string. After construction, only the two bitmaps can be replaced.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import android.graphics.Bitmap;

public class CardItem {
		private int mTextResource;
		private String mUrlResource;
		private Bitmap bitmap;
		private Bitmap qrimg;
		private String qrStr;
		private int windowWidth;
		private int windowHeight;
		
		/**
		 * Arguments come in URL, text, width, height order, which differs from the field order, so
		 * swapping width and height still compiles without any warning.
		 */
		public CardItem(String urlRes, int textRes,int width,int height,Bitmap bitmap,Bitmap qrimg,String qrStr) {
			mTextResource = textRes;
			mUrlResource = urlRes;
			this.windowWidth = width;
			this.windowHeight = height;
			this.bitmap = bitmap;
			this.qrimg = qrimg;
			this.qrStr = qrStr;
		}
	
		public Bitmap getBitmap() {
			return bitmap;
		}
		public String getQrStr() {
			return qrStr;
		}
		public Bitmap setQrimg(Bitmap qrimg) {
			this.qrimg = qrimg;
			return qrimg;
		}
		public Bitmap getQrimg() {
			return qrimg;
		}
		public int getText() {
			return mTextResource;
		}
		public String getUrl() {
			return mUrlResource;
		}
		public int getWindowHeight() {
			return windowHeight;
		}
		public int getWindowWidth() {
			return windowWidth;
		}
		public Bitmap setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return bitmap;
		}

}
