/*
 * Returns the GAM user awaiting data completion, with its errors, fetched either remotely or
 * locally. When wwp_isgaminservicelayer is true, it sends a GET for
 * WWP_GAMRepository_GetUserByKeyToCompleteUserData through wwp_execute_rpccaller; otherwise it
 * runs wwp_gamrepository_getuserbykeytocompleteuserdata in-process. Both yield a two-entry JSON
 * string array, which is parsed: entry 0 is rebuilt into the error collection and entry 1 into the
 * user. cleanup writes both into the caller's arrays.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamrepository_getuserbykeytocompleteuserdata_rpc extends GXProcedure
{
	public wwp_gamrepository_getuserbykeytocompleteuserdata_rpc( int remoteHandle )
	{
		super( remoteHandle, new ModelContext( wwp_gamrepository_getuserbykeytocompleteuserdata_rpc.class ), "" );
	}

	public wwp_gamrepository_getuserbykeytocompleteuserdata_rpc( int remoteHandle ,
														ModelContext context )
	{
		super( remoteHandle , context, "");
	}

	/**
	 * Returns the user directly, while errors still come back through aP0, which needs at least
	 * one slot. The user placed in the holder here is replaced by cleanup.
	 */
	public SdtGAMUser executeUdp( GXExternalCollection<SdtGAMError>[] aP0 )
	{
		this.userOut = new SdtGAMUser[] {new SdtGAMUser()};
		execute_int(aP0, userOut);
		return userOut[0];
	}

	public void execute( GXExternalCollection<SdtGAMError>[] aP0 ,
						 SdtGAMUser[] aP1 )
	{
		execute_int(aP0, aP1);
	}

	private void execute_int( GXExternalCollection<SdtGAMError>[] aP0 ,
					  SdtGAMUser[] aP1 )
	{
		this.errorsOut = aP0;
		this.userOut = aP1;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
		{
			errorMessagesArray[0] = errorMessages;
			stringOut[0] = result;
			new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GetUserByKeyToCompleteUserData", "GET", "", "", true, errorMessagesArray, stringOut);
			errorMessages = errorMessagesArray[0] ;
			result = stringOut[0] ;
		}
		else
		{
			stringOut[0] = result;
			new wwp_gamrepository_getuserbykeytocompleteuserdata(remoteHandle, context).execute( stringOut );
			result = stringOut[0] ;
		}
		results.fromJSonString(result, null);
		// Only a two-entry array is unpacked; otherwise the caller receives the blank user and the
		// empty error collection made in initialize.
		if ( results.size() == 2 )
		{
			errorsOutArray[0] = errors;
			new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( results.elementAt(0), errorsOutArray );
			errors = errorsOutArray[0];
			// fromjsonstring fills the user instance created in initialize, so each run returns
			// that object rather than the one allocated in executeUdp.
			user.fromjsonstring( results.elementAt(1));
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// Both outputs are written whether or not unpacking happened, overwriting whatever the
		// caller had in the arrays.
		this.errorsOut[0] = errors;
		this.userOut[0] = user;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		user = new SdtGAMUser(remoteHandle, context);
		result = "" ;
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		errorMessagesArray = new SdtGxJsonError[1];
		stringOut = new String[1] ;
		results = new GXSimpleCollection<>(String.class, "internal", "");
		errorsOutArray = new GXExternalCollection[1] ;
		errorCode = (short)(0) ;
	}

	private short errorCode ;
	private String[] stringOut ;
	private String result ;
	private SdtGAMUser[] userOut ;
	private GXExternalCollection<SdtGAMError>[] errorsOut ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMError>[] errorsOutArray ;
	private SdtGAMUser user ;
	private SdtGxJsonError errorMessages ;
	private SdtGxJsonError[] errorMessagesArray ;
}
