/*
 * Thin wrappers over android.util.Log at debug, error, info, verbose or warn level that write only
 * while the static DEBUG flag is true; every overload except log(tag, log) uses the fixed tag
 * BOOKSHELF.
 */
package com.torvevel.tsp.util;

import android.util.Log;

/**
 * 日志工具类
 *
 */
public class TLog {

	public final static String LOG_TAG = "BOOKSHELF";
	public static boolean DEBUG = true;
	

	 public final static void analytics(String log){
		 if(DEBUG){
			Log.d(LOG_TAG,log);
		 }
	 }
	 
	 public final static void error(String log){
		 if(DEBUG){
			 // Concatenating with an empty string turns a null message into the text null.
			 Log.e(LOG_TAG,""+log);
		 }
	 }
    
    public final static void log(String log){
    	if(DEBUG){
    		 Log.i(LOG_TAG,log);
    	}
    }
    
    public final static void log(String tag,String log){
    	if(DEBUG){
    		 Log.i(tag,log);
    	}
    }
    
    public final static void logv(String log){
    	if(DEBUG){
   		 	Log.v(LOG_TAG,log);
    	}
    }
    
    public final static void warn(String log){
    	if(DEBUG){
   		 	Log.w(LOG_TAG,log);
    	}
    }

}
