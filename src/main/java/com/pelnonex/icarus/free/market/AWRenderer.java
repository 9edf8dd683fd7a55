/*
 * Drives a GL surface whose frames are drawn by native code, and carries a saved configuration
 * string between shared preferences and that native side. The constructor loads the stored
 * "gamedata" string into conf, works out the fraction of height left after the ad strip, and finds
 * the package path. onSurfaceCreated hands the path and conf to native init once, onSurfaceChanged
 * sizes the viewport by the fraction, and onDrawFrame renders and paces frames. SavePref writes
 * conf back and then clears it.
 */
package com.pelnonex.icarus.free.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class AWRenderer implements GLSurfaceView.Renderer {
	/**
	 * Holds the configuration text from GetPref until onSurfaceCreated passes it to native code
	 * and sets it to null; SavePref also nulls it, so a first surface creation after that skips
	 * nativeLoadConf.
	 */
	public String conf = null;
	public boolean bWork = false;
	
	/**
	 * Zero selects full native initialization in onSurfaceCreated; any other value selects
	 * nativeReload instead.
	 */
	public int nStart = 0;
	public boolean bFocus = false;

	public long startTime = System.currentTimeMillis();
	public long endTime;
	private String apkFilePath = null;
	/**
	 * Set once the first-time native init and config load have run.
	 */
	public boolean bLoaded = false;
	
	private Context context;
		
	/**
	 * Last GL object handed to onDrawFrame; null until the first frame.
	 */
	public GL10 _Gl;
	// 옵션
	//==========================================================================
	// 난독화
	private static final String CRYPTO_SEED_PASSWORD = "CRYPTO_SEED_PLACEHOLDER";
	/**
	 * When true, GetPref checks the stored "encryption" flag and may decrypt conf, and SavePref
	 * sets that flag.
	 */
	private boolean encryption = true;
	public int m_nAdmobHeight = 0;			// 애드몹만큼의 크기
	public int m_nDeviceHeight = 0;			// 전체 tv 높이
	public float fAdmobScale = 0.9f;		// 애드몹을 뺀 비율 0.9
	//==========================================================================
	public AWRenderer(Context _context, int admobHeight, int deviceHeight) {
		context = _context;
		GetPref();
		startTime = System.currentTimeMillis();
		m_nAdmobHeight = admobHeight;
		m_nDeviceHeight = deviceHeight;
		if(m_nDeviceHeight != 0 && m_nAdmobHeight != 0)
		{					
			// Fraction of the height left after the ad strip, cut to four decimals: a 75 px strip
			// on a 1280 px screen gives 1 - 0.05859375 = 0.94140625, times 10000 is 9414.06,
			// truncated to 9414, so 0.9414. With either height zero the default 0.9 stays.
			fAdmobScale = 1-((float)m_nAdmobHeight/m_nDeviceHeight);
			fAdmobScale = (int)(fAdmobScale*10000)/(float)10000;
		} 

		final PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		try {
			ai = pm.getApplicationInfo(context.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
	    	// Without the package's ApplicationInfo there is no sourceDir to pass to nativeInit,
	    	// so construction fails.
	    	throw new RuntimeException("Unable to locate assets, aborting..."); 
		}
		// Path of the installed package file, given to nativeInit on the first surface creation.
		apkFilePath = ai.sourceDir;
		_Gl = null;
	}
	
	//==========================================================================
	private void GetPref(){
		// Reads the saved string, empty by default; only while the stored "encryption" flag is
		// still false does it classify it: empty or XML-looking text is taken as plain and the
		// flag is set, anything else is decrypted with DESCrypto.
		SharedPreferences pref = context.getSharedPreferences("ICarus", Context.MODE_PRIVATE);
		conf = pref.getString("gamedata", "");
		// 난독화 처리
		if(encryption && !isEncryption())
		{

			if (conf.length() == 0) {
				// 처음 시작 상태.
				setEncryption(true);
			} else if (conf.contains(
					"<?xml version")) {
				// 읽어온값이 평문 XML 인지 확인
				setEncryption(true);
			} else {
				// 난독화 처리
				try {
					// If decryption throws, a notice is shown and conf is reset to empty, so
					// native code starts with no saved data.
					conf = DESCrypto.decrypt(CRYPTO_SEED_PASSWORD, conf);
				} catch (Exception crypto) {
					// conf파일의 난독화 해독중 문제 발생시 데이터 초기화 처리
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle(context.getResources().getString(R.string.message));
					alert.setMessage(context.getResources().getString(R.string.text097));

					alert.setPositiveButton(
							context.getResources().getString(R.string.text042),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					// Swallows menu, search and back so the notice closes only through its button;
					// setCancelable(false) below also blocks outside taps.
					alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_MENU
									|| keyCode == KeyEvent.KEYCODE_SEARCH
									|| keyCode == KeyEvent.KEYCODE_BACK)
								return true;
							else
								return false;
						}
					});
					alert.setCancelable(false);
					alert.show();

					conf = "";

					crypto.printStackTrace();
				}

			}
		}

	}
	
	/**
	 * Writes conf under "gamedata" with a synchronous commit; every branch stores the same string,
	 * and the only difference is that the "encryption" flag is set when encryption is on and the
	 * flag was not yet stored.
	 */
	public void SavePref(){
		SharedPreferences pref = context.getSharedPreferences("ICarus", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		
		if(encryption)
		{
			if(!isEncryption())
			{
				edit.putString("gamedata", conf);
				setEncryption(true);
			}
			else
			{
				edit.putString("gamedata", conf);
			}
		}
		else
			edit.putString("gamedata", conf);
		
		edit.commit();
		conf = null;

	}
	
	/**
	 * Reads the persisted flag, false when it was never written.
	 */
	public boolean isEncryption()
	{
		SharedPreferences pref = context.getSharedPreferences("ICarus", Context.MODE_PRIVATE);
		
		return pref.getBoolean("encryption", false);
	}
	
	/**
	 * Stores the flag with commit, so it is on disk before GetPref or SavePref reads it again.
	 */
	public void setEncryption(boolean encryption)
	{
		SharedPreferences pref = context.getSharedPreferences("ICarus", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("encryption", encryption);
		edit.commit();		
	}
	
	//==========================================================================
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);	
    	
    	if(nStart == 0)
    	{
    		nativeInit(apkFilePath);
        	if(conf != null){
            	nativeLoadConf(conf);
        	}
        	conf = null;
        	bLoaded = true;
    	}
    	else 
    		nativeReload();
    	
    }

	public void onSurfaceChanged(GL10 gl, int width, int height) {
    	gl.glMatrixMode(GL10.GL_PROJECTION);
    	gl.glLoadIdentity();
    	// Fixed 480 by 800 projection with y flipped so (0,0) is the top-left, whatever the real
    	// surface size.
    	gl.glOrthof(0, 480, 800, 0, 1, -1);
    	
    	gl.glMatrixMode(GL10.GL_MODELVIEW);
    	gl.glLoadIdentity();

    	// GL viewports start at the lower-left, so shrinking the height by fAdmobScale leaves the
    	// unused strip at the top; with 800 px and 0.875 the viewport is 700 px tall.
    	gl.glViewport(0, 0, width, (int)(height*fAdmobScale));
		nativeResize(width, (int)(height*fAdmobScale));
    }

	public void onDrawFrame(GL10 gl) {
		long curTime = System.currentTimeMillis();
    	
    	nativeRender();
		bWork = true;
		_Gl = gl;
		
		// 프레임 간격을 약 34ms 로 맞춤
		long elapsed = System.currentTimeMillis() - curTime;
		// Sleeps for the rest of a 34 ms slot: a 10 ms render sleeps 24 ms, capping the rate near
		// 29 frames per second; a render of 34 ms or more gets no sleep.
		if(elapsed < 34) {
			try {
				Thread.sleep(34 - elapsed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}		
		}
	}
	/**
	 * Implemented in native code; all calls here come from the GLSurfaceView callbacks above.
	 */
	private static native void nativeInit(String path);
	private static native void nativeLoadConf(String conf);
	private static native void nativeReload();
	private static native void nativeResize(int w, int h);
	private static native void nativeRender();
	private static native void nativeClose();
}
