/*
 * Passes an IdP state string to the GAM repository's isremoteauthentication check and returns its
 * boolean answer. cleanup copies the result into the caller's one-element holder.
 * wwp_gamrepository_isremoteauthentication_rpc runs this procedure in process when the
 * service-layer check is false.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamrepository_isremoteauthentication extends GXProcedure
{
	public wwp_gamrepository_isremoteauthentication( int remoteHandle )
	{
		super( remoteHandle,  new ModelContext(wwp_gamrepository_isremoteauthentication.class),  "" );
	}

	public wwp_gamrepository_isremoteauthentication( int remoteHandle ,
	                                                 ModelContext context )
	{
		super( remoteHandle , context,  "" );
	}

	public boolean executeUdp( String aP0 )
	{
		// The holder starts as false and receives the repository's answer in cleanup.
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
		isRemoteAuthentication = new SdtGAMRepository(remoteHandle, context).isremoteauthentication( idpState) ;
		cleanup();
	}

	protected void cleanup( )
	{
		resultHolder[0] = isRemoteAuthentication;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		gxErr = (short)(0);
	}

	private short gxErr ;
	private String idpState ;
	private boolean isRemoteAuthentication ;
	private boolean[] resultHolder ;
}
