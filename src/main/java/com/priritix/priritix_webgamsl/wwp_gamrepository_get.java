/*
 * Reads the GAM repository with SdtGAMRepository.get and returns it as JSON text in the first slot
 * of the caller's array. It is the local path used by wwp_gamrepository_get_rpc.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;

public final  class wwp_gamrepository_get extends GXProcedure
{
	public wwp_gamrepository_get( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamrepository_get.class ), "" );
	}

	public wwp_gamrepository_get( int remoteHandle ,
				      ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public String executeUdp( )
	{
		outJson = new String[] {""};
		execute_int( outJson);
		return outJson[0] ;
	}

	public void execute( String[] outJson )
	{
		execute_int(outJson);
	}

	private void execute_int(String[] outJson )
	{
		this.outJson = outJson ;
		initialize();
		privateExecute();
	}

	private void privateExecute()
	{
		// The instance built in initialize is replaced by the object get() returns.
		AV8GAMRepository = new genexus.security.api.genexussecurity.SdtGAMRepository(remoteHandle, context).get();
		AV9GAMRepositoryJson = AV8GAMRepository.tojsonstring() ;
		cleanup();
	}

	protected void cleanup( )
	{
		// outJson must have at least one element; cleanup writes the JSON into index 0 after
		// privateExecute.
		this.outJson[0] = AV9GAMRepositoryJson;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public  void initialize( )
	{
		AV9GAMRepositoryJson = "" ;
		AV8GAMRepository = new genexus.security.api.genexussecurity.SdtGAMRepository(remoteHandle, context);
		Gx_err = (short)(0) ;
	}

	private short Gx_err ;
	private String AV9GAMRepositoryJson ;
	private String[] outJson ;
	private genexus.security.api.genexussecurity.SdtGAMRepository AV8GAMRepository ;
}
