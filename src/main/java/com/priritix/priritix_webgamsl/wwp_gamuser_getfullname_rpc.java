/*
 * Gets the current user's full name. When wwp_isgaminservicelayer returns true it asks a remote
 * endpoint; otherwise it runs wwp_gamuser_getfullname in the same process with the same handle and
 * context. Both branches pass values through one-element arrays so the called code can write back,
 * and cleanup then copies userName into the caller's array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamuser_getfullname_rpc extends GXProcedure
{

	public wwp_gamuser_getfullname_rpc( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamuser_getfullname_rpc.class ), "" );
	}

	public wwp_gamuser_getfullname_rpc( int remoteHandle ,
										ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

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
			// The error object and the name go in as one-element holders, and
			// wwp_execute_rpccaller may replace either. Both are read back after the call, with
			// the name landing in userName.
			aerrorMessages[0] = errorMessages ;
			GXv_char3[0] = userName ;
			ob_wwp_execute_rpccaller = new wwp_execute_rpccaller( remoteHandle, context);
			ob_wwp_execute_rpccaller.execute( "WWPBaseObjects/WWP_GAM_API/" + "WWP_GAMUser_GetFullName", "GET", "", "", true, aerrorMessages, GXv_char3);
			errorMessages = aerrorMessages[0];
			userName = GXv_char3[0] ;
		}
		else
		{
			GXv_char3[0] = userName ;
			// The local procedure writes its result into GXv_char3[0], which is why the holder is
			// passed and userName is read from it afterwards.
			new wwp_gamuser_getfullname(remoteHandle, context).execute( GXv_char3);
			userName = GXv_char3[0] ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		this.aP0[0] = wwp_gamuser_getfullname_rpc.this.userName;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		userName = "";
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		aerrorMessages = new SdtGxJsonError[1] ;
		GXv_char3 = new String[1] ;
		errorCode = (short)(0);
	}

	private short errorCode ;
	private String[] GXv_char3 ;
	private String userName ;
	private wwp_execute_rpccaller ob_wwp_execute_rpccaller ;
	private wwp_isgaminservicelayer ob_wwp_isgaminservicelayer ;
	private SdtGxJsonError[] aerrorMessages ;
	private SdtGxJsonError errorMessages ;
	private String[] aP0 ;
}
