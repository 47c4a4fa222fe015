/*
 * Returns the repository name from WWP_Login_ValidCurrentConnection. It runs remotely through
 * wwp_execute_rpccaller when wwp_isgaminservicelayer is true, and locally through
 * wwp_login_validcurrentconnection otherwise. Whichever branch runs, the result lands in
 * gamRepositoryName, starting from the "" set by initialize, and cleanup copies it into the
 * caller's array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_login_validcurrentconnection_rpc extends GXProcedure
{

	public wwp_login_validcurrentconnection_rpc( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_login_validcurrentconnection_rpc.class ), "" );
	}

	public wwp_login_validcurrentconnection_rpc( int remoteHandle ,
												 ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	/**
	 * executeUdp supplies its own one-slot array and returns the name; execute needs a caller
	 * array with at least one slot.
	 */
	public String executeUdp( )
	{
		aP0 = new String[] {""};
		execute_int(aP0);
		return aP0[0];
	}

	public void execute( String[] aP0 )
	{
		execute_int(aP0);
	}

	private void execute_int(String[] aP0 )
	{
		this.aP0 = aP0;
		initialize();
		privateExecute();
	}

	private void privateExecute( )
	{
		ob_wwp_isgaminservicelayer = new wwp_isgaminservicelayer( remoteHandle, context);
		if ( ob_wwp_isgaminservicelayer.executeUdp( ) )
		{
			// The endpoint is requested with GET. The error object and the name go in as
			// one-element holders that the callee may replace, so both are read back afterwards.
			aerrorMessages[0] = errorMessages ;
			GXv_char3[0] = gamRepositoryName ;
			ob_wwp_execute_rpccaller = new wwp_execute_rpccaller( remoteHandle, context);
			ob_wwp_execute_rpccaller.execute( "WWPBaseObjects/WWP_GAM_API/" + "WWP_Login_ValidCurrentConnection", "GET", "", "", true, aerrorMessages, GXv_char3);
			errorMessages = aerrorMessages[0];
			gamRepositoryName = GXv_char3[0] ;
		}
		else
		{
			GXv_char3[0] = gamRepositoryName ;
			// The local procedure does its own connection work on the shared context and writes
			// the name, possibly "", into GXv_char3[0].
			new wwp_login_validcurrentconnection(remoteHandle, context).execute( GXv_char3);
			gamRepositoryName = GXv_char3[0] ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		this.aP0[0] = wwp_login_validcurrentconnection_rpc.this.gamRepositoryName;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		gamRepositoryName = "" ;
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		aerrorMessages = new SdtGxJsonError[1] ;
		GXv_char3 = new String[1] ;
		errorCode = (short)(0);
	}

	private short errorCode ;
	private String gamRepositoryName ;
	private String[] GXv_char3 ;
	private wwp_execute_rpccaller ob_wwp_execute_rpccaller ;
	private wwp_isgaminservicelayer ob_wwp_isgaminservicelayer ;
	private SdtGxJsonError[] aerrorMessages ;
	private SdtGxJsonError errorMessages ;
	private String[] aP0 ;
}
