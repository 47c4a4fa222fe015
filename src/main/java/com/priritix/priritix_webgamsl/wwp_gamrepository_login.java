/*
 * Logs a user into the GAM repository and reports the outcome as one JSON list of strings. The
 * additional parameters arrive as JSON and are decoded first. The list then collects the login
 * errors serialized by wwp_gamerrorcollection_tojsonstring, the success flag and, on success, the
 * session token. cleanup serializes the list and writes it into the caller's result holder, so
 * readers find the errors at position 0, the flag at position 1 and the token at position 2 when
 * it is present.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMLoginAdditionalParameters;
import genexus.security.api.genexussecurity.SdtGAMRepository;
import genexus.security.api.genexussecurity.SdtGAMSession;

public final  class wwp_gamrepository_login extends GXProcedure
{
	public wwp_gamrepository_login( int remoteHandle )
	{
		super( remoteHandle,  new ModelContext(wwp_gamrepository_login.class),  "" );
	}

	public wwp_gamrepository_login( int remoteHandle ,
	                                ModelContext context )
	{
		super( remoteHandle , context,  "" );
	}

	public String executeUdp( String aP0 ,
	                          String aP1 ,
	                          String aP2 )
	{
		resultHolder = new String[] {""}
		;
		execute_int(aP0, aP1, aP2, resultHolder);
		return resultHolder[0] ;
	}

	public void execute( String aP0 ,
	                     String aP1 ,
	                     String aP2 ,
	                     String[] aP3 )
	{
		execute_int(aP0, aP1, aP2, aP3);
	}

	private void execute_int( String aP0 ,
	                          String aP1 ,
	                          String aP2 ,
	                          String[] aP3 )
	{
		userName = aP0;
		userPassword = aP1;
		additionalParameterJson = aP2;
		resultHolder = aP3;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		// Decoding fills the parameters object created in initialize, so initialize has to run
		// first.
		additionalParameter.fromjsonstring(additionalParameterJson);
		errorsHolder[0] = errors ;
		loginOK = new SdtGAMRepository(remoteHandle, context).login( userName, userPassword, additionalParameter, errorsHolder) ;
		errors = errorsHolder[0] ;
		stringHolder[0] = errorsJson ;
		new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( errors, stringHolder) ;
		errorsJson = stringHolder[0] ;
		// The list ends with two entries after a failed login, the errors and then the flag as
		// text, and with three after a success, where the token comes last.
		results.add(errorsJson, 0);
		results.add(GXutil.booltostr( loginOK), 0);
		if ( loginOK )
		{
			errorsHolder[0] = errors ;
			// The session is read only after a successful login. Its errors replace the login
			// errors in the errors variable but are not added to the list, whose errors entry was
			// already serialized.
			gamSession = new SdtGAMSession(remoteHandle, context).get( errorsHolder) ;
			errors = errorsHolder[0] ;
			results.add(GXutil.trim( gamSession.getgxTv_SdtGAMSession_Token()), 0);
		}
		resultsJson = results.toJSonString(false) ;
		cleanup();
	}

	protected void cleanup( )
	{
		resultHolder[0] = resultsJson;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		resultsJson = "";
		additionalParameter = new SdtGAMLoginAdditionalParameters(remoteHandle, context);
		errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		errorsJson = "";
		stringHolder = new String[1];
		results = new GXSimpleCollection(String.class, "internal", "");
		gamSession = new SdtGAMSession(remoteHandle, context);
		errorsHolder = new GXExternalCollection[1];
		gxErr = (short)(0);
	}

	private short gxErr ;
	private String userPassword ;
	private String[] stringHolder ;
	private boolean loginOK ;
	private String userName ;
	private String additionalParameterJson ;
	private String resultsJson ;
	private String errorsJson ;
	private String[] resultHolder ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMError>[] errorsHolder ;
	private SdtGAMLoginAdditionalParameters additionalParameter ;
	private SdtGAMSession gamSession ;
}
