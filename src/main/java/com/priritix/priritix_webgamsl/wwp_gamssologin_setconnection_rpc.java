/*
 * Turns the connection-selection result into typed outputs. The two-item string list comes either
 * from the WWP_GAMSSOLogin_SetConnection REST path or from the local
 * wwp_gamssologin_setconnection. It is parsed into Results and decoded into the error collection
 * and the success flag, which cleanup writes to aP0 and aP1. The incoming contents of aP0 are
 * never read; it only receives the errors.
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

public final  class wwp_gamssologin_setconnection_rpc extends GXProcedure
{
   public wwp_gamssologin_setconnection_rpc( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamssologin_setconnection_rpc.class ) ,"");
   }

   public wwp_gamssologin_setconnection_rpc( int remoteHandle ,
                                             ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Function form: the error holder is filled as a side output, and the success flag is both
    * written to a fresh array and returned.
    */
   public boolean executeUdp( GXExternalCollection<SdtGAMError>[] aP0 )
   {
      aP1 = new boolean[] {false};
      execute(aP0, aP1);
      return aP1[0];
   }

   public void execute( GXExternalCollection<SdtGAMError>[] aP0 ,
                        boolean[] aP1 )
   {
      execute_int(aP0, aP1);
   }

   private void execute_int( GXExternalCollection<SdtGAMError>[] aP0 ,
                             boolean[] aP1 )
   {
      wwp_gamssologin_setconnection_rpc.this.aP0 = aP0;
      wwp_gamssologin_setconnection_rpc.this.aP1 = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      /* GAM in the service layer is reached through the REST API, otherwise the procedure runs locally */
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = errorMessages;
         // result starts empty on each execute and is seeded into stringHolder before either call;
         // the callee's output replaces it.
         stringHolder[0] = result;
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMSSOLogin_SetConnection", "GET", "", "", true, errorMessagesHolder, stringHolder);
         errorMessages = errorMessagesHolder[0];
         result = stringHolder[0] ;
      }
      else
      {
         stringHolder[0] = result;
         new wwp_gamssologin_setconnection(remoteHandle, context).execute(stringHolder);
         result = stringHolder[0] ;
      }
      /* Result list: errors, success flag */
      Results.fromJSonString( result, null);
      // Exactly two items are expected: errors at position 0 and the flag at position 1. Any other
      // count, such as an empty result, skips decoding and leaves an empty error list and, for a
      // new instance, false.
      if ( Results.size() == 2 )
      {
         errorsHolder[0] = Errors;
         // Position 0 is the error text, rebuilt into a collection through the one-element
         // errorsHolder.
         new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute(Results.elementAt(0), errorsHolder);
         Errors = errorsHolder[0] ;
         isok = GXutil.boolval( Results.elementAt(1)) ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      // Both outputs are written before exitApp, even when decoding was skipped.
      aP0[0] = Errors ;
      aP1[0] = isok;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      Errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      result = "" ;
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1];
      stringHolder = new String[1];
      Results = new GXSimpleCollection(String.class, "internal", "");
      errorsHolder = new GXExternalCollection[1];
      errorCode = (short)(0) ;
   }

   private short errorCode ;
   private String result ;
   private boolean isok ;
   private GXExternalCollection<SdtGAMError>[] aP0 ;
   private boolean[] aP1 ;
   private GXExternalCollection<SdtGAMError> Errors ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
   private String[] stringHolder ;
   private GXSimpleCollection<String> Results ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
}
