/*
 * Hosts the renderer on a GLSurfaceView and forwards single-finger touches and focus changes to
 * native code. The constructor reads the screen size, computes the same height fraction as
 * AWRenderer, and creates and attaches the renderer. Touch y values are shifted up by the ad strip
 * height before being passed on.
 */
package com.pelnonex.icarus.free.market;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

class AWView extends GLSurfaceView {
    public AWRenderer mRenderer;
    public boolean bRequestLoad = false;
    public boolean bTouched = false;
    public int touchedCount = 0;
	private static final int INVALID_POINTER_ID = -1;
	private int mActivePointerId = INVALID_POINTER_ID;
	private float oldX = 0;
	private float oldY = 0;
	
	//가로세로
	int deviceWidth= 0;
	int deviceHeight= 0;
	int m_nAdmobHeight = 0;			// 애드몹만큼의 크기
	float fAdmobScale = 0.9f;		// 애드몹을 뺀 비율 0.9
	
    /**
     * context must be an Activity, since its window manager supplies the screen metrics.
     */
    public AWView(Context context, int admobHeight) {
        super(context);
			
		// 해상도 얻어옴.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		m_nAdmobHeight = admobHeight;

    	if(deviceHeight != 0 && m_nAdmobHeight != 0)
    	{					
    		// Same formula and four-decimal truncation as AWRenderer, so both sides agree on the
    		// strip height.
    		fAdmobScale = 1-((float)m_nAdmobHeight/deviceHeight);
    		fAdmobScale = (int)(fAdmobScale*10000)/(float)10000;
    	} 

		
        mRenderer = new AWRenderer(context,m_nAdmobHeight, deviceHeight);
        setRenderer(mRenderer);
        bTouched = false;
      
    }
    
    public float getAdmobScale(){
    	return fAdmobScale;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		try{	
			// Strip height in pixels: 800 x (1 - 0.875) = 100, so a touch at y 150 reaches native
			// code as 50; touches inside the strip give a negative y.
			float admobHeight = deviceHeight - (deviceHeight*fAdmobScale);
			float x = event.getX();
			float y = event.getY()-admobHeight;
			try{
			int action = event.getAction();
			// getAction() is not masked, so multi-touch actions carrying a pointer index match no
			// case and are ignored; cancel is treated as a release.
			switch (action) {
			case MotionEvent.ACTION_DOWN: // first finger
				// Coordinates are truncated to whole pixels before going to the float parameters.
				nativeMouseDown((int) x, (int) y);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: //
				nativeMouseUp((int) x, (int) y);
				break;
			case MotionEvent.ACTION_MOVE:
				nativeMouseMove((int) x, (int) y);
				break;
			}
			}catch (Exception e) {
			}
			// Every event is consumed, even when native dispatch throws.
			return true;       
		} catch (Exception e) {
			return true;
		}
    }
    

    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	mRenderer.bFocus = hasFocus;
    	// A pending load request is cleared once the window regains focus.
    	if(bRequestLoad && mRenderer.bFocus){
    		bRequestLoad = false;
    	}
    	
    	// Native code is told only about focus loss.
    	if(!hasFocus)
    		nativeHasFocus();
    }
    
	private static native void nativeMouseDown(float x, float y);
	private static native void nativeMouseMove(float x, float y);
	private static native void nativeMouseUp(float x, float y);
	private static native void nativeHasFocus();
}
