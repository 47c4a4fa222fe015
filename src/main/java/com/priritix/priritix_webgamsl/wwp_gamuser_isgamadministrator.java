/*
 * Answers whether the current GAM user holds the role whose external id is "is_gam_administrator",
 * using SdtGAMUser.checkrolebyexternalid. The boolean comes back through a one-element array:
 * executeUdp makes its own and returns the element, while execute writes into the caller's. The
 * caller's array needs at least one slot because cleanup stores into index 0.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamuser_isgamadministrator extends GXProcedure
{

	public wwp_gamuser_isgamadministrator( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamuser_isgamadministrator.class ), "" );
	}

	public wwp_gamuser_isgamadministrator( int remoteHandle ,
										   ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public boolean executeUdp( )
	{
		aP0 = new boolean[] {false};
		execute_int(aP0);
		return aP0[0];
	}

	public void execute( boolean[] aP0 )
	{
		execute_int(aP0);
	}

	private void execute_int(boolean[] aP0 )
	{
		this.aP0 = aP0;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		isGamAdministrator = new SdtGAMUser( remoteHandle, context).checkrolebyexternalid( "is_gam_administrator") ;
		cleanup();
	}

	protected void cleanup( )
	{
		this.aP0[0] = wwp_gamuser_isgamadministrator.this.isGamAdministrator;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		errorCode = (short)(0);
	}

	private short errorCode ;
	private boolean isGamAdministrator ;
	private boolean[] aP0 ;
}
