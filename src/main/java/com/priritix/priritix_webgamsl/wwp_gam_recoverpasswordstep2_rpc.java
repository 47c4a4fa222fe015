/*
 * Runs the second password-recovery step and returns the change flag plus an error collection,
 * rather than a packed string. When wwp_isgaminservicelayer returns true, it POSTs the four inputs
 * as URL-encoded form fields through wwp_execute_rpccaller. Otherwise it calls
 * wwp_gam_recoverpasswordstep2 directly. In both cases it parses the returned text as a string
 * array and, if that array has two elements, splits it into errors (through
 * wwp_gamerrorcollection_fromjsonstring) and the flag. cleanup then writes both into the caller's
 * arrays.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;

public final  class wwp_gam_recoverpasswordstep2_rpc extends GXProcedure
{
   public wwp_gam_recoverpasswordstep2_rpc( int remoteHandle )
   {
      super( remoteHandle , new ModelContext(wwp_gam_recoverpasswordstep2_rpc.class), "" );
   }

   public wwp_gam_recoverpasswordstep2_rpc( int remoteHandle ,
                                            ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Returns the change flag, while the error collection still goes out through aP4. aP4 needs at
    * least one slot because cleanup writes to its index 0.
    */
   public boolean executeUdp( String aP0 ,
                              String aP1 ,
                              String aP2 ,
                              String aP3 ,
                              GXExternalCollection<SdtGAMError>[] aP4 )
   {
      wwp_gam_recoverpasswordstep2_rpc.this.changePwdOut = new boolean[] {false};
      execute_int(aP0, aP1, aP2, aP3, aP4, changePwdOut);
      return changePwdOut[0] ;
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 ,
                        String aP3 ,
                        GXExternalCollection<SdtGAMError>[] aP4 ,
                        boolean[] aP5 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             GXExternalCollection<SdtGAMError>[] aP4 ,
                             boolean[] aP5 )
   {
      wwp_gam_recoverpasswordstep2_rpc.this.userAuthTypeName = aP0;
      wwp_gam_recoverpasswordstep2_rpc.this.userName = aP1;
      wwp_gam_recoverpasswordstep2_rpc.this.keyToChangePassword = aP2;
      wwp_gam_recoverpasswordstep2_rpc.this.userPasswordNew = aP3;
      wwp_gam_recoverpasswordstep2_rpc.this.errorsOut = aP4;
      wwp_gam_recoverpasswordstep2_rpc.this.changePwdOut = aP5;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = errorMessages ;
         resultHolder[0] = result ;
         // URL-encoding each value keeps characters such as & or = in a user name or password from
         // breaking the form body. GXutil.format fills %1 to %4 in order, and the trailing empty
         // strings pad its remaining argument positions.
         new wwp_execute_rpccaller(remoteHandle, context).execute( "WWPBaseObjects/WWP_GAM_API/WWP_GAM_RecoverPasswordStep2", "POST", GXutil.format( "Userauthtypename=%1&Username=%2&Keytochangepassword=%3&Userpasswordnew=%4", GXutil.URLEncode(userAuthTypeName), GXutil.URLEncode(userName), GXutil.URLEncode(keyToChangePassword), GXutil.URLEncode(userPasswordNew), "", "", "", "", ""), "", true, errorMessagesHolder, resultHolder );
         errorMessages = errorMessagesHolder[0] ;
         result = resultHolder[0] ;
      }
      else
      {
         resultHolder[0] = result ;
         // The local procedure returns the same packed array as the remote call, so one parsing
         // path below serves both branches.
         new wwp_gam_recoverpasswordstep2(remoteHandle, context).execute( userAuthTypeName, userName, keyToChangePassword, userPasswordNew, resultHolder);
         result = resultHolder[0] ;
      }
      results.fromJSonString(result, null);
      // Any other element count, for example a three-element array, leaves errors as the empty
      // collection from initialize and changePwdOK false. The caller then sees no errors and no
      // change.
      if ( results.size() == 2 )
      {
         errorsHolder[0] = errors ;
         new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( results.elementAt(0), errorsHolder);
         errors = errorsHolder[0] ;
         // The flag is carried as text inside the array, so GXutil.boolval converts it back.
         // Element 0, the errors JSON, was rebuilt into a collection just above.
         changePwdOK = GXutil.boolval( results.elementAt(1)) ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      // Both output arrays need at least one element. executeUdp allocates the flag array itself,
      // but aP4 always comes from the caller.
      wwp_gam_recoverpasswordstep2_rpc.this.errorsOut[0] = errors;
      wwp_gam_recoverpasswordstep2_rpc.this.changePwdOut[0] = changePwdOK;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      // Every collection and holder is recreated on each run, so a reused instance starts from an
      // empty error collection and an empty result.
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      result = "";
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1] ;
      resultHolder = new String[1] ;
      results = new GXSimpleCollection(String.class, "internal", "");
      errorsHolder = new GXExternalCollection[1] ;
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String userAuthTypeName ;
   private String keyToChangePassword ;
   private String userPasswordNew ;
   private String[] resultHolder ;
   private boolean changePwdOK ;
   private String userName ;
   private String result ;
   private boolean[] changePwdOut ;
   private GXExternalCollection<SdtGAMError>[] errorsOut ;
   private GXSimpleCollection<String> results ;
   private GXExternalCollection<SdtGAMError> errors ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
}
