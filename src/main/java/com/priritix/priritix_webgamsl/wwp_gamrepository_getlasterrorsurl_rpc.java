/*
 * Returns a URL string, choosing at run time between a remote call and a local call. When
 * wwp_isgaminservicelayer reports true, it sends a GET through wwp_execute_rpccaller to the
 * WWP_GAMRepository_GetLastErrorsURL endpoint; otherwise it runs
 * wwp_gamrepository_getlasterrorsurl in-process. Either way the text lands in url, and cleanup
 * copies it into the caller's one-element array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamrepository_getlasterrorsurl_rpc extends GXProcedure
{
	public wwp_gamrepository_getlasterrorsurl_rpc( int remoteHandle )
	{
		super( remoteHandle, new ModelContext( wwp_gamrepository_getlasterrorsurl_rpc.class ), "" );
	}

	public wwp_gamrepository_getlasterrorsurl_rpc( int remoteHandle ,
										  ModelContext context )
	{
		super( remoteHandle , context, "");
	}

	/**
	 * Builds its own one-element holder so the caller gets the URL as a return value; it stays ""
	 * if the chosen branch writes nothing back.
	 */
	public String executeUdp( )
	{
		this.urlOut = new String[] {""};
		execute_int(urlOut);
		return urlOut[0];
	}

	public void execute( String[] urlOut )
	{
		execute_int(urlOut);
	}

	private void execute_int( String[] urlOut )
	{
		this.urlOut = urlOut ;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		// This check decides on each call whether the URL comes over HTTP or from the local
		// procedure; both branches pass url in and read it back through the stringOut holder.
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
		{
			errorMessagesArray[0] = errorMessages;
			stringOut[0] = url;
			new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GetLastErrorsURL", "GET", "", "", true, errorMessagesArray, stringOut);
			errorMessages = errorMessagesArray[0] ;
			url = stringOut[0] ;
		}
		else
		{
			stringOut[0] = url;
			new wwp_gamrepository_getlasterrorsurl(remoteHandle, context).execute( stringOut );
			url = stringOut[0] ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// The value reaches the caller only through this array, executeUdp included, so it must be
		// written before exitApp.
		this.urlOut[0] = url;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	/**
	 * Runs on every execute, so url starts empty and fresh holders are built each time.
	 */
	public void initialize( )
	{
		url = "" ;
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		errorMessagesArray = new SdtGxJsonError[1];
		stringOut = new String[1] ;
		errorCode = (short)(0) ;
	}

	private short errorCode ;
	private String[] stringOut ;
	private String url ;
	private String[] urlOut ;
	private SdtGxJsonError errorMessages ;
	private SdtGxJsonError[] errorMessagesArray ;
}
