/*
 * Sets up the security repository connection and then returns the client image URL of the remote
 * application. It first checks the current connection. In a multitenant setup,
 * setMultitenantConnection moves the connection to the authentication master repository. Otherwise
 * a failed check falls back to the default repository's GUID or, when there is none, to the first
 * listed connection. After that, SdtGAMRepository.getremoteapplication is called with idpState,
 * which is only ever set to empty in initialize, and cleanup writes the application's client image
 * URL into the caller's one-element array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAM;
import genexus.security.api.genexussecurity.SdtGAMApplication;
import genexus.security.api.genexussecurity.SdtGAMConnectionInfo;
import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamremotelogin_initialization extends GXProcedure
{
   public wwp_gamremotelogin_initialization( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_gamremotelogin_initialization.class ), "" );
   }

   public wwp_gamremotelogin_initialization( int remoteHandle ,
                                             ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public String executeUdp( )
   {
      clientImageUrlOut = new String[] {""};
      execute_int(clientImageUrlOut);
      return clientImageUrlOut[0] ;
   }

   public void execute( String[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( String[] aP0 )
   {
      wwp_gamremotelogin_initialization.this.clientImageUrlOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The result is kept in isConnectionOk and also steers setMultitenantConnection, which looks
      // for fallbacks only while it is still false.
      isConnectionOk = new SdtGAM(remoteHandle, context).checkconnection() ;
      if ( new SdtGAM(remoteHandle, context).ismultitenant() )
      {
         setMultitenantConnection();
         if ( returnInSub )
         {
            // setMultitenantConnection never sets returnInSub to true, so this early exit is not
            // taken and execution continues to the application lookup.
            returnInSub = true;
            cleanup();
            return;
         }
      }
      else
      {
         if ( ! isConnectionOk )
         {
            // getdefaultrepository returns whether a default exists and writes that repository's
            // GUID into element 0 of the holder.
            tempStringArray[0] = repositoryGuid;
            hasDefaultRepository = new SdtGAM(remoteHandle, context).getdefaultrepository(tempStringArray) ;
            repositoryGuid = tempStringArray[0];
            if ( hasDefaultRepository )
            {
               errorsArray[0] = errors;
               isConnectionOk = new SdtGAM(remoteHandle, context).setconnectionbyrepositoryguid(repositoryGuid, errorsArray) ;
               repositoryGuid = tempStringArray[0];
            }
            else
            {
               connectionInfos = new SdtGAM(remoteHandle, context).getconnections();
               errors = errorsArray[0];
               // When no connections are listed, nothing is tried and isConnectionOk stays false,
               // but the application lookup below still runs.
               if ( connectionInfos.size() > 0 )
               {
                  errorsArray[0] = errors;
                  // Only the first listed connection is tried, selected by its name.
                  isConnectionOk = new SdtGAM(remoteHandle, context).setconnection((connectionInfos.elementAt(0)).getgxTv_SdtGAMConnectionInfo_Name(), errorsArray) ;
                  errors = errorsArray[0];
               }
            }
         }
      }
      errorsArray[0] = errors;
      // Reached whether or not a connection was established; errorsArray carries the error
      // collection into the call and back out.
      gamApplication = new SdtGAMRepository(remoteHandle, context).getremoteapplication(idpState, errorsArray);
      errors = errorsArray[0];
      clientImageUrl = gamApplication.getgxTv_SdtGAMApplication_Clientimageurl();
      cleanup();
   }

   /* Connects to the authentication master repository, falling back to the default repository or first connection. */
   public void setMultitenantConnection( )
   {
      // Cleared first, so the caller's check after this method sees false.
      returnInSub = false ;
      gamRepository = new SdtGAMRepository(remoteHandle, context).get() ;
      // With a master repository id of 0 the switch is skipped, and isConnectionOk keeps the value
      // from checkconnection.
      if ( 0 != gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid() )
      {
         errorsArray[0] = errors;
         isConnectionOk = new SdtGAM(remoteHandle, context).setconnectionbyrepositoryid(gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid(), errorsArray) ;
         errors = errorsArray[0];
      }
      // The fallbacks run when the switch failed, or when it was skipped and the initial check had
      // failed; a master id of 0 with a working connection leaves everything as it is.
      if ( ! isConnectionOk )
      {
         tempStringArray[0] = repositoryGuid;
         hasDefaultRepository = new SdtGAM(remoteHandle, context).getdefaultrepository(tempStringArray) ;
         repositoryGuid = tempStringArray[0];
         if ( hasDefaultRepository )
         {
            errorsArray[0] = errors;
            isConnectionOk = new SdtGAM(remoteHandle, context).setconnectionbyrepositoryguid(repositoryGuid, errorsArray) ;
            repositoryGuid = tempStringArray[0];
         }
         else
         {
            connectionInfos = new SdtGAM(remoteHandle, context).getconnections();
            errors = errorsArray[0];
            if ( connectionInfos.size() > 0 )
            {
               errorsArray[0] = errors;
               isConnectionOk = new SdtGAM(remoteHandle, context).setconnection((connectionInfos.elementAt(0)).getgxTv_SdtGAMConnectionInfo_Name(), errorsArray) ;
               errors = errorsArray[0];
            }
         }
      }
      // After a successful connection the repository is read again, and if it also names a master
      // the connection moves once more. Example: the starting repository names master 5 and
      // repository 5 names 7, so the first switch connects to 5 and this block to 7, with no
      // further hop even if 7 names another.
      if ( isConnectionOk )
      {
         gamRepository = new SdtGAMRepository(remoteHandle, context).get() ;
         if ( 0 != gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid() )
         {
            errorsArray[0] = errors;
            isConnectionOk = new SdtGAM(remoteHandle, context).setconnectionbyrepositoryid(gamRepository.getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid(), errorsArray) ;
            errors = errorsArray[0];
            // Read again so that gamRepository describes the repository now connected.
            gamRepository = new SdtGAMRepository(remoteHandle, context).get() ;
         }
      }
   }

   protected void cleanup( )
   {
      clientImageUrlOut[0] = clientImageUrl;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      clientImageUrl = "";
      repositoryGuid = "";
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      connectionInfos = new GXExternalCollection(SdtGAMConnectionInfo.class, "GAMConnectionInfo", "http://tempuri.org/", remoteHandle);
      gamApplication = new SdtGAMApplication(remoteHandle, context);
      idpState = "";
      gamRepository = new SdtGAMRepository(remoteHandle, context);
      tempStringArray = new String[1];
      errorsArray = new GXExternalCollection[1];
      errorCode = (short)(0);
   }

   private short errorCode ;
   private String repositoryGuid ;
   private String idpState ;
   /**
    * One-element holder through which getdefaultrepository returns the repository GUID.
    */
   private String[] tempStringArray ;
   private boolean isConnectionOk ;
   private boolean returnInSub ;
   private boolean hasDefaultRepository ;
   private String clientImageUrl ;
   private String[] clientImageUrlOut ;
   private GXExternalCollection<SdtGAMError> errors ;
   /**
    * One-element holder passed to the connection and lookup calls so that they can hand back an
    * error collection.
    */
   private GXExternalCollection<SdtGAMError>[] errorsArray ;
   private GXExternalCollection<SdtGAMConnectionInfo> connectionInfos ;
   private SdtGAMRepository gamRepository ;
   private SdtGAMApplication gamApplication ;
}
