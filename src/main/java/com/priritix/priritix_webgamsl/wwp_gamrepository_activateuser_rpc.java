/*
 * Activates a user and returns the GAM errors and a success flag. The work is done either
 * remotely, by a GET with the activation key in the query string, or in-process by
 * wwp_gamrepository_activateuser, as chosen by wwp_isgaminservicelayer. Both paths yield the same
 * text: a JSON list whose first item is the errors JSON and second the flag. That list is parsed
 * back, the errors rebuilt by wwp_gamerrorcollection_fromjsonstring and the flag by
 * GXutil.boolval. cleanup writes both into the caller's arrays.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamrepository_activateuser_rpc extends GXProcedure
{
	public wwp_gamrepository_activateuser_rpc( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamrepository_activateuser_rpc.class ), "" );
	}

	public wwp_gamrepository_activateuser_rpc( int remoteHandle ,
						   ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	/**
	 * The flag is returned directly, while the errors go back through aP1[0], so aP1 needs at
	 * least one element.
	 */
	public boolean executeUdp( String aP0 ,
				   GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] aP1 )
	{
		outIsOK = new boolean[] {false};
		execute_int(aP0, aP1, outIsOK);
		return outIsOK[0] ;
	}

	public void execute( String aP0 ,
			     GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] aP1 ,
			     boolean[] aP2 )
	{
		execute_int(aP0, aP1, aP2);
	}

	private void execute_int( String aP0 ,
				  GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] aP1 ,
				  boolean[] aP2 )
	{
		this.AV8ActivationKey = aP0;
		this.outErrors = aP1;
		this.outIsOK = aP2;
		initialize();
		privateExecute();
	}

	private void privateExecute()
	{
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
		{
			errorMessagesOut[0] = AV11ErrorMessages;
			stringOut[0] = AV12Result;
			// GXutil.format puts AV8ActivationKey in place of %1; the other placeholder arguments
			// are empty strings.
			new wwp_execute_rpccaller(remoteHandle, context).execute(GXutil.format( "WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_ActivateUser?Activationkey=%1", AV8ActivationKey, "", "", "", "", "", "", "", ""), "GET", "", "", true, errorMessagesOut, stringOut);
			AV11ErrorMessages = errorMessagesOut[0];
			AV12Result = stringOut[0] ;
		}
		else
		{
			stringOut[0] = AV12Result;
			// The local path fills stringOut with the same two-item JSON that the remote endpoint
			// is read into.
			new wwp_gamrepository_activateuser(remoteHandle, context).execute(AV8ActivationKey, stringOut);
			AV12Result = stringOut[0] ;
		}
		// Both paths meet here, so parsing and unpacking are shared.
		AV13Results.fromJSonString(AV12Result, null);
		// Only a list of exactly two items is unpacked; with any other size AV9Errors keeps the
		// empty collection made in initialize and the flag is not assigned in this method.
		if ( AV13Results.size() == 2 )
		{
			// The errors pass through tempErrors and a one-element holder so the converter can
			// replace the collection it is given.
			tempErrors = AV9Errors;
			tempErrorsOut[0] = tempErrors;
			// elementAt(0) reads the first item, the errors JSON, and elementAt(1) reads the flag.
			new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( AV13Results.elementAt(0), tempErrorsOut);
			tempErrors = tempErrorsOut[0];
			AV9Errors = tempErrors ;
			AV10isOK = GXutil.boolval( AV13Results.elementAt(1)) ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// Both output arrays need at least one element, since index 0 of each is written.
		this.outErrors[0] = AV9Errors;
		this.outIsOK[0] = AV10isOK;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public  void initialize( )
	{
		AV9Errors = new GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>(genexus.security.api.genexussecurity.SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		AV12Result = "" ;
		AV11ErrorMessages = new com.priritix.priritix_commonobjects.SdtGxJsonError(remoteHandle, context);
		errorMessagesOut = new com.priritix.priritix_commonobjects.SdtGxJsonError[1];
		stringOut = new String[1];
		AV13Results= new GXSimpleCollection<String>(String.class, "internal", "");
		tempErrors = new GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>(genexus.security.api.genexussecurity.SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		tempErrorsOut = new GXExternalCollection[1];
		Gx_err = (short)(0) ;
	}

	private short Gx_err ;
	private String AV8ActivationKey ;
	private String[] stringOut ;
	private boolean AV10isOK ;
	private String AV12Result ;
	private boolean[] outIsOK ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] outErrors ;
	private GXSimpleCollection<String> AV13Results ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError> AV9Errors ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError> tempErrors ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] tempErrorsOut ;
	private com.priritix.priritix_commonobjects.SdtGxJsonError AV11ErrorMessages ;
	private com.priritix.priritix_commonobjects.SdtGxJsonError[] errorMessagesOut ;
}
