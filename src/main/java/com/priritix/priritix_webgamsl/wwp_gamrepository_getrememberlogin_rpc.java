/*
 * Gets the remembered login for a log-on target and hands back its four outputs as separate typed
 * values. When wwp_isgaminservicelayer is true, it fetches the packed JSON with a GET to
 * WWP_GAMRepository_GetRememberLogin, with Logonto in the query; otherwise it runs
 * wwp_gamrepository_getrememberlogin locally, which yields the same layout. The JSON string array
 * is parsed and, when it has exactly four entries, unpacked into errors, user name, remember-me
 * byte and success flag. cleanup then writes these into the caller's arrays.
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

public final  class wwp_gamrepository_getrememberlogin_rpc extends GXProcedure
{
	public wwp_gamrepository_getrememberlogin_rpc( int remoteHandle )
	{
		super( remoteHandle, new ModelContext( wwp_gamrepository_getrememberlogin_rpc.class ), "" );
	}

	public wwp_gamrepository_getrememberlogin_rpc( int remoteHandle ,
											ModelContext context )
	{
		super( remoteHandle , context, "");
	}

	/**
	 * Returns the success flag directly, while the user name, remember-me value and errors still
	 * come back through aP1 to aP3, so each of those arrays needs at least one slot.
	 */
	public boolean executeUdp( String aP0 ,
							   String[] aP1 ,
							   byte[] aP2 ,
							   GXExternalCollection<SdtGAMError>[] aP3 )
	{
		this.isOkOut = new boolean[] {false};
		execute_int(aP0, aP1, aP2, aP3, isOkOut);
		return isOkOut[0];
	}

	public void execute( String aP0 ,
						 String[] aP1 ,
						 byte[] aP2 ,
						 GXExternalCollection<SdtGAMError>[] aP3 ,
						 boolean[] aP4 )
	{
		execute_int(aP0, aP1, aP2, aP3, aP4);
	}

	private void execute_int( String aP0 ,
					  String[] aP1 ,
					  byte[] aP2 ,
					  GXExternalCollection<SdtGAMError>[] aP3 ,
					  boolean[] aP4 )
	{
		this.logOnTo = aP0;
		this.resultOut = aP1;
		this.userRememberMeOut = aP2;
		this.errorsOut = aP3;
		this.isOkOut = aP4;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
		{
			errorMessagesArray[0] = errorMessages;
			stringOut[0] = result;
			// Only this branch sends logOnTo as a query parameter; the local branch passes it as
			// an argument.
			new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GetRememberLogin?Logonto=" + logOnTo, "GET", "", "", true, errorMessagesArray, stringOut);
			errorMessages = errorMessagesArray[0] ;
			result = stringOut[0] ;
		}
		else
		{
			stringOut[0] = result;
			new wwp_gamrepository_getrememberlogin(remoteHandle, context).execute( logOnTo, stringOut );
			result = stringOut[0] ;
		}
		results.fromJSonString(result, null);
		// Any other count, for example a response that is not a four-item array, skips unpacking.
		// Then user name and errors come back empty from initialize, and remember-me and isOk keep
		// their current field values, which are 0 and false on a new instance.
		if ( results.size() == 4 )
		{
			errorsOutArray[0] = errors;
			new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( results.elementAt(0), errorsOutArray );
			errors = errorsOutArray[0];
			auxUserName = results.elementAt(1);
			// The text that the local procedure wrote with GXutil.str is parsed as a long by lval
			// and narrowed back to a byte.
			userRememberMe = (byte)(GXutil.lval( results.elementAt(2))) ;
			isOk = GXutil.boolval( results.elementAt(3)) ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// All four outputs are copied out even when unpacking was skipped.
		this.resultOut[0] = auxUserName;
		this.userRememberMeOut[0] = userRememberMe;
		this.errorsOut[0] = errors;
		this.isOkOut[0] = isOk;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		auxUserName = "" ;
		errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		result = "" ;
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		errorMessagesArray = new SdtGxJsonError[1];
		stringOut = new String[1] ;
		results = new GXSimpleCollection<>(String.class, "internal", "");
		errorsOutArray = new GXExternalCollection[1] ;
		errorCode = (short)(0) ;
	}

	private byte userRememberMe ;
	private short errorCode ;
	private String[] stringOut ;
	private boolean isOk ;
	private String logOnTo ;
	private String auxUserName ;
	private String result ;
	private boolean[] isOkOut ;
	private String[] resultOut ;
	private byte[] userRememberMeOut ;
	private GXExternalCollection<SdtGAMError>[] errorsOut ;
	private GXSimpleCollection<String> results ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMError>[] errorsOutArray ;
	private SdtGxJsonError errorMessages ;
	private SdtGxJsonError[] errorMessagesArray ;
}
