/*
 * Full-screen translucent dialog with a dimmed backdrop, a title, two image buttons with captions
 * and a banner ad. The three-argument constructor does all setup in a fixed order: window
 * attributes, layout, screen height, view binding and text sizing, click listeners, then the ad
 * listener and the first ad request. The one-argument constructor only applies the theme and
 * builds no content, so its mAdView stays null. AdmobShow resumes the banner, and
 * onDetachedFromWindow destroys it.
 */
package com.pelnonex.icarus.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelnonex.icarus.free.market.R;

public class CustomPopup extends Dialog {

	 	private ImageButton mLeftButton, mRightButton;
	    private TextView 	mTitleView, mBtnText01, mBtnText02;
	    private AdView 		mAdView;
	    private Context     mContext;
	    
	    private int deviceHeight;
	    
		public CustomPopup( Context context ) {
			super( context , android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );
			
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
		}
	    
	    
	    
		public CustomPopup(Context context, View.OnClickListener singleListener, View.OnClickListener rightListener) {
			 // Dialog 배경을 투명 처리 해준다.
			super( context , android.R.style.Theme_Translucent_NoTitleBar_Fullscreen );
			// A fresh LayoutParams with FLAG_DIM_BEHIND and dimAmount 0.8 darkens whatever lies
			// behind the dialog to 80 percent.
			WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
			lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lpWindow.dimAmount = 0.8f;
			this.getWindow().setAttributes( lpWindow );
			
			this.mContext = context;
			setContentView( R.layout.custom_popup );
			// onBackPressed below dismisses directly, whatever this setting.
			setCancelable( true );  
			
			final DisplayMetrics outMetrics = new DisplayMetrics();
			final Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
			display.getMetrics(outMetrics);
			// deviceHeight must be set before Set_Resources sizes the text from it; left at 0,
			// every size would be 0 px.
			deviceHeight = outMetrics.heightPixels;
			
			Set_Resources( );
			// Has to follow Set_Resources, because the buttons are null until they are bound.
			setClickListener( singleListener , rightListener );
			
			// The listener only logs; ad events never change the dialog.
			mAdView =(AdView) findViewById(R.id.adView_);
			mAdView.setAdListener(new AdListener() {
				
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					LogMessage( "onAdClosed" );
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					LogMessage( "onAdFailedToLoad" );
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					LogMessage( "onAdLeftApplication" );
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					LogMessage( "onAdLoaded" );
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					LogMessage( "onAdOpened" );
				}
				
			});
			
			
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd( adRequest );
			
		}

		
		// 클릭 리스너 셋팅
	    private void setClickListener( View.OnClickListener singleListener , View.OnClickListener rightListener)
	    {
	        //left button
	        if( singleListener != null ) {
	        	// A null listener is skipped, which leaves that button with no click handler.
	        	mLeftButton.setOnClickListener(singleListener);
	        }

	        //right button
	        if( rightListener != null ) {
	        	mRightButton.setOnClickListener(rightListener);
	        }
	    }
	    
		public void AdmobShow( )
		{
			// mAdView is set only by the three-argument constructor.
			mAdView.resume( );
		}
		
		@Override
		public void onBackPressed() {
			this.dismiss( );
		}

		@Override
		public void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// The null check covers dialogs built with the one-argument constructor.
			if( mAdView != null ) {
				mAdView.destroy( );
			}
		}

	    
	    public void LogMessage( final String str )
		{
			Log.e( "Pelnonex" , str );	
		}
	    
	    ////////////////////
	 	// 3. 객체들 바인딩
	 	////////////////////
	 	public void Set_Resources( )
	 	{
	 		mLeftButton = (ImageButton)findViewById( R.id.Custom_popup_Button_Btn01 );
	 		mRightButton = (ImageButton)findViewById( R.id.Custom_popup_Button_Btn02 );	 		
	 		
	 		mTitleView = (TextView)findViewById( R.id.Custom_Text00 );
	 		mBtnText01 = (TextView)findViewById( R.id.Custom_Text01 );
	 		mBtnText02 = (TextView)findViewById( R.id.Custom_Text02 );
	 		
	 		// Sizes are raw pixels proportional to screen height. On a 1920 px tall screen the
	 		// title gets 57.6 px and the captions 49.92 px.
	 		float titleVal = (deviceHeight) * 0.030f; 
	 		float textVal = (deviceHeight) * 0.026f; 
	 		
	 		mTitleView.setTextSize( TypedValue.COMPLEX_UNIT_PX , titleVal );
	 		mBtnText01.setTextSize( TypedValue.COMPLEX_UNIT_PX , textVal );
	 		mBtnText02.setTextSize( TypedValue.COMPLEX_UNIT_PX , textVal );
	 		// Keeps each view's current typeface and only adds bold.
	 		mTitleView.setTypeface( mTitleView.getTypeface() , Typeface.BOLD );
	 		mBtnText01.setTypeface( mBtnText01.getTypeface() , Typeface.BOLD );
	 		mBtnText02.setTypeface( mBtnText02.getTypeface() , Typeface.BOLD );
	 	}
}
