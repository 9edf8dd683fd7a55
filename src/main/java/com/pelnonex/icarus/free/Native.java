/*
 * Relays callbacks to a single Java listener. setListener stores one static EventListener, and
 * each private static forwarder checks it and passes its arguments unchanged to the interface
 * method of the same name. With no listener set, the call is silently dropped. Nothing in the Java
 * code calls these private methods, so they can only be reached through JNI or reflection, which
 * find them by name and signature. Renaming one or changing its parameter types breaks that link.
 */
package com.pelnonex.icarus.free;

//////////////////////////////////////////////////////////////////////////
// 				네이티브  콜백 함수 
//////////////////////////////////////////////////////////////////////////

public class Native { 
	
	/**
	 * Each method mirrors a forwarder below with the same name and parameters, and runs on
	 * whichever thread invoked that forwarder.
	 */
	public static interface EventListener {
		public void OnFullPopUp( int popId );
		public void OnMessage( final String str );
		public void OnMessageInt( final int index );
		public void OnEffectVolume( final int volume );
		public void OnMusicVolume( final int volume );
		public void OnPreloadStageEffects( final int stageId );
		public void OnPreloadUIEffects( final int group );
		public void OnSound( final int stageId );
		public void OnReset( final int stageId );
		public void OnStopSound( final int stageId );
		public void OnResumeSound( final int stageId );
		public void OnLoadingBGM( final int stageId );
		public void OnEffect( final int index );
		public void OnDialog( final int type , final int dialog );
		public void OnStopEffect( final int index );
		public void OnPauseEffect( final int index );
		public void OnResumeEffect( final int index );
		public void OnEffectLoop( final int index );
		public void OnConfSound( final int volume );
		public void OnConfEffect( final int volume );
		public void OnCommand( final int index );
		public void OnAchievement( final int index );
		public void OnADBRIX( final int flag );
		public void OnConfXML( final String str );
		public void OnRequestLoad( final int url );
		public void OnCallOF( final int type , final int code , final int cost , final int price );
		public void OnCafe( final int index );
		public void OnConnectNetwork( final int type );
	}
	
	
	/**
	 * Only one listener is held at a time; calling setListener again replaces the previous one.
	 */
	private static Native.EventListener listener = null;
	
	// 리스너를 셋팅합니다.
	public static void setListener( Native.EventListener eventListener )
	{
		// Passing null unregisters the listener, after which every forwarder becomes a no-op.
		listener = eventListener;
	}
	
	
	
	private static void OnFullPopUp( int popId )
	{
		if( listener != null ) {
			listener.OnFullPopUp( popId );
		}
	}
	
	
	private static void OnMessage( final String str )
	{
		// The string is passed on as received, null included.
		if ( listener != null )
			listener.OnMessage( str );
	}
	
	private static void OnMessageInt( final int index ) {
		if( listener != null ) {
			listener.OnMessageInt( index );
		}
	}
	
	private static void OnEffectVolume( final int volume ) {
		if( listener != null ) {
			listener.OnEffectVolume( volume );
		}
	}
	
	private static void OnMusicVolume( final int volume ) {
		if( listener != null ) {
			listener.OnMusicVolume( volume );
		}
	}
	
	private static void OnPreloadStageEffects( final int stageId ) {
		if( listener != null ) {
			listener.OnPreloadStageEffects( stageId );
		}
	}
	
	private static void OnPreloadUIEffects( final int group ) {
		if( listener != null ) {
			listener.OnPreloadUIEffects( group );
		}
	}
	
	
	private static void OnSound( final int stageId )
	{
		if( listener != null ) {
			// The stageId is forwarded without range checks; any validation is up to the listener.
			listener.OnSound( stageId );
		}
		
	}
	
	private static void OnReset( final int stageId )
	{
		if( listener != null ) {
			listener.OnReset( stageId );
		}
	}
	
	private static void OnStopSound( final int stageId )
	{
		if( listener != null ) {
			listener.OnStopSound( stageId );
		}
	}
	
	private static void OnResumeSound( final int stageId )
	{
		if( listener != null ) {
			listener.OnResumeSound( stageId );
		}
	}
	
	private static void OnLoadingBGM( final int stageId )
	{
		if( listener != null ) {
			listener.OnLoadingBGM( stageId );
		}
	}
	
	private static void OnEffect( final int index )
	{
		if( listener != null ) {
			listener.OnEffect( index );
		}
	}
	
	private static void OnDialog( final int type , final int dialog )
	{
		if( listener != null ) {
			listener.OnDialog( type , dialog );
		}
	}
	
	private static void OnStopEffect( final int index )
	{
		if( listener != null )
		{
			listener.OnStopEffect( index );
		}
	}
	
	private static void OnPauseEffect( final int index )
	{
		if( listener != null )
		{
			listener.OnPauseEffect( index );
		}
	}
	
	private static void OnResumeEffect( final int index )
	{
		if( listener != null )
		{
			listener.OnResumeEffect( index );
		}
	}
	
	private static void OnEffectLoop( final int index )
	{
		if( listener != null )
		{
			listener.OnEffectLoop( index ); 
		}
	}
	
	/**
	 * OnConfSound and OnConfEffect are separate from OnMusicVolume and OnEffectVolume; each one
	 * reaches only its own listener method.
	 */
	private static void OnConfSound( final int volume )
	{
		if( listener != null )
		{
			listener.OnConfSound( volume );
		}
	}
	
	private static void OnConfEffect( final int volume )
	{
		if( listener != null )
		{
			listener.OnConfEffect( volume );
		}
	}
	
	private static void OnCommand( final int index )
	{
		if( listener != null )
		{
			listener.OnCommand( index );
		}
	}
	
	private static void OnAchievement( final int index )
	{
		if( listener != null )
		{
			listener.OnAchievement( index );
		}
	}
	
	private static void OnADBRIX( final int flag )
	{
		if( listener != null )
		{
			listener.OnADBRIX( flag );
		}
	}
	
	private static void OnConfXML( final String str )
	{
		if( listener != null )
		{
			// This forwarder and OnMessage are the only ones that carry a String instead of ints.
			listener.OnConfXML( str );
		}
	}
	
	private static void OnRequestLoad( final int url )
	{
		if( listener != null )
		{
			listener.OnRequestLoad( url );
		}
	}
	
	/** The arguments are passed to the listener in the same order. */
	private static void OnCallOF( final int type , final int code , final int cost , final int price )
	{
		if( listener != null )
		{
			listener.OnCallOF( type , code , cost , price );
		}
	}

	private static void OnCafe( final int index )
	{
		if( listener != null )
		{
			listener.OnCafe( index );
		}
	}
	
	private static void OnConnectNetwork( final int type )
	{
		if( listener != null )
		{
			// A new EventListener method needs a matching private forwarder here before anything
			// outside Java can reach it.
			listener.OnConnectNetwork( type );
		}
	}
	
}
