/*
 * Makes sure GAM has a working repository connection and returns a repository name. It starts from
 * checkconnection; in single-tenant mode a failed check falls back to the default repository's
 * GUID, then to the first entry of getconnections. In multitenant mode setMultitenantConnection
 * runs the same fallbacks after trying the authentication master repository, then reads the
 * connected repository and records its name. isConnectionOK, the error collection and the
 * out-parameter holders are fields shared by both methods, so privateExecute must set
 * isConnectionOK before setMultitenantConnection reads it.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAM;
import genexus.security.api.genexussecurity.SdtGAMConnectionInfo;
import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_login_validcurrentconnection extends GXProcedure
{

	public wwp_login_validcurrentconnection( int remoteHandle )
	{
		super( remoteHandle , new ModelContext( wwp_login_validcurrentconnection.class ), "" );
	}

	public wwp_login_validcurrentconnection( int remoteHandle ,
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
		// Outside multitenant mode a true value here skips all reconnection. In multitenant mode
		// it decides the fallbacks only when the repository has no authentication master id.
		isConnectionOK = new SdtGAM( remoteHandle, context).checkconnection() ;
		// In multitenant mode the authentication master repository is tried first, in
		// setMultitenantConnection.
		if ( new SdtGAM( remoteHandle, context).ismultitenant() )
		{
			setMultitenantConnection( ) ;
			// setMultitenantConnection never sets returnInSub, so this early exit is never taken.
			if ( returnInSub )
			{
				returnInSub = true;
				cleanup();
				return;
			}
		}
		else
		{
			if ( ! isConnectionOK )
			{
				GXv_char1[0] = repositoryGuid ;
				// getdefaultrepository returns whether a default exists and writes its GUID into
				// GXv_char1[0], which is copied into repositoryGuid for the connect call.
				hasDefaultRepository = new SdtGAM( remoteHandle, context).getdefaultrepository(GXv_char1) ;
				repositoryGuid = GXv_char1[0] ;
				if ( hasDefaultRepository )
				{
					GXv_objcol_SdtGAMError2[0] = errors ;
					isConnectionOK = new SdtGAM( remoteHandle, context).setconnectionbyrepositoryguid(repositoryGuid, GXv_objcol_SdtGAMError2) ;
					repositoryGuid = GXv_char1[0] ;
				}
				else
				{
					// With no default repository, the configured connections are listed; an empty
					// list leaves isConnectionOK false.
					connectionInfos = new SdtGAM( remoteHandle, context).getconnections() ;
					errors = GXv_objcol_SdtGAMError2[0] ;
					if ( connectionInfos.size() > 0 )
					{
						GXv_objcol_SdtGAMError2[0] = errors ;
						// Only the first listed connection is used.
						isConnectionOK = new SdtGAM( remoteHandle, context).setconnection(connectionInfos.elementAt(0).getgxTv_SdtGAMConnectionInfo_Name(), GXv_objcol_SdtGAMError2) ;
						errors = GXv_objcol_SdtGAMError2[0] ;
					}
				}
			}
		}
		cleanup();
	}

	/**
	 * Connects in multitenant mode, reading the shared isConnectionOK set by privateExecute;
	 * gamRepositoryName is set only when a connection ends up OK.
	 */
	public void setMultitenantConnection( )
	{
		returnInSub = false;
		gamRepository = new SdtGAMRepository( remoteHandle, context).get() ;
		// With an id of 0 this step is skipped and isConnectionOK keeps the checkconnection
		// result.
		if ( 0 != gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid() )
		{
			GXv_objcol_SdtGAMError2[0] = errors ;
			isConnectionOK = new SdtGAM( remoteHandle, context).setconnectionbyrepositoryid(gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid(), GXv_objcol_SdtGAMError2) ;
			errors = GXv_objcol_SdtGAMError2[0] ;
		}
		// The fallback order matches the single-tenant path: the default repository by GUID, then
		// the first listed connection.
		if ( ! isConnectionOK )
		{
			GXv_char1[0] = repositoryGuid ;
			hasDefaultRepository = new SdtGAM( remoteHandle, context).getdefaultrepository(GXv_char1) ;
			repositoryGuid = GXv_char1[0] ;
			if ( hasDefaultRepository )
			{
				GXv_objcol_SdtGAMError2[0] = errors ;
				isConnectionOK = new SdtGAM( remoteHandle, context).setconnectionbyrepositoryguid(repositoryGuid, GXv_objcol_SdtGAMError2) ;
				repositoryGuid = GXv_char1[0] ;
			}
			else
			{
				connectionInfos = new SdtGAM( remoteHandle, context).getconnections() ;
				errors = GXv_objcol_SdtGAMError2[0] ;
				if ( connectionInfos.size() > 0 )
				{
					GXv_objcol_SdtGAMError2[0] = errors ;
					isConnectionOK = new SdtGAM( remoteHandle, context).setconnection(connectionInfos.elementAt(0).getgxTv_SdtGAMConnectionInfo_Name(), GXv_objcol_SdtGAMError2) ;
					errors = GXv_objcol_SdtGAMError2[0] ;
				}
			}
		}
		// Example: a master id of 7 and a successful connect by id 7 lead here, and the repository
		// is read again. If that repository also names a master, the connection moves there before
		// the name is taken. With master id 0 and checkconnection true, the name is the current
		// repository's.
		if ( isConnectionOK )
		{
			gamRepository = new SdtGAMRepository( remoteHandle, context).get() ;
			if ( 0 != gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid() )
			{
				GXv_objcol_SdtGAMError2[0] = errors ;
				isConnectionOK = new SdtGAM( remoteHandle, context).setconnectionbyrepositoryid(gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid(), GXv_objcol_SdtGAMError2) ;
				errors = GXv_objcol_SdtGAMError2[0] ;
				gamRepository = new SdtGAMRepository( remoteHandle, context).get() ;
			}
			// The name comes from whichever repository was read most recently.
			gamRepositoryName = gamRepository.getgxTv_SdtGAMRepository_Name() ;
		}
	}

	protected void cleanup( )
	{
		// Callers get an empty string unless a name was set in setMultitenantConnection.
		this.aP0[0] = wwp_login_validcurrentconnection.this.gamRepositoryName;
		CloseOpenCursors();
		exitApp();
	}

	protected void CloseOpenCursors( )
	{
	}

	public void initialize( )
	{
		gamRepositoryName = "" ;
		repositoryGuid = "" ;
		// The collections start out empty so the holders and the size check have objects to work
		// with before any GAM call fills them.
		errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
		connectionInfos = new GXExternalCollection<>(SdtGAMConnectionInfo.class, "GAMConnectionInfo", "http://tempuri.org/", remoteHandle);
		gamRepository = new SdtGAMRepository(remoteHandle, context);
		GXv_char1 = new String[1] ;
		GXv_objcol_SdtGAMError2 = new GXExternalCollection[1] ;
		errorCode = (short)(0);
	}

	private short errorCode ;
	private boolean isConnectionOK ;
	private boolean returnInSub ;
	private String gamRepositoryName ;
	private String repositoryGuid ;
	private String GXv_char1[] ;
	private GXExternalCollection<SdtGAMError> GXv_objcol_SdtGAMError2[] ;
	private GXExternalCollection<SdtGAMError> errors ;
	private GXExternalCollection<SdtGAMConnectionInfo> connectionInfos ;
	private SdtGAMRepository gamRepository ;
	private boolean hasDefaultRepository ;
	private String[] aP0 ;
}
