/*
 * Gets a client image URL either from a remote GET endpoint or from the in-process
 * wwp_gamremotelogin_initialization procedure, depending on what wwp_isgaminservicelayer reports.
 * Both executeUdp and execute go through execute_int, which keeps the caller's output array,
 * resets all fields in initialize and then runs privateExecute. cleanup copies the URL into the
 * first slot of that array, so the array must have at least one element.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamremotelogin_initialization_rpc extends GXProcedure
{
	public wwp_gamremotelogin_initialization_rpc( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamremotelogin_initialization_rpc.class ), "" );
	}

	public wwp_gamremotelogin_initialization_rpc( int remoteHandle ,
						      ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public String executeUdp( )
	{
		outClientImageURL = new String[] {""};
		execute_int( outClientImageURL);
		return outClientImageURL[0] ;
	}

	public void execute( String[] outClientImageURL )
	{
		execute_int(outClientImageURL);
	}

	private void execute_int(String[] outClientImageURL )
	{
		this.outClientImageURL = outClientImageURL ;
		initialize();
		privateExecute();
	}

	private void privateExecute()
	{
		// When the check is true the URL comes from the remote call, sent as GET with empty third
		// and fourth arguments; when false it comes from the local procedure.
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
		{
			// The one-element arrays carry values in and out of the callee; the current values go
			// in first and the updated ones are read back after the call.
			errorMessagesOut[0] = AV9ErrorMessages;
			stringOut[0] = AV8ClientImageURL;
			new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRemoteLogin_Initialization", "GET", "", "", true, errorMessagesOut, stringOut);
			AV9ErrorMessages = errorMessagesOut[0];
			AV8ClientImageURL = stringOut[0] ;
		}
		else
		{
			stringOut[0] = AV8ClientImageURL;
			new wwp_gamremotelogin_initialization(remoteHandle, context).execute(stringOut);
			AV8ClientImageURL = stringOut[0] ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// Only the URL reaches the caller; the error messages read back from the remote call stay
		// in AV9ErrorMessages.
		this.outClientImageURL[0] = AV8ClientImageURL;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public  void initialize( )
	{
		// initialize runs on every call, so a reused instance starts again from an empty URL and
		// fresh holders.
		AV8ClientImageURL = "" ;
		AV9ErrorMessages = new com.priritix.priritix_commonobjects.SdtGxJsonError(remoteHandle, context);
		errorMessagesOut = new com.priritix.priritix_commonobjects.SdtGxJsonError[1];
		stringOut = new String[1];
		Gx_err = (short)(0) ;
	}

	private short Gx_err ;
	private String[] stringOut ;
	private String AV8ClientImageURL ;
	private String[] outClientImageURL ;
	private com.priritix.priritix_commonobjects.SdtGxJsonError AV9ErrorMessages ;
	private com.priritix.priritix_commonobjects.SdtGxJsonError[] errorMessagesOut ;
}
