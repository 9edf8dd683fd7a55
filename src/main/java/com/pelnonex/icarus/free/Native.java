package com.pelnonex.icarus.free;

//////////////////////////////////////////////////////////////////////////
// 				네이티브  콜백 함수 
//////////////////////////////////////////////////////////////////////////

public class Native { 
	
	/**
	 * Callbacks that native code raises through the private static methods of Native; each call is
	 * passed straight to this listener.
	 */
	public static interface EventListener {
		public void OnFullPopUp( int popId );
		public void OnMessage( final String str );
		public void OnMessageInt( final int index );
		public void OnEffectVolume( final int volume );
		public void OnMusicVolume( final int volume );
		public void OnPreloadStageEffects( final int stageId );
		public void OnPreloadUIEffects( final int stageId );
		public void OnSound( final int stageId );
		public void OnReset( final int stageId );
		public void OnStopSound( final int stageId );
		public void OnResumeSound( final int stageId );
		public void OnLoadingBGM( final int stageId );
		public void OnEffect( final int stageId );
		public void OnDialog( final int stageId , final int dialog );
		public void OnStopEffect( final int null01 );
		public void OnPauseEffect( final int null01 );
		public void OnResumeEffect( final int null01 );
		public void OnEffectLoop( final int null01 );
		public void OnConfSound( final int null01 );
		public void OnConfEffect( final int null01 );
		public void OnCommand( final int null01 );
		public void OnAchievement( final int null01 );
		public void OnADBRIX( final int null01 );
		public void OnConfXML( final String str );
		public void OnRequestLoad( final int null01 );
		public void OnCallOF( final int type , final int param01 , final int param02 , final int x2);
		public void OnCafe( final int param01 );
		public void OnConnectNetwork( final int null01 );
	}
	
	
	/**
	 * Only one listener is kept; setting a new one replaces the old one, and null silences every
	 * callback.
	 */
	private static Native.EventListener listener = null;
	
	// 리스너를 셋팅합니다.
	public static void setListener( Native.EventListener eventListener )
	{
		listener = eventListener;
	}
	
	
	
	/**
	 * The private static methods below are called from native code by name and signature, so
	 * renaming them or changing their parameters breaks those calls even though Java never calls
	 * them. Every one does nothing while no listener is set.
	 */
	private static void OnFullPopUp( int popId )
	{
		if( listener != null ) {
			listener.OnFullPopUp( popId );
		}
	}
	
	
	private static void OnMessage( final String str )
	{
		if ( listener != null )
			listener.OnMessage( str );
	}
	
	private static void OnMessageInt( final int input ) {
		if( listener != null ) {
			listener.OnMessageInt( input );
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
	
	private static void OnPreloadUIEffects( final int stageId ) {
		if( listener != null ) {
			listener.OnPreloadUIEffects( stageId );
		}
	}
	
	
	private static void OnSound( final int stageId )
	{
		if( listener != null ) {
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
	
	private static void OnEffect( final int stageId )
	{
		if( listener != null ) {
			listener.OnEffect( stageId );
		}
	}
	
	private static void OnDialog( final int stageId , final int dialog )
	{
		if( listener != null ) {
			listener.OnDialog( stageId , dialog );
		}
	}
	
	private static void OnStopEffect( final int null01 )
	{
		if( listener != null )
		{
			listener.OnStopEffect( null01 );
		}
	}
	
	private static void OnPauseEffect( final int null01 )
	{
		if( listener != null )
		{
			listener.OnPauseEffect( null01 );
		}
	}
	
	private static void OnResumeEffect( final int null01 )
	{
		if( listener != null )
		{
			listener.OnResumeEffect( null01 );
		}
	}
	
	private static void OnEffectLoop( final int null01 )
	{
		if( listener != null )
		{
			listener.OnEffectLoop( null01 ); 
		}
	}
	
	private static void OnConfSound( final int null01 )
	{
		if( listener != null )
		{
			listener.OnConfSound( null01 );
		}
	}
	
	private static void OnConfEffect( final int null01 )
	{
		if( listener != null )
		{
			listener.OnConfEffect( null01 );
		}
	}
	
	private static void OnCommand( final int null01 )
	{
		if( listener != null )
		{
			listener.OnCommand( null01 );
		}
	}
	
	private static void OnAchievement( final int null01 )
	{
		if( listener != null )
		{
			listener.OnAchievement( null01 );
		}
	}
	
	private static void OnADBRIX( final int null01 )
	{
		if( listener != null )
		{
			listener.OnADBRIX( null01 );
		}
	}
	
	private static void OnConfXML( final String str )
	{
		if( listener != null )
		{
			listener.OnConfXML( str );
		}
	}
	
	private static void OnRequestLoad( final int null01 )
	{
		if( listener != null )
		{
			listener.OnRequestLoad( null01 );
		}
	}
	
	/**
	 * The arguments are passed in the same order; the listener calls the first one type, the
	 * second and third param01 and param02, and the fourth x2.
	 */
	private static void OnCallOF(  final int value01 , final int value02 , final int value03 , final int value04 )
	{
		if( listener != null )
		{
			listener.OnCallOF( value01 , value02 , value03, value04 );
		}
	}

	private static void OnCafe( final int null01 )
	{
		if( listener != null )
		{
			listener.OnCafe( null01 );
		}
	}
	
	private static void OnConnectNetwork( final int null01 )
	{
		if( listener != null )
		{
			listener.OnConnectNetwork( null01 );
		}
	}
	
}
