/*
 * Reads the remembered login for a given log-on target from the GAM repository and packs the
 * outcome into one JSON string array, so it can travel as a single text value. It calls
 * SdtGAMRepository.getrememberlogin through one-element holders and turns the returned error
 * collection into JSON with wwp_gamerrorcollection_tojsonstring. It then serializes four strings:
 * the errors JSON, the user name, the remember-me code and the success flag.
 * wwp_gamrepository_getrememberlogin_rpc reads this layout back by position.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamrepository_getrememberlogin extends GXProcedure
{
	public wwp_gamrepository_getrememberlogin( int remoteHandle )
	{
		super( remoteHandle, new ModelContext( wwp_gamrepository_getrememberlogin.class ), "" );
	}

	public wwp_gamrepository_getrememberlogin( int remoteHandle ,
									  ModelContext context )
	{
		super( remoteHandle , context, "");
	}

	/**
	 * Returns the JSON text instead of filling a caller array; aP0 becomes logOnTo.
	 */
	public String executeUdp( String aP0 )
	{
		this.resultsOut = new String[] {""};
		execute_int(aP0, resultsOut);
		return resultsOut[0];
	}

	public void execute( String aP0 ,
						 String[] aP1 )
	{
		execute_int(aP0, aP1);
	}

	private void execute_int( String aP0 ,
					  String[] aP1 )
	{
		this.logOnTo = aP0;
		this.resultsOut = aP1;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		// Each holder is seeded with its field and copied back after the call, because the
		// repository method reports these outputs only through the arrays.
		logOnToOut[0] = logOnTo;
		stringOut[0] = auxUserName;
		rememberMeOut[0] = userRememberMe;
		errorsOut[0] = errors;
		isOk = new SdtGAMRepository(remoteHandle, context).getrememberlogin(logOnToOut, stringOut, rememberMeOut, errorsOut) ;
		logOnTo = logOnToOut[0];
		auxUserName = stringOut[0];
		userRememberMe = rememberMeOut[0];
		errors = errorsOut[0];
		stringOut[0] = errorsJson;
		new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( errors, stringOut );
		errorsJson = stringOut[0] ;
		// The order of these adds fixes the positions the rpc reader uses: 0 errors, 1 user name,
		// 2 remember-me, 3 isOk. Reordering them breaks that parse.
		results.add(errorsJson, 0);
		results.add(auxUserName, 0);
		// Renders the byte as number text of width 2 with no decimals, which the reader turns back
		// into a byte with GXutil.lval.
		results.add(GXutil.str( userRememberMe, 2, 0), 0);
		results.add(GXutil.booltostr( isOk), 0);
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
		logOnToOut = new String[1] ;
		auxUserName = "" ;
		rememberMeOut = new byte[1] ;
		errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		errorsOut = new GXExternalCollection[1] ;
		errorsJson = "" ;
		stringOut = new String[1] ;
		results = new GXSimpleCollection<>(String.class, "internal", "");
		errorCode = (short)(0) ;
	}

	private byte userRememberMe ;
	private short errorCode ;
	private String[] logOnToOut ;
	private String[] stringOut ;
	private boolean isOk ;
	private String logOnTo ;
	private String resultsJson ;
	private String auxUserName ;
	private String errorsJson ;
	private String[] resultsOut ;
	private byte[] rememberMeOut ;
	private GXExternalCollection<SdtGAMError>[] errorsOut ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
}
