/*
 * Fetches the last GAM errors from SdtGAMRepository and returns them serialized as one JSON string
 * through the caller's array. wwp_gamrepository_getlasterrors_rpc uses this procedure on its local
 * path and parses the string back into errors.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamrepository_getlasterrors extends GXProcedure
{
   public wwp_gamrepository_getlasterrors( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamrepository_getlasterrors.class ), "" );
   }

   public wwp_gamrepository_getlasterrors( int remoteHandle ,
                                           ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public String executeUdp( )
   {
      errorsJsonOut = new String[] {""};
      execute(errorsJsonOut);
      return errorsJsonOut[0] ;
   }

   public void execute( String[] aP0 )
   {
      wwp_gamrepository_getlasterrors.this.errorsJsonOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // Replaces the empty collection created in initialize with the repository's own error
      // collection.
      AV8Errors = new SdtGAMRepository(remoteHandle, context).getlasterrors();
      // Serializes the whole collection in one call.
      AV9ErrorsJson = AV8Errors.toJSonString(false);
      cleanup();
   }

   protected void cleanup( )
   {
      // The caller's array must have index 0, because the JSON is stored there.
      this.errorsJsonOut[0] = AV9ErrorsJson;
      CloseOpenCursors();
      this.exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV9ErrorsJson = "";
      AV8Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV9ErrorsJson ;
   private String[] errorsJsonOut ;
   private GXExternalCollection<SdtGAMError> AV8Errors ;
}
