/*
 * Shows a full-screen translucent dialog with a title, two image buttons and a banner ad. The
 * three-argument constructor does all setup in order: it dims the background, inflates the layout,
 * reads the screen height, looks up the views and sizes their text from that height, attaches the
 * caller's listeners, then loads an ad whose events are only logged. The one-argument constructor
 * sets only the theme and leaves the view and ad fields null.
 */
package com.pelnonex.icarus.free.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CustomPopup extends Dialog{

	private Context mContext;
	private AdView mAdView;
    
	private ImageButton mLeftButton;
    private ImageButton mRightButton;
    private TextView mTitleView;
    private TextView mBtnText01;
    private TextView mBtnText02;
    private int deviceHeight;
	
	public CustomPopup(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    
    }
	
	public CustomPopup(Context context,  View.OnClickListener leftListener , View.OnClickListener rightListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Applies a fresh LayoutParams carrying only the dim flag, darkening what lies behind by
        // 80 percent.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
    	lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    	lpWindow.dimAmount = 0.8f;
    	getWindow().setAttributes(lpWindow);
    	mContext = context;
        setContentView(R.layout.custom_popup);
        // Back and outside taps may close it; onBackPressed below dismisses directly.
        setCancelable(true);
        
        DisplayMetrics dm = new DisplayMetrics();        
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must be read before Set_Resources, which sizes text from it.
        deviceHeight = dm.heightPixels;
        
        // Views exist only after setContentView, and the buttons must be found before
        // setClickListener uses them.
        Set_Resources();
        setClickListener(leftListener , rightListener);
        
        //admob setting
		mAdView = (AdView) findViewById(R.id.adView_);
		// Every callback just logs through LogMessage after the default handling.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				LogMessage("onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				LogMessage("onAdFailedToLoad");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				LogMessage("onAdLeftApplication");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				LogMessage("onAdLoaded");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				LogMessage("onAdOpened");
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
    }
	
	private void setClickListener(View.OnClickListener leftListener , View.OnClickListener rightListener)
    {
		// A null listener leaves that button with no click handler.
		if (leftListener != null) {
			mLeftButton.setOnClickListener(leftListener);
		}
        
		if (rightListener != null) {
			mRightButton.setOnClickListener(rightListener);
		}
    }
        
	/**
	 * Resumes the ad view, which exists only after the three-argument constructor has run.
	 */
	public void AdmobShow(){
		//admob resume
		mAdView.resume();
	}
	
	@Override
	public void onBackPressed()
    {
    	dismiss();
    }
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// mAdView stays null when the one-argument constructor was used.
		if (mAdView != null) {
			mAdView.destroy();
		}
	}
	
	public void LogMessage(String message) {
		// Logs at error level under a fixed tag.
		Log.e("Pelnonex", message);
	}
	
	public void Set_Resources(){
		mLeftButton = (ImageButton) findViewById(R.id.Custom_popup_Button_Btn01);
    	mRightButton = (ImageButton) findViewById(R.id.Custom_popup_Button_Btn02);
    	mTitleView = (TextView) findViewById(R.id.Custom_Text00);
    	mBtnText01 = (TextView) findViewById(R.id.Custom_Text01);
    	mBtnText02 = (TextView) findViewById(R.id.Custom_Text02);
    	
    	// Text sizes are fractions of the screen height in raw pixels: on a 1280 px screen the
    	// title gets 38.4 px and both button labels 33.28 px.
    	float FontSize = deviceHeight*0.026f;
    	
    	mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,deviceHeight*0.03f);
		mBtnText01.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSize);
		mBtnText02.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSize);
		
		// Keeps each view's current typeface family and makes it bold.
		mTitleView.setTypeface(mTitleView.getTypeface(), Typeface.BOLD);
		mBtnText01.setTypeface(mBtnText01.getTypeface(), Typeface.BOLD);
		mBtnText02.setTypeface(mBtnText02.getTypeface(), Typeface.BOLD);
		
	}
}
