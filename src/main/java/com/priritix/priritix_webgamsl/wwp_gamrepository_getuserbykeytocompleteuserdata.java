/*
 * Gets the GAM user awaiting completion of user data, reloads it by GUID, and returns it with any
 * errors as a JSON string array. The repository call reports errors through a one-element holder.
 * Those errors are turned into JSON by wwp_gamerrorcollection_tojsonstring, and the user is turned
 * into JSON by its own tojsonstring. wwp_gamrepository_getuserbykeytocompleteuserdata_rpc parses
 * this two-entry array back.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;
import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamrepository_getuserbykeytocompleteuserdata extends GXProcedure
{
	public wwp_gamrepository_getuserbykeytocompleteuserdata( int remoteHandle )
	{
		super( remoteHandle, new ModelContext( wwp_gamrepository_getuserbykeytocompleteuserdata.class ), "" );
	}

	public wwp_gamrepository_getuserbykeytocompleteuserdata( int remoteHandle ,
													ModelContext context )
	{
		super( remoteHandle , context, "");
	}

	public String executeUdp( )
	{
		this.resultsOut = new String[] {""};
		execute_int(resultsOut);
		return resultsOut[0];
	}

	public void execute( String[] aP0 )
	{
		execute_int(aP0);
	}

	private void execute_int( String[] aP0 )
	{
		this.resultsOut = aP0;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		// The holder is seeded with the empty collection built in initialize and read back after
		// the call, because the repository reports errors only through it.
		errorsOut[0] = errors;
		user = new SdtGAMRepository(remoteHandle, context).getuserbykeytocompleteuserdata(errorsOut) ;
		errors = errorsOut[0];
		// load fills the user object from the GUID the repository returned, before the user is
		// serialized.
		user.load( user.getgxTv_SdtGAMUser_Guid());
		stringOut[0] = errorsJson;
		new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( errors, stringOut );
		errorsJson = stringOut[0] ;
		// The array is [errorsJson, userJson]: the rpc side reads index 0 as the errors, so this
		// order must stay aligned with that reader.
		results.add(errorsJson, 0);
		results.add(user.tojsonstring(), 0);
		// The result is a JSON array whose entries are themselves JSON texts, so the reader parses
		// the outer array first and then each entry.
		resultsJson = results.toJSonString(false) ;
		cleanup();
	}

	protected void cleanup( )
	{
		this.resultsOut[0] = resultsJson;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		resultsJson = "" ;
		user = new SdtGAMUser(remoteHandle, context);
		errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		errorsOut = new GXExternalCollection[1] ;
		errorsJson = "" ;
		stringOut = new String[1] ;
		results = new GXSimpleCollection<>(String.class, "internal", "");
		errorCode = (short)(0) ;
	}

	private short errorCode ;
	private String[] stringOut ;
	private String resultsJson ;
	private String errorsJson ;
	private String[] resultsOut ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMError>[] errorsOut ;
	private SdtGAMUser user ;
}
