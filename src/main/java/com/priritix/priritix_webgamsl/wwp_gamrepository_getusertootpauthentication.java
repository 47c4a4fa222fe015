/*
 * Asks the GAM repository for the user to put through OTP authentication and packs the outcome
 * into one JSON string. The authentication type name and the two-factor flag go in through
 * one-element holder arrays, and the repository call's values are read back from them afterwards.
 * The returned user and the error collection are each turned into JSON and collected into a string
 * list. That list is serialized and handed out through the caller's result holder in cleanup, and
 * the companion _rpc procedure runs this one when the service-layer check is false and parses the
 * list back.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;
import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamrepository_getusertootpauthentication extends GXProcedure
{
	public wwp_gamrepository_getusertootpauthentication( int remoteHandle )
	{
		super( remoteHandle,  new ModelContext(wwp_gamrepository_getusertootpauthentication.class),  "" );
	}

	public wwp_gamrepository_getusertootpauthentication( int remoteHandle ,
	                                                     ModelContext context )
	{
		super( remoteHandle , context,  "" );
	}

	public String executeUdp( String aP0 ,
	                          boolean aP1 )
	{
		// Fresh one-element holder, so the JSON result can be returned as a value; it is filled
		// only in cleanup.
		resultsHolder = new String[] {""}
		;
		execute_int(aP0, aP1, resultsHolder);
		return resultsHolder[0] ;
	}

	public void execute( String aP0 ,
	                     boolean aP1 ,
	                     String[] aP2 )
	{
		execute_int(aP0, aP1, aP2);
	}

	private void execute_int( String aP0 ,
	                          boolean aP1 ,
	                          String[] aP2 )
	{
		authenticationTypeName = aP0;
		useTwoFactorAuthentication = aP1;
		resultsHolder = aP2;
		// initialize must run before privateExecute, because it creates the holder arrays, the
		// collection and the user object that privateExecute fills.
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		stringHolder[0] = authenticationTypeName ;
		booleanHolder[0] = useTwoFactorAuthentication ;
		errorsHolder[0] = errors ;
		user = new SdtGAMRepository(remoteHandle, context).getusertootpauthentication( stringHolder, booleanHolder, errorsHolder) ;
		authenticationTypeName = stringHolder[0] ;
		useTwoFactorAuthentication = booleanHolder[0] ;
		errors = errorsHolder[0] ;
		stringHolder[0] = errorsJson ;
		new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( errors, stringHolder) ;
		errorsJson = stringHolder[0] ;
		// Order matters: the errors JSON goes in first and the user JSON second, because the _rpc
		// caller reads element 0 as the errors and element 1 as the user.
		results.add(errorsJson, 0);
		results.add(user.tojsonstring(), 0);
		resultsJson = results.toJSonString(false) ;
		cleanup();
	}

	protected void cleanup( )
	{
		// Writing the result holder here is what delivers the output, both to execute's caller and
		// to executeUdp.
		resultsHolder[0] = resultsJson;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		resultsJson = "";
		user = new SdtGAMUser(remoteHandle, context);
		booleanHolder = new boolean[1];
		errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		errorsHolder = new GXExternalCollection[1];
		errorsJson = "";
		stringHolder = new String[1];
		results = new GXSimpleCollection(String.class, "internal", "");
		gxErr = (short)(0);
	}

	private short gxErr ;
	private String authenticationTypeName ;
	private String[] stringHolder ;
	private boolean useTwoFactorAuthentication ;
	private boolean[] booleanHolder ;
	private String resultsJson ;
	private String errorsJson ;
	private String[] resultsHolder ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMError>[] errorsHolder ;
	private SdtGAMUser user ;
}
