/*
 * Returns the last GAM errors as a collection of SdtGAMError. When wwp_isgaminservicelayer reports
 * true, the JSON comes from an RPC GET; otherwise it comes from a direct call to
 * wwp_gamrepository_getlasterrors. Either way, the JSON string is parsed into the collection
 * created in initialize, which cleanup then hands to the caller.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;

public final  class wwp_gamrepository_getlasterrors_rpc extends GXProcedure
{
   public wwp_gamrepository_getlasterrors_rpc( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamrepository_getlasterrors_rpc.class ), "" );
   }

   public wwp_gamrepository_getlasterrors_rpc( int remoteHandle ,
                                               ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Wraps execute with a one-element array and returns what cleanup stored in it.
    */
   public GXExternalCollection<SdtGAMError> executeUdp( )
   {
      errorsOut = new GXExternalCollection[] {new GXExternalCollection()};
      execute(errorsOut);
      return errorsOut[0] ;
   }

   public void execute( GXExternalCollection<SdtGAMError>[] aP0 )
   {
      wwp_gamrepository_getlasterrors_rpc.this.errorsOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // This check chooses the remote call or the local procedure; both leave the JSON in
      // AV10Result.
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = AV9ErrorMessages;
         resultHolder[0] = AV10Result;
         // The request has no query string; the holders pass the error messages and the result
         // through index 0.
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GetLastErrors","GET","","",true,errorMessagesHolder,resultHolder);
         AV9ErrorMessages = errorMessagesHolder[0];
         AV10Result = resultHolder[0];
      }
      else
      {
         resultHolder[0] = AV10Result;
         new com.priritix.priritix_webgamsl.wwp_gamrepository_getlasterrors(remoteHandle, context).execute( resultHolder ) ;
         AV10Result = resultHolder[0];
      }
      // Parses into the collection that initialize freshly created, so each run starts with no
      // errors.
      AV8Errors.fromJSonString(AV10Result, null);
      cleanup();
   }

   protected void cleanup( )
   {
      // Publishes the parsed errors to the caller's array at index 0.
      this.errorsOut[0] = AV8Errors;
      CloseOpenCursors();
      this.exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV8Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      AV10Result = "";
      AV9ErrorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1];
      resultHolder = new String[1] ;
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String[] resultHolder ;
   private String AV10Result ;
   private GXExternalCollection<SdtGAMError>[] errorsOut ;
   private GXExternalCollection<SdtGAMError> AV8Errors ;
   private SdtGxJsonError AV9ErrorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
}
