/*
 * Shows a text toast from any thread by posting it to the main looper when called elsewhere. It
 * falls back to the application's context when the given one is null.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;

public class ToastUtils {
	
	/**
	 * Holds the last toast made; each call replaces it without cancelling the one before.
	 */
	private static Toast mToast;
	
	public static void showSafeToast(final Context context,final String text) {
		
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// Not on the main thread: post the toast to the main looper
			
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					if(context == null){
						showUiToast(EnjoyshopApplication.sContext, text);
					}else{
						showUiToast(context, text);
					}
				}
			});
			
		} else {
			if(context == null){
				showUiToast(EnjoyshopApplication.sContext, text);
			}else{
				showUiToast(context, text);
			}
			
		}
		
	}
	
	
	
	public static void showUiToast(Context context, String text) {
		mToast = Toast.makeText(context == null ? EnjoyshopApplication.sContext
				: context, text, Toast.LENGTH_SHORT);
		// Duration follows the text length: "网络异常" has 4 characters and shows short, while 10 or
		// more characters show long.
		if(text.length()<10){
			mToast.setDuration(Toast.LENGTH_SHORT);
		}else{
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}

	
	
}
