/*
 * Shows a full-screen, tap-through sequence of guide images in a window added over an activity.
 * initGuide runs only while the isFirst flag is true; callers change that flag through setFirst.
 * It prepares an ImageView with the current image and posts a message; the main-thread handler
 * adds the window one second later. Each tap advances the shared index i, and the window is
 * removed after the last image.
 */
package com.torvevel.tsp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torvevel.tsp.R;

public class GuideUtil {
	
	private static GuideUtil instance = null;
	private boolean isFirst = true;
	private int[] images = new int[4];
	private Context context;
	private WindowManager windowManager;
	private ImageView imgView;
	
	private GuideUtil(){
		
	}
	
	/**
	 * Lazily creates the single shared instance under the class lock.
	 */
	public static GuideUtil getInstance() {
		synchronized (GuideUtil.class) {
			if (instance == null) {
				instance = new GuideUtil();
			}	
		}
		return instance;
	}
	
	public void initGuide(Activity context, final int[] resId) {
		if (this.isFirst) {
			images[0] = R.mipmap.main_guide1;
			images[1] = R.mipmap.main_guide2;
			images[2] = R.mipmap.main_guide3;
			images[3] = R.mipmap.main_guide4;
			
			this.context = context;
			windowManager = context.getWindowManager();
			imgView = new ImageView(context);
			imgView.setLayoutParams(new WindowManager.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			// resId must hold at least one entry, since the image at index i (0 on a new instance)
			// is shown before any tap.
			imgView.setImageResource(resId[i]);
			
			// The window is added by the handler after a 1000 ms delay rather than at once.
			handler.sendEmptyMessageDelayed(1, 1000);
			
			imgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					i++;
					// With three images, taps one and two show the second and third, and tap three
					// makes i equal 3 and removes the window.
					if (i == resId.length) {
						windowManager.removeView(imgView);
					}else{
						imgView.setImageResource(resId[i]);
					}
				}
			});
		}
	}
	
	   private int i = 0;
	    /**
	     * Built on the main looper, so the window is always added on the UI thread.
	     */
	    private Handler handler = new Handler(Looper.getMainLooper()){
	    	
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case 1:
	                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	                    // An in-app window on the activity's token: it needs no overlay permission.
	                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
	                    
	                    params.format = PixelFormat.RGBA_8888;
	                    params.gravity = Gravity.TOP|Gravity.LEFT;
	                    // 设置悬浮窗口长宽数据
	                    params.width = ScreenUtils.getScreenWidth(context);
	                    params.height = ScreenUtils.getScreenHeight(context);
	                    
	                    params.windowAnimations = R.style.view_anim;        // 悬浮动画
	                    
	                    windowManager.addView(imgView, params);
	                    
	                    break;
	            }
	            
	        }
	        
	    };
	
	public boolean isFirst () {
		return isFirst;
	}
	
	public void setFirst (boolean isFirst) {
		this.isFirst = isFirst;
	}
}
