/*
 * Shows a full-screen interstitial ad as its own activity. It finishes itself when the ad is
 * closed, fails to load, or takes the user out of the app. The back key is ignored for the first
 * five seconds and finishes the activity after that.
 */
package com.pelnonex.icarus.free;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnonex.icarus.free.market.R;

public class AdmobFrontActivity extends Activity
{
	private InterstitialAd mInterstitial;
	/**
	 * Created during activity construction, so its runnables run on the main thread's looper.
	 */
	private Handler		_Handler = new Handler( );
	
	private boolean		isBackKey = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Back key is only accepted after 5 seconds
		_Handler.postDelayed( new Runnable() {
			
			@Override
			public void run() {
				isBackKey = true;
			}
		} , 5000 );
		showAdmob( );
	}

	@Override
	public void onBackPressed() {
		// Before the 5000 ms timer fires, back presses are dropped without calling super.
		if ( isBackKey )
		{
			this.finish( );
		}
	}



	
	public void showAdmob( )
	{
		// A new InterstitialAd is built on each call and replaces the previous reference.
		mInterstitial = new InterstitialAd(this); 
		mInterstitial.setAdUnitId( getResources().getString( R.string.admob_id02 ) ); 

		mInterstitial.setAdListener(new AdListener()
		{ 
			@Override 
			public void onAdLoaded()
			{ 
				super.onAdLoaded( );
				runOnUiThread(new Runnable()
				{ 
					public void run()
					{
						// Rechecked on the UI thread right before show.
						if(mInterstitial.isLoaded()) {
							mInterstitial.show();
						}
					}
				});
				Log.e("Pelnonex", "onAdLoaded");
		    } 


			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("Pelnonex", "onAdFailedToLoad");
				
				// The 10 ms delay posts finish to the handler instead of calling it inside the ad
				// callback.
				_Handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						AdmobFrontActivity.this.finish();
					}
				}, 10);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				_Handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Log.e("Pelnonex", "종료됨222");
						AdmobFrontActivity.this.finish();
					}
				}, 10);
				Log.e("Pelnonex", "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.e("Pelnonex", "onAdOpened");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.e("Pelnonex", "onAdClosed");
				_Handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Log.e("Pelnonex", "종료됨222");
						AdmobFrontActivity.this.finish();
					}
				}, 10);
			}				
		});
		AdRequest request = new AdRequest.Builder().build();
		mInterstitial.loadAd(request);
	}
	
	
}
