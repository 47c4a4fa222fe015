/*
 * Completes a password recovery. It looks up a user by authentication type name and login, and
 * only if that lookup added no errors does it change the password using the recovery key and the
 * new password. The errors from whichever steps ran are turned into JSON text by
 * wwp_gamerrorcollection_tojsonstring. The result is a two-element JSON string array that
 * wwp_gam_recoverpasswordstep2_rpc unpacks when it calls this procedure locally.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;
import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gam_recoverpasswordstep2 extends GXProcedure
{
   public wwp_gam_recoverpasswordstep2( int remoteHandle )
   {
      super( remoteHandle , new ModelContext(wwp_gam_recoverpasswordstep2.class), "" );
   }

   public wwp_gam_recoverpasswordstep2( int remoteHandle ,
                                        ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public String executeUdp( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 )
   {
      wwp_gam_recoverpasswordstep2.this.resultsJsonOut = new String[] {""};
      execute_int(aP0, aP1, aP2, aP3, resultsJsonOut);
      return resultsJsonOut[0] ;
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 ,
                        String aP3 ,
                        String[] aP4 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             String[] aP4 )
   {
      wwp_gam_recoverpasswordstep2.this.userAuthTypeName = aP0;
      wwp_gam_recoverpasswordstep2.this.userName = aP1;
      wwp_gam_recoverpasswordstep2.this.keyToChangePassword = aP2;
      wwp_gam_recoverpasswordstep2.this.userPasswordNew = aP3;
      wwp_gam_recoverpasswordstep2.this.resultsJsonOut = aP4;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      errorsHolder[0] = errors ;
      // The lookup reports problems only by adding to the errors collection through the
      // one-element holder. The returned user is used only when that collection stays empty.
      user = new SdtGAMRepository(remoteHandle, context).getuserbylogin(userAuthTypeName, userName, errorsHolder) ;
      errors = errorsHolder[0] ;
      if ( errors.size() == 0 )
      {
         errorsHolder[0] = errors ;
         // changePwdOK keeps its Java default of false when the lookup added errors, so the flag
         // is false whenever the change step is skipped. The same holder carries any new errors
         // into errors.
         changePwdOK = user.changepasswordbykey(keyToChangePassword, userPasswordNew, errorsHolder) ;
         errors = errorsHolder[0] ;
      }
      errorsJsonHolder[0] = errorsJson ;
      // Errors from the lookup or the change step are serialized the same way, so the caller
      // cannot tell from the shape which step failed.
      new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( errors, errorsJsonHolder);
      errorsJson = errorsJsonHolder[0] ;
      /* Result is a JSON array: [errors JSON, password changed flag] */
      results.add(errorsJson, 0);
      // The order matters: wwp_gam_recoverpasswordstep2_rpc reads the errors from element 0 and
      // the flag text from element 1.
      results.add(GXutil.booltostr( changePwdOK), 0);
      resultsJson = results.toJSonString(false) ;
      cleanup();
   }

   protected void cleanup( )
   {
      // The caller's array needs at least one element. executeUdp allocates one itself.
      wwp_gam_recoverpasswordstep2.this.resultsJsonOut[0] = resultsJson;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      resultsJson = "";
      user = new SdtGAMUser(remoteHandle, context);
      // A fresh empty error collection and result collection are created on every run, so neither
      // errors nor results from an earlier call on the same instance can leak into this one.
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      errorsHolder = new GXExternalCollection[1] ;
      errorsJson = "";
      errorsJsonHolder = new String[1] ;
      results = new GXSimpleCollection(String.class, "internal", "");
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String userAuthTypeName ;
   private String keyToChangePassword ;
   private String userPasswordNew ;
   private String[] errorsJsonHolder ;
   private boolean changePwdOK ;
   private String userName ;
   private String resultsJson ;
   private String errorsJson ;
   private String[] resultsJsonOut ;
   private GXSimpleCollection<String> results ;
   private GXExternalCollection<SdtGAMError> errors ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
   private SdtGAMUser user ;
}
