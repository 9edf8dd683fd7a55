/*
 * Drives a native game engine from a GLSurfaceView. The constructor loads the saved game data
 * string from the "ICarus" preferences and finds the APK path, and the first surface creation
 * hands both to native code. Later surface creations only reload native resources, resizes are
 * forwarded, and each frame is rendered natively and then padded with a sleep. SavePref writes
 * conf back and clears it. A persisted "encryption" boolean, separate from the encryption field,
 * steers how GetPref treats the saved string.
 */
package com.pelnonex.icarus.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import com.pelnonex.icarus.free.market.DESCrypto;
import com.pelnonex.icarus.free.market.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class AWRenderer implements GLSurfaceView.Renderer{
	
	private native static void nativeInit(String apkPath);
	private native static void nativeClose();
	private native static void nativeResize(int w,int h);
	private native static void nativeRender();
	private native static void nativeReload();
	private native static void nativeLoadConf(String confData);
	
	
////////////////////////
// 멤버 변수들        //
////////////////////////
	private Context context;
	
	public  GL10	_Gl;
	
	/**
	 * Holds the saved game data from GetPref until onSurfaceCreated passes it to native code and
	 * sets it to null. SavePref also writes it and then nulls it, so it has to be refilled before
	 * another save.
	 */
	public  String   conf = null;
	/**
	 * Becomes true after the first frame has been rendered.
	 */
	public  boolean  bWork = false;
	/**
	 * Zero selects the full nativeInit path on surface creation; any other value makes it a
	 * nativeReload.
	 */
	public  int		 nStart = 0;
	public  boolean  bFocus = false;
	
	
	////////////////////
	// 타임 관련        //
	////////////////////
	public  long          startTime = System.currentTimeMillis( );
	public  long		 endTime;
	////////////////////
	// 암호화 역 암호화
	////////////////////
	private static final String CRYPTO_SEED_PASSWORD = "CRYPTO_SEED_PLACEHOLDER";
	/**
	 * Source APK path taken from ApplicationInfo.sourceDir and given to nativeInit.
	 */
	private String apkFilePath = null;
	
	
	/**
	 * The encryption field is declared lower in the class, but field initializers run before the
	 * constructor body, so GetPref already sees it as true. If the package info lookup fails,
	 * construction aborts with a RuntimeException.
	 */
	public AWRenderer(Context context ) {
		
		this.context = context;
		GetPref();
		startTime = System.currentTimeMillis( );
		final PackageManager packMgmr = context.getPackageManager();
		ApplicationInfo apkAppInfo = null;
		try
		{
			apkAppInfo = packMgmr.getApplicationInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		apkFilePath = apkAppInfo.sourceDir;
		_Gl = null;
		
	}		

	/**
	 * When the stored flag is already true, the string is used as is. Otherwise an empty string,
	 * or one with an XML declaration, is taken as plain and the flag is set, and anything else is
	 * decrypted with DESCrypto. Example: a first run with nothing saved reads "" and only sets the
	 * flag.
	 */
	private void GetPref()
	{
		SharedPreferences pref = context.getSharedPreferences( "ICarus" , Context.MODE_PRIVATE );
		conf = pref.getString( "gamedata" , "" );
		
		if( encryption ) {
			if ( isEncryption())
			{
				
			}
			else
			{
				if ( conf.length() == 0 ) {
					setEncryption( true );
				}
				else {
					if ( conf.contains( "<?xml version" ) ) {
						setEncryption( true );
					}
					else {
						try {
							// A successful decryption leaves the stored flag false; the first
							// SavePref after it sets the flag.
							conf = DESCrypto.decrypt(CRYPTO_SEED_PASSWORD, conf);
						}
						catch( Exception e ) {
						    // On decryption failure a non-cancelable dialog is shown and conf is
						    // emptied, so native code later gets "" instead of the undecoded data.
						    AlertDialog.Builder dlg = new AlertDialog.Builder(context);
						    dlg.setTitle( context.getResources().getString(R.string.message) );
						    dlg.setMessage( context.getResources().getString(R.string.text097) );
						    dlg.setPositiveButton(  context.getResources().getString(R.string.text042), new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialog, int which) {
						    		dialog.dismiss();
						    	}
						    });
						    dlg.setOnKeyListener(new DialogInterface.OnKeyListener()
						    {
						        @Override
							    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
						        {
						            // Consuming menu, search and back leaves the positive button
						            // as the only way to close the dialog.
						            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode==KeyEvent.KEYCODE_SEARCH || keyCode==KeyEvent.KEYCODE_BACK)
						            {
						                return true; // Don't do anything.
						            }
    
						            return false;
						        }
						    });
						    dlg.setCancelable( false );
						    dlg.show();
						    conf = "";
							e.printStackTrace();	
							return;
						}
					}
				}
			}
		}
	}
	
	////////////////////////////////////////
	// 셋팅 정보 저장하기
	////////////////////////////////////////
	public void SavePref( )
	{
		// Every branch stores conf unchanged under "gamedata". The only difference is that the
		// first save with the flag false also sets it true. commit writes synchronously, and conf
		// is cleared afterwards.
		SharedPreferences pref = context.getSharedPreferences( "ICarus" , Context.MODE_PRIVATE );
		SharedPreferences.Editor ed = pref.edit( );
		
		if( encryption ) {
			if ( !isEncryption() )
	        {
				ed.putString( "gamedata" , conf );
				setEncryption( true );
	        }
			else {
				ed.putString( "gamedata" , conf );
			}
		}
		else {
			ed.putString( "gamedata" , conf );
		}
		ed.commit();
		conf = null;
	}
	
	
	////////////////////////
	//  시스템 셋팅 저장
	////////////////////////
	private boolean encryption = true; // 암호화 할 것인지 
	public boolean isEncryption()
	{
		SharedPreferences pref = context.getSharedPreferences( "ICarus" , Context.MODE_PRIVATE );
		// Defaults to false when the flag was never written; this is independent of the encryption
		// field.
		return pref.getBoolean( "encryption" , false );
	}
	
	public void setEncryption( boolean encryption )
	{
		SharedPreferences pref = context.getSharedPreferences( "ICarus" , Context.MODE_PRIVATE );
		SharedPreferences.Editor ed = pref.edit( );
		ed.putBoolean( "encryption" , encryption );
		ed.commit();
	}
	
	
////////////////////////
// 렌더러들           //
////////////////////////
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST );
		if ( nStart == 0 ) {
			nativeInit( apkFilePath );
			
			// conf is sent only once. Because it is nulled here, another nStart == 0 creation
			// would skip nativeLoadConf.
			if ( conf != null ) {
				nativeLoadConf( conf );
			}
			conf = null;
			
			bLoaded = true;
		}
		else {
			nativeReload( );		
		}
	}
	public boolean bLoaded = false;

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width,height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long st = System.currentTimeMillis( );
		nativeRender();
		bWork = true;
		_Gl = gl;

		// Cap the frame rate at roughly 30 fps
		long time = System.currentTimeMillis( ) - st;
		// Example: a 10 ms render sleeps 24 ms, so each frame takes about 34 ms, near 29 fps. A
		// render of 34 ms or more gets no sleep.
		if( time < 34 )
		{
			try {
				Thread.sleep( 34 - time );
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
