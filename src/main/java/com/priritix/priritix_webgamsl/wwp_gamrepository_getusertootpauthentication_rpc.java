/*
 * Gets the user to put through OTP authentication, either over HTTP or in process, and turns the
 * JSON reply back into a GAM user and an error collection. When the service-layer check is true,
 * it issues a GET to the WWP_GAM_API endpoint with the type name and the two-factor flag in the
 * query. Otherwise it runs wwp_gamrepository_getusertootpauthentication directly. Both routes
 * leave a JSON list of strings in result, which privateExecute splits and decodes, and cleanup
 * writes the errors and the user into the caller's holder arrays.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamrepository_getusertootpauthentication_rpc extends GXProcedure
{
	public wwp_gamrepository_getusertootpauthentication_rpc( int remoteHandle )
	{
		super( remoteHandle,  new ModelContext(wwp_gamrepository_getusertootpauthentication_rpc.class),  "" );
	}

	public wwp_gamrepository_getusertootpauthentication_rpc( int remoteHandle ,
	                                                         ModelContext context )
	{
		super( remoteHandle , context,  "" );
	}

	public SdtGAMUser executeUdp( String aP0 ,
	                              boolean aP1 ,
	                              GXExternalCollection<SdtGAMError>[] aP2 )
	{
		// The default user placed in the holder is replaced in cleanup by the one built here.
		userHolder = new SdtGAMUser[] {new SdtGAMUser()}
		;
		execute_int(aP0, aP1, aP2, userHolder);
		return userHolder[0] ;
	}

	public void execute( String aP0 ,
	                     boolean aP1 ,
	                     GXExternalCollection<SdtGAMError>[] aP2 ,
	                     SdtGAMUser[] aP3 )
	{
		execute_int(aP0, aP1, aP2, aP3);
	}

	private void execute_int( String aP0 ,
	                          boolean aP1 ,
	                          GXExternalCollection<SdtGAMError>[] aP2 ,
	                          SdtGAMUser[] aP3 )
	{
		authenticationTypeName = aP0;
		useTwoFactorAuthentication = aP1;
		errorsHolder = aP2;
		userHolder = aP3;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp() )
		{
			errorMessagesHolder[0] = errorMessages ;
			stringHolder[0] = result ;
			// %1 receives the type name and %2 the flag as text, and the seven trailing empty
			// strings fill the other placeholder slots of GXutil.format.
			new wwp_execute_rpccaller(remoteHandle, context).execute( GXutil.format( "WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GeTUserToOTPAuthentication?&Authenticationtypename=%1&Usetwofactorauthentication=%2", authenticationTypeName, GXutil.booltostr( useTwoFactorAuthentication), "", "", "", "", "", "", ""), "GET", "", "", true, errorMessagesHolder, stringHolder) ;
			errorMessages = errorMessagesHolder[0] ;
			result = stringHolder[0] ;
		}
		else
		{
			stringHolder[0] = result ;
			new wwp_gamrepository_getusertootpauthentication(remoteHandle, context).execute( authenticationTypeName, useTwoFactorAuthentication, stringHolder) ;
			result = stringHolder[0] ;
		}
		results.fromJSonString(result, null);
		// Only a reply of exactly two elements is decoded, with element 0 as the errors and
		// element 1 as the user. Any other size leaves errors empty and user as it was created in
		// initialize.
		if ( results.size() == 2 )
		{
			errorsArgHolder[0] = errors ;
			new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( results.elementAt(0), errorsArgHolder) ;
			errors = errorsArgHolder[0] ;
			user.fromjsonstring(results.elementAt(1));
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// Both out-parameters are written on every path through privateExecute, so the caller gets
		// the initial empty values when the reply was not decoded.
		errorsHolder[0] = errors;
		userHolder[0] = user;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		user = new SdtGAMUser(remoteHandle, context);
		result = "";
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		errorMessagesHolder = new SdtGxJsonError[1];
		stringHolder = new String[1];
		results = new GXSimpleCollection(String.class, "internal", "");
		errorsArgHolder = new GXExternalCollection[1];
		gxErr = (short)(0);
	}

	private short gxErr ;
	private String authenticationTypeName ;
	private String[] stringHolder ;
	private boolean useTwoFactorAuthentication ;
	private String result ;
	private SdtGAMUser[] userHolder ;
	private GXExternalCollection<SdtGAMError>[] errorsHolder ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMError>[] errorsArgHolder ;
	private SdtGAMUser user ;
	private SdtGxJsonError errorMessages ;
	private SdtGxJsonError[] errorMessagesHolder ;
}
