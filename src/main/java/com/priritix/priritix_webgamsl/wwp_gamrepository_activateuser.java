/*
 * Activates a user from an activation key through SdtGAMRepository.activateuser and packs the
 * outcome into one JSON string. The GAM error collection is turned into JSON by
 * wwp_gamerrorcollection_tojsonstring, and that text and the success flag become a two-item string
 * collection. The collection is serialized and written to the caller's array slot in cleanup.
 * wwp_gamrepository_activateuser_rpc reads this layout back.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

public final  class wwp_gamrepository_activateuser extends GXProcedure
{
	public wwp_gamrepository_activateuser( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_gamrepository_activateuser.class ), "" );
	}

	public wwp_gamrepository_activateuser( int remoteHandle ,
					       ModelContext context )
	{
		super( remoteHandle , context, "" );
	}

	public String executeUdp( String aP0 )
	{
		outResults = new String[] {""};
		execute_int(aP0, outResults);
		return outResults[0] ;
	}

	public void execute( String aP0 ,
			     String[] aP1 )
	{
		execute_int(aP0, aP1);
	}

	private void execute_int( String aP0 ,
				  String[] aP1 )
	{
		this.AV9ActivationKey = aP0;
		this.outResults = aP1;
		initialize();
		privateExecute();
	}

	private void privateExecute()
	{
		errorsOut[0] = AV10Errors;
		// errorsOut lets activateuser hand back its error collection; it is read back into
		// AV10Errors on the next line.
		AV11isOK = new genexus.security.api.genexussecurity.SdtGAMRepository(remoteHandle, context).activateuser(AV9ActivationKey, true, errorsOut);
		this.AV10Errors = errorsOut[0];
		stringOut[0] = AV8ErrorsJson;
		new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( AV10Errors, stringOut);
		AV8ErrorsJson = stringOut[0] ;
		// Items are added in order, errors JSON first and flag second; the _rpc procedure reads
		// them with elementAt(0) and elementAt(1), so swapping these two lines would break that
		// parsing.
		AV12Results.add(AV8ErrorsJson, 0);
		// The flag is stored as text so it fits the string collection; the _rpc side turns it back
		// with GXutil.boolval.
		AV12Results.add(GXutil.booltostr( AV11isOK), 0);
		AV13ResultsJson = AV12Results.toJSonString(false) ;
		cleanup();
	}

	protected void cleanup( )
	{
		// The caller's aP1 must have at least one element, since the result goes into index 0.
		this.outResults[0] = AV13ResultsJson;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public  void initialize( )
	{
		AV13ResultsJson = "" ;
		AV10Errors = new GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>(genexus.security.api.genexussecurity.SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		errorsOut = new GXExternalCollection[1];
		AV8ErrorsJson = "" ;
		stringOut = new String[1];
		AV12Results= new GXSimpleCollection<String>(String.class, "internal", "");
		Gx_err = (short)(0) ;
	}

	private short Gx_err ;
	private String AV9ActivationKey ;
	private String[] stringOut ;
	private boolean AV11isOK ;
	private String AV13ResultsJson ;
	private String AV8ErrorsJson ;
	private String[] outResults ;
	private GXSimpleCollection<String> AV12Results ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError> AV10Errors ;
	private GXExternalCollection<genexus.security.api.genexussecurity.SdtGAMError>[] errorsOut ;
}
