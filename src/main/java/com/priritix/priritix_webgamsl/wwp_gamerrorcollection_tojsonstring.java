/*
 * Serializes a collection of SdtGAMError objects into one JSON array whose elements are each
 * error's own JSON text, stored as strings; wwp_gamerrorcollection_fromjsonstring reads this
 * format back. execute_int stores the input collection and the caller's output holder. initialize
 * prepares the fields, privateExecute builds the string, and cleanup writes it into element 0 of
 * the holder.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;

public final  class wwp_gamerrorcollection_tojsonstring extends GXProcedure
{
   public wwp_gamerrorcollection_tojsonstring( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_gamerrorcollection_tojsonstring.class ), "" );
   }

   public wwp_gamerrorcollection_tojsonstring( int remoteHandle ,
                                               ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public String executeUdp( GXExternalCollection<SdtGAMError> aP0 )
   {
      result = new String[] {""};
      execute_int(aP0, result);
      return result[0] ;
   }

   public void execute( GXExternalCollection<SdtGAMError> aP0 ,
                        String[] aP1 )
   {
      execute_int(aP0, aP1);
   }

   private void execute_int( GXExternalCollection<SdtGAMError> aP0 ,
                             String[] aP1 )
   {
      wwp_gamerrorcollection_tojsonstring.this.errors = aP0;
      wwp_gamerrorcollection_tojsonstring.this.result = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // Recreated here so every run starts from an empty list; an empty input collection gives an
      // empty JSON array.
      errorJsonList = new GXSimpleCollection(String.class, "internal", "");
      loopIndex = 1 ;
      // Counts from 1 and reads zero-based positions through elementAt(-1+loopIndex), keeping the
      // input order.
      while ( (loopIndex <= errors.size()) )
      {
         error = errors.elementAt(-1+loopIndex);
         // Each error is added as a string element, so two errors give an array of two quoted,
         // escaped JSON strings rather than nested objects.
         errorJsonList.add(error.tojsonstring(), 0);
         loopIndex = loopIndex+1 ;
      }
      errorsJsonString = errorJsonList.toJSonString(false);
      cleanup();
   }

   protected void cleanup( )
   {
      result[0] = errorsJsonString;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      errorsJsonString = "";
      errorJsonList = new GXSimpleCollection(String.class, "internal", "");
      error = new SdtGAMError(remoteHandle, context);
      errorCode = (short)(0);
   }

   private short errorCode ;
   private int loopIndex ;
   private String errorsJsonString ;
   private String[] result ;
   private GXSimpleCollection<String> errorJsonList ;
   private GXExternalCollection<SdtGAMError> errors ;
   private SdtGAMError error ;
}
