/*
 * Returns the GAM isremoteauthentication result for an IdP state, choosing between a remote call
 * and a local one. When the service-layer check is true, it sends a GET to the WWP_GAM_API
 * IsRemoteAuthentication endpoint and converts the returned text to a boolean. Otherwise it runs
 * wwp_gamrepository_isremoteauthentication in process. Either way, cleanup copies the answer into
 * the caller's one-element holder.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamrepository_isremoteauthentication_rpc extends GXProcedure
{
	public wwp_gamrepository_isremoteauthentication_rpc( int remoteHandle )
	{
		super( remoteHandle,  new ModelContext(wwp_gamrepository_isremoteauthentication_rpc.class),  "" );
	}

	public wwp_gamrepository_isremoteauthentication_rpc( int remoteHandle ,
	                                                     ModelContext context )
	{
		super( remoteHandle , context,  "" );
	}

	public boolean executeUdp( String aP0 )
	{
		resultHolder = new boolean[] {false}
		;
		execute_int(aP0, resultHolder);
		return resultHolder[0] ;
	}

	public void execute( String aP0 ,
	                     boolean[] aP1 )
	{
		execute_int(aP0, aP1);
	}

	private void execute_int( String aP0 ,
	                          boolean[] aP1 )
	{
		idpState = aP0;
		resultHolder = aP1;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp() )
		{
			errorMessagesHolder[0] = errorMessages ;
			stringHolder[0] = result ;
			// The IdP state is URL-encoded, so that it reaches the service layer as it was given.
			new wwp_execute_rpccaller(remoteHandle, context).execute( "WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_IsRemoteAuthentication?Idp_state="+GXutil.URLEncode(idpState), "GET", "", "", true, errorMessagesHolder, stringHolder) ;
			errorMessages = errorMessagesHolder[0] ;
			result = stringHolder[0] ;
			// The reply body is read as a boolean with GXutil.boolval, with no JSON list decoding,
			// unlike the OTP user procedure.
			isRemoteAuthentication = GXutil.boolval( result) ;
		}
		else
		{
			// The local procedure writes its answer through booleanHolder, and that answer is then
			// copied back into isRemoteAuthentication.
			booleanHolder[0] = isRemoteAuthentication ;
			new wwp_gamrepository_isremoteauthentication(remoteHandle, context).execute( idpState, booleanHolder) ;
			isRemoteAuthentication = booleanHolder[0] ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		// Reached from both branches, so the caller's holder is filled whichever route was taken.
		resultHolder[0] = isRemoteAuthentication;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		result = "";
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		errorMessagesHolder = new SdtGxJsonError[1];
		stringHolder = new String[1];
		booleanHolder = new boolean[1];
		gxErr = (short)(0);
	}

	private short gxErr ;
	private String idpState ;
	private String[] stringHolder ;
	private boolean isRemoteAuthentication ;
	private boolean[] booleanHolder ;
	private String result ;
	private boolean[] resultHolder ;
	private SdtGxJsonError errorMessages ;
	private SdtGxJsonError[] errorMessagesHolder ;
}
