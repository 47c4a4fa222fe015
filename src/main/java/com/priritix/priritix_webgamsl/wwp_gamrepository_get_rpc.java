/*
 * Returns the GAM repository as an SdtGAMRepository object. The JSON text comes either from a
 * remote GET endpoint or from wwp_gamrepository_get in-process, as chosen by
 * wwp_isgaminservicelayer. The text is then loaded into the repository object made in initialize.
 * cleanup puts that object into the caller's array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamrepository_get_rpc extends GXProcedure
{
	public wwp_gamrepository_get_rpc( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamrepository_get_rpc.class ), "" );
	}

	public wwp_gamrepository_get_rpc( int remoteHandle ,
					  ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public genexus.security.api.genexussecurity.SdtGAMRepository executeUdp( )
	{
		// The repository placed in the array here is overwritten in cleanup by the one filled in
		// privateExecute.
		outRepository = new genexus.security.api.genexussecurity.SdtGAMRepository[] {new genexus.security.api.genexussecurity.SdtGAMRepository()};
		execute_int( outRepository);
		return outRepository[0] ;
	}

	public void execute( genexus.security.api.genexussecurity.SdtGAMRepository[] outRepository )
	{
		execute_int(outRepository);
	}

	private void execute_int(genexus.security.api.genexussecurity.SdtGAMRepository[] outRepository )
	{
		this.outRepository = outRepository ;
		initialize();
		privateExecute();
	}

	private void privateExecute()
	{
		// When true the remote endpoint supplies the text; the error messages it returns are kept
		// only in AV9ErrorMessages.
		if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
		{
			errorMessagesOut[0] = AV9ErrorMessages;
			stringOut[0] = AV10Result;
			new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_Get", "GET", "", "", true, errorMessagesOut, stringOut);
			AV9ErrorMessages = errorMessagesOut[0];
			AV10Result = stringOut[0] ;
		}
		else
		{
			stringOut[0] = AV10Result;
			new wwp_gamrepository_get(remoteHandle, context).execute(stringOut);
			AV10Result = stringOut[0] ;
		}
		// Runs for both paths; since the local path yields the text of tojsonstring, this is the
		// reverse step of that serialization.
		AV8GAMRepository.fromjsonstring(AV10Result);
		cleanup();
	}

	protected void cleanup( )
	{
		// outRepository must have at least one element, as index 0 gets the result.
		this.outRepository[0] = AV8GAMRepository;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public  void initialize( )
	{
		AV8GAMRepository = new genexus.security.api.genexussecurity.SdtGAMRepository(remoteHandle, context);
		AV10Result = "" ;
		AV9ErrorMessages = new com.priritix.priritix_commonobjects.SdtGxJsonError(remoteHandle, context);
		errorMessagesOut = new com.priritix.priritix_commonobjects.SdtGxJsonError[1];
		stringOut = new String[1];
		Gx_err = (short)(0) ;
	}

	private short Gx_err ;
	private String[] stringOut ;
	private String AV10Result ;
	private genexus.security.api.genexussecurity.SdtGAMRepository[] outRepository ;
	private genexus.security.api.genexussecurity.SdtGAMRepository AV8GAMRepository ;
	private com.priritix.priritix_commonobjects.SdtGxJsonError AV9ErrorMessages ;
	private com.priritix.priritix_commonobjects.SdtGxJsonError[] errorMessagesOut ;
}
