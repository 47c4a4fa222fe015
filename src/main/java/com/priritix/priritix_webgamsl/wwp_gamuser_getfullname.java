/*
 * Produces a display name for the GAM user returned by SdtGAMUser.get(): the trimmed first and
 * last names joined by one space, or the user's Name when the first name is empty. The result goes
 * out through a one-element String array that cleanup fills. That array is the caller's in
 * execute, or a fresh one that executeUdp creates and returns.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamuser_getfullname extends GXProcedure
{

	public wwp_gamuser_getfullname( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamuser_getfullname.class ), "" );
	}

	public wwp_gamuser_getfullname( int remoteHandle ,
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
		gamUser = new SdtGAMUser( remoteHandle, context).get();
		// Example: first name " Ann " and last name "Lee" give "Ann Lee"; an empty last name
		// leaves a trailing space, giving "Ann ".
		if ( GXutil.strcmp("", gamUser.getgxTv_SdtGAMUser_Firstname()) == 0 )
		{
			userName = gamUser.getgxTv_SdtGAMUser_Name();
		}
		else
		{
			userName = GXutil.trim( gamUser.getgxTv_SdtGAMUser_Firstname()) + " " + GXutil.trim( gamUser.getgxTv_SdtGAMUser_Lastname());
		}
		cleanup();
	}

	protected void cleanup( )
	{
		this.aP0[0] = wwp_gamuser_getfullname.this.userName;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		userName = "";
		gamUser = new SdtGAMUser(remoteHandle, context);
		errorCode = (short)(0);
	}

	private short errorCode ;
	private String userName ;
	private SdtGAMUser gamUser ;
	private String[] aP0 ;
}
