/*
 * Reports whether logging is switched on for the current web session: true only when the session
 * value "WWPLogs" compares equal to "T" under GXutil.strcmp, and false for anything else. The
 * session is taken from httpContext in initialize, which execute_int always runs before
 * privateExecute. The answer is passed out through a one-element boolean array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.webpanels.WebSession;

public final  class wwp_webgamslislogenabled extends GXProcedure
{

	public wwp_webgamslislogenabled( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_webgamslislogenabled.class ), "" );
	}

	public wwp_webgamslislogenabled( int remoteHandle ,
									 ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public boolean executeUdp( )
	{
		aP0 = new boolean[] {false};
		execute_int(aP0);
		return aP0[0];
	}

	public void execute( boolean[] aP0 )
	{
		execute_int(aP0);
	}

	private void execute_int(boolean[] aP0 )
	{
		this.aP0 = aP0;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		isLogEnabled = GXutil.strcmp(webSession.getValue("WWPLogs"), "T") == 0 ;
		cleanup();
	}

	protected void cleanup( )
	{
		this.aP0[0] = wwp_webgamslislogenabled.this.isLogEnabled;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		webSession = httpContext.getWebSession();
		errorCode = (short)(0);
	}

	private short errorCode ;
	private WebSession webSession ;
	private boolean isLogEnabled ;
	private boolean[] aP0 ;
}
