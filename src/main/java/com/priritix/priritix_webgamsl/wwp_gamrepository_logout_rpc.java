/*
 * Logs out the current GAM user and returns the success flag plus an error collection through
 * one-element output arrays. When wwp_isgaminservicelayer reports true, it calls the
 * WWP_GAMRepository_Logout endpoint with a GET through wwp_execute_rpccaller. Otherwise it runs
 * wwp_gamrepository_logout in process. Both routes produce a JSON string list that is parsed into
 * errors and the flag, and cleanup copies the results into the caller's arrays.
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

public final  class wwp_gamrepository_logout_rpc extends GXProcedure
{
   public wwp_gamrepository_logout_rpc( int remoteHandle )
   {
      super( remoteHandle, new com.genexus.ModelContext(wwp_gamrepository_logout_rpc.class), "" );
   }

   public wwp_gamrepository_logout_rpc( int remoteHandle ,
                                        ModelContext context )
   {
      super( remoteHandle , context, "") ;
   }

   /**
    * Builds its own flag array and returns its element, while errors still go out through aP0[0].
    */
   public boolean executeUdp( GXExternalCollection<SdtGAMError>[] aP0 )
   {
      aP1 = new boolean[] {false};
      execute_int(aP0, aP1);
      return aP1[0] ;
   }

   public void execute( GXExternalCollection<SdtGAMError>[] aP0 ,
                        boolean[] aP1 )
   {
      execute_int(aP0, aP1);
   }

   private void execute_int( GXExternalCollection<SdtGAMError>[] aP0 ,
                             boolean[] aP1 )
   {
      // The caller's arrays are stored so cleanup can fill them; initialize must run next, because
      // privateExecute uses the holders and collections it creates.
      wwp_gamrepository_logout_rpc.this.aP0 = aP0;
      wwp_gamrepository_logout_rpc.this.aP1 = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         GXv_SdtGxJsonError2[0] = AV10ErrorMessages;
         GXv_char3[0] = AV11Result;
         // A GET with an empty body, since logout takes no input.
         new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_Logout", "GET", "", "", true, GXv_SdtGxJsonError2, GXv_char3);
         wwp_gamrepository_logout_rpc.this.AV10ErrorMessages = GXv_SdtGxJsonError2[0];
         AV11Result = GXv_char3[0];
      }
      else
      {
         GXv_char3[0] = AV11Result;
         // The local route returns the same two-element list that wwp_gamrepository_logout builds:
         // errors JSON, then the flag.
         new wwp_gamrepository_logout(remoteHandle, context).execute( GXv_char3) ;
         AV11Result = GXv_char3[0];
      }
      AV12Results.fromJSonString(AV11Result, null);
      // Only a list of exactly two elements is decoded. Any other size leaves AV9Errors as the
      // empty collection from initialize and AV8IsOk at its previous value, which is false on a
      // new instance.
      if ( AV12Results.size() == 2 )
      {
         GXv_objcol_SdtGAMError5[0] = AV9Errors;
         new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( AV12Results.elementAt(0), GXv_objcol_SdtGAMError5);
         AV9Errors = GXv_objcol_SdtGAMError5[0];
         // The second element is turned into a boolean by GXutil.boolval, so the flag's text must
         // stay in a form boolval accepts.
         AV8IsOk = GXutil.boolval( AV12Results.elementAt(1));
      }
      cleanup();
   }

   protected void cleanup( )
   {
      // Outputs are written only here, after parsing, so the caller sees either decoded values or
      // the defaults.
      this.aP0[0] = wwp_gamrepository_logout_rpc.this.AV9Errors;
      this.aP1[0] = wwp_gamrepository_logout_rpc.this.AV8IsOk;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV9Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      AV11Result = "";
      AV10ErrorMessages = new SdtGxJsonError(remoteHandle, context);
      GXv_SdtGxJsonError2 = new SdtGxJsonError [1] ;
      GXv_char3 = new String [1] ;
      AV12Results = new GXSimpleCollection<String>(String.class, "internal", "");
      GXv_objcol_SdtGAMError5 = new GXExternalCollection [1] ;
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV11Result ;
   private String[] GXv_char3 ;
   private boolean AV8IsOk ;
   private boolean[] aP1 ;
   private GXExternalCollection<SdtGAMError>[] aP0 ;
   private GXSimpleCollection<String> AV12Results ;
   private GXExternalCollection<SdtGAMError> AV9Errors ;
   private GXExternalCollection<SdtGAMError>[] GXv_objcol_SdtGAMError5 ;
   private SdtGxJsonError AV10ErrorMessages ;
   private SdtGxJsonError[] GXv_SdtGxJsonError2 ;
}
