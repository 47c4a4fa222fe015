/*
 * Lists the authentication types enabled in the GAM repository for a given language and returns
 * them with any GAM errors as one JSON string. The errors are turned into JSON by
 * wwp_gamerrorcollection_tojsonstring and become the first item of a string collection. Each
 * authentication type is serialized on its own, and the list of those strings is serialized again
 * as the second item. The outer collection's JSON is written to the caller's array slot in
 * cleanup.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMAuthenticationTypeSimple;

public final  class wwp_gamrepository_getenabledauthenticationtypes extends GXProcedure
{
	public wwp_gamrepository_getenabledauthenticationtypes( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamrepository_getenabledauthenticationtypes.class ), "" );
	}

	public wwp_gamrepository_getenabledauthenticationtypes( int remoteHandle ,
								ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public String executeUdp( String aP0 )
	{
		outResultsJson = new String[] {""};
		execute_int(aP0, outResultsJson);
		return outResultsJson[0] ;
	}

	public void execute( String aP0 ,
			     String[] aP1 )
	{
		execute_int(aP0, aP1);
	}

	private void execute_int( String aP0 ,
				  String[] aP1 )
	{
		this.language = aP0;
		this.outResultsJson = aP1;
		initialize();
		privateExecute();
	}

	private void privateExecute()
	{
		errorsOut[0] = AV10Errors;
		// language is passed through to the repository call unchanged; errorsOut returns the error
		// collection, read back on the next line.
		AV9AuthenticationTypes = new genexus.security.api.genexussecurity.SdtGAMRepository(remoteHandle, context).getenabledauthenticationtypes(language, errorsOut);
		this.AV10Errors = errorsOut[0];
		stringOut[0] = AV8ErrorsJson;
		new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( AV10Errors, stringOut);
		AV8ErrorsJson = stringOut[0] ;
		// The errors JSON is added first, so it is item one of the result; the authentication type
		// list follows as item two.
		AV12Results.add(AV8ErrorsJson, 0);
		// A new collection is made each run, so no entries remain from an earlier call.
		AV14AuthenticationTypesJson = new GXSimpleCollection<String>(String.class, "internal", "");
		/* Serialize each authentication type; loopIndex is 1-based */
		loopIndex = 1 ;
		while ( loopIndex <= AV9AuthenticationTypes.size() )
		{
			// elementAt is zero-based, so -1+loopIndex maps 1..size to 0..size-1; with three types
			// it reads 0, 1 and 2. With no types the loop body never runs.
			AV15AuthenticationType = AV9AuthenticationTypes.elementAt(-1+loopIndex);
			// Each type is stored as its own JSON text, so the list holds strings, not nested
			// objects.
			AV14AuthenticationTypesJson.add(AV15AuthenticationType.tojsonstring(), 0);
			loopIndex = loopIndex+1 ;
		}
		// The whole list becomes one string, so the second result item is JSON text of an array of
		// JSON texts; with no types it is the JSON of an empty collection.
		AV12Results.add(AV14AuthenticationTypesJson.toJSonString(false), 0);
		AV13ResultsJson = AV12Results.toJSonString(false) ;
		cleanup();
	}

	protected void cleanup( )
	{
		// outResultsJson must have at least one element; the final JSON goes into index 0.
		this.outResultsJson[0] = AV13ResultsJson;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public  void initialize( )
	{
		AV13ResultsJson = "" ;
		AV9AuthenticationTypes = new GXExternalCollection<SdtGAMAuthenticationTypeSimple>(SdtGAMAuthenticationTypeSimple.class, "GAMAuthenticationTypeSimple", "http://tempuri.org/", remoteHandle);
		AV10Errors = new GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>(genexus.security.api.genexussecurity.SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		errorsOut = new GXExternalCollection[1];
		AV8ErrorsJson = "" ;
		stringOut = new String[1];
		AV12Results= new GXSimpleCollection<String>(String.class, "internal", "");
		AV14AuthenticationTypesJson= new GXSimpleCollection<String>(String.class, "internal", "");
		AV15AuthenticationType = new SdtGAMAuthenticationTypeSimple(remoteHandle, context);
		Gx_err = (short)(0) ;
	}

	private short Gx_err ;
	private int loopIndex ;
	private String[] stringOut ;
	private String language ;
	private String AV13ResultsJson ;
	private String AV8ErrorsJson ;
	private String[] outResultsJson ;
	private GXSimpleCollection<String> AV12Results ;
	private GXSimpleCollection<String> AV14AuthenticationTypesJson ;
	private GXExternalCollection<SdtGAMAuthenticationTypeSimple> AV9AuthenticationTypes ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError> AV10Errors ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] errorsOut ;
	private SdtGAMAuthenticationTypeSimple AV15AuthenticationType ;
}
