/*
 * Writes one log entry through SdtLog when wwp_webgamslislogenabled reports logging on for the
 * session, and does nothing otherwise. The text and object name go to SdtLog.error when the third
 * argument is true and to SdtLog.debug when it is false. Each call that logs first runs
 * printmoduleversion.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.genexuscore.genexus.common.SdtLog;

public final  class wwp_webgamsllog extends GXProcedure
{

	public wwp_webgamsllog( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_webgamsllog.class ), "" );
	}

	public wwp_webgamsllog( int remoteHandle ,
							ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public void execute( String aP0 ,
						 String aP1 ,
						 boolean aP2 )
	{
		execute_int(aP0, aP1, aP2);
	}

	private void execute_int( String aP0 ,
							  String aP1 ,
							  boolean aP2 )
	{
		// Parameters are copied into fields before initialize, which resets only errorCode, so
		// privateExecute sees them.
		logText = aP0 ;
		objectName = aP1 ;
		isError = aP2 ;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		ob_wwp_webgamslislogenabled = new wwp_webgamslislogenabled( remoteHandle, context);
		// The enabled check runs on every call, so a change to the session value takes effect on
		// the next log call.
		if ( ob_wwp_webgamslislogenabled.executeUdp( ) )
		{
			new printmoduleversion(remoteHandle, context).execute();
			if ( isError )
			{
				new SdtLog(remoteHandle, context).error( logText, objectName );
			}
			else
			{
				new SdtLog(remoteHandle, context).debug( logText, objectName );
			}
		}
		cleanup();
	}

	protected void cleanup( )
	{
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		errorCode = (short)(0);
	}

	private short errorCode ;
	private boolean isError ;
	private String logText ;
	private String objectName ;
	private wwp_webgamslislogenabled ob_wwp_webgamslislogenabled ;
}
