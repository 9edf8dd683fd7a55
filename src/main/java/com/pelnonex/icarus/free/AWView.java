/*
 * Hosts the game's GL surface. The constructor records the screen size, creates an AWRenderer
 * (which reads the saved data) and attaches it, which starts rendering. Touch events are reduced
 * to down, move and up with whole-pixel coordinates and sent to native code. Window focus changes
 * are copied to the renderer, and focus loss is also reported to native code.
 */
package com.pelnonex.icarus.free;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;

class AWView extends GLSurfaceView {

	public  AWRenderer mRenderer;
	public  boolean    bRequestLoad = false;
	public  boolean    bTouched		= false;
	public  int		   touchedCount = 0;
	
	
	private static final int INVALID_POINTER_ID = -1;
	private native static void nativeMouseDown( float mousex , float mousey );
	private native static void nativeMouseMove( float mousex , float mousey );
	private native static void nativeMouseUp( float mousex , float mousey );
	private native static void nativeHasFocus( );
	
	private int mActivePointerId = INVALID_POINTER_ID;
	
    private float oldX = 0.0f;
    private float oldY = 0.0f;
	
	int deviceWidth = 0;
	int deviceHeight = 0;
	
	public AWView( Context context ) {
		super( context );
		final DisplayMetrics outMetrics = new DisplayMetrics();
		// The context must be an Activity, or this cast throws.
		final Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		display.getMetrics( outMetrics );
		deviceWidth = outMetrics.widthPixels;
		deviceHeight = outMetrics.heightPixels;
		mRenderer = new AWRenderer( context );
		// GLSurfaceView accepts setRenderer only once per view, so the renderer has to be fully
		// built first.
		setRenderer( mRenderer );
		
		bTouched = false;
	}
	
	
    @Override
	public boolean onTouchEvent( MotionEvent ev ) {
    	try {
	    	// getAction is not masked, so secondary-pointer down and up events carry index bits
	    	// and match no case. Move events report pointer 0's position.
	    	final int action = ev.getAction();
	
			float realX = ev.getX();
			float realY = ev.getY();
	    	
	    	// Coordinates are passed to native code truncated to whole pixels
	    	switch (action)
	        {
	            case MotionEvent.ACTION_DOWN:
	            {
	                // The int cast is widened back to float, so for example 12.7 arrives as 12.0.
	                nativeMouseDown( (int)realX , (int)realY );
	                break;
	            }
	
	            case MotionEvent.ACTION_CANCEL:
	            // A cancelled gesture is reported as a release at its last position.
	            case MotionEvent.ACTION_UP:
	            {
	                nativeMouseUp( (int)realX , (int)realY );
	                break;
	            }

	            case MotionEvent.ACTION_MOVE: // 무브 .. 
	            { // Handle touch
	                
	            	nativeMouseMove( (int)realX , (int)realY );
	                break;
	            }
	        }
    	}catch( Exception e ) {
    		
    	}
    	
        // The event is always consumed, even after a swallowed exception, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }
	
	
	@Override
	public void onWindowFocusChanged( boolean hasWindowFocus )
	{
	    super.onWindowFocusChanged( hasWindowFocus );
	    
	    mRenderer.bFocus = hasWindowFocus;
	    // A pending load request is dropped once focus returns; nothing else here acts on it.
	    if ( bRequestLoad && mRenderer.bFocus )
	    {
	    	bRequestLoad = false;
	    }
	    
	    if( hasWindowFocus == false )
	    {
	    	nativeHasFocus( );
	    }
	}
	
	
}
