/*
 * Decides whether the current user is a GAM administrator. It asks the WWP_GAM_Logged_API endpoint
 * when wwp_isgaminservicelayer returns true, and otherwise calls wwp_gamuser_isgamadministrator
 * directly. The remote branch gets text back and converts it, while the local branch gets a
 * boolean; either way isGamAdministrator is what cleanup hands to the caller.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamuser_isgamadministrator_rpc extends GXProcedure
{

	public wwp_gamuser_isgamadministrator_rpc( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamuser_isgamadministrator_rpc.class ), "" );
	}

	public wwp_gamuser_isgamadministrator_rpc( int remoteHandle ,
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
		ob_wwp_isgaminservicelayer = new wwp_isgaminservicelayer( remoteHandle, context);
		if ( ob_wwp_isgaminservicelayer.executeUdp( ) )
		{
			aerrorMessages[0] = errorMessages ;
			// The call writes its reply into GXv_char2[0] and may swap the error object in
			// aerrorMessages[0], so both are copied back before the text is parsed.
			GXv_char2[0] = resultText ;
			ob_wwp_execute_rpccaller = new wwp_execute_rpccaller( remoteHandle, context);
			ob_wwp_execute_rpccaller.execute( "WWP_GAM_Logged_API/" + "WWP_GAMUser_IsGAMAdministrator", "GET", "", "", true, aerrorMessages, GXv_char2);
			errorMessages = aerrorMessages[0];
			resultText = GXv_char2[0] ;
			// GXutil.boolval parses the reply text. The text passed in is the "" set by
			// initialize, so that is what gets parsed if the call leaves the holder unchanged.
			isGamAdministrator = GXutil.boolval( resultText);
		}
		else
		{
			// The local procedure fills GXv_boolean1[0], which starts as false because
			// isGamAdministrator has not been assigned on this path.
			GXv_boolean1[0] = isGamAdministrator ;
			new wwp_gamuser_isgamadministrator(remoteHandle, context).execute( GXv_boolean1);
			isGamAdministrator = GXv_boolean1[0] ;
		}
		cleanup();
	}

	protected void cleanup( )
	{
		this.aP0[0] = wwp_gamuser_isgamadministrator_rpc.this.isGamAdministrator;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		resultText = "" ;
		errorMessages = new SdtGxJsonError(remoteHandle, context);
		aerrorMessages = new SdtGxJsonError[1] ;
		GXv_char2 = new String[1] ;
		GXv_boolean1 = new boolean[1] ;
		errorCode = (short)(0);
	}

	private short errorCode ;
	private String resultText ;
	private String GXv_char2[] ;
	private boolean isGamAdministrator ;
	private boolean[] GXv_boolean1 ;
	private wwp_execute_rpccaller ob_wwp_execute_rpccaller ;
	private wwp_isgaminservicelayer ob_wwp_isgaminservicelayer ;
	private SdtGxJsonError[] aerrorMessages ;
	private SdtGxJsonError errorMessages ;
	private boolean[] aP0 ;
}
