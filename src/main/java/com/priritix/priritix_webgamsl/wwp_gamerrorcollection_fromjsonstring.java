/*
 * Turns a JSON array of strings, each holding one serialized error, back into a collection of
 * SdtGAMError objects, the reverse of wwp_gamerrorcollection_tojsonstring. Both entry points store
 * the input text and the caller's one-element output holder in fields. initialize then creates the
 * working collections, privateExecute parses and fills them, and cleanup writes the collection
 * into element 0 of the holder. An empty JSON array gives an empty collection, because the loop
 * never runs.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;

public final  class wwp_gamerrorcollection_fromjsonstring extends GXProcedure
{
   public wwp_gamerrorcollection_fromjsonstring( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_gamerrorcollection_fromjsonstring.class ), "" );
   }

   public wwp_gamerrorcollection_fromjsonstring( int remoteHandle ,
                                                 ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Allocates its own one-element holder, runs the procedure and returns the collection that
    * cleanup left in it.
    */
   public GXExternalCollection<SdtGAMError> executeUdp( String aP0 )
   {
      errorsOut = new GXExternalCollection[] {new GXExternalCollection()};
      execute_int(aP0, errorsOut);
      return errorsOut[0] ;
   }

   public void execute( String aP0 ,
                        GXExternalCollection<SdtGAMError>[] aP1 )
   {
      execute_int(aP0, aP1);
   }

   private void execute_int( String aP0 ,
                             GXExternalCollection<SdtGAMError>[] aP1 )
   {
      wwp_gamerrorcollection_fromjsonstring.this.errorsJson = aP0;
      wwp_gamerrorcollection_fromjsonstring.this.errorsOut = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // Parses only the outer array, so each element is still the JSON text of one error; a
      // two-element input gives a size of 2 here.
      errorsFromJson.fromJSonString(errorsJson, null);
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      loopIndex = 1 ;
      // loopIndex counts from 1, so elementAt(-1+loopIndex) reads zero-based positions: with a
      // size of 3 it reads elements 0, 1 and 2, in input order.
      while ( (loopIndex <= errorsFromJson.size()) )
      {
         errorJson = errorsFromJson.elementAt(-1+loopIndex);
         // A new SdtGAMError for every element, as add stores the object it is given.
         error = new SdtGAMError(remoteHandle, context);
         error.fromjsonstring(errorJson);
         errors.add(error, 0);
         loopIndex = loopIndex+1 ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      errorsOut[0] = errors;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      errorsFromJson = new GXSimpleCollection(String.class, "internal", "");
      errorJson = "";
      error = new SdtGAMError(remoteHandle, context);
      errorCode = (short)(0);
   }

   private short errorCode ;
   private int loopIndex ;
   private String errorsJson ;
   private String errorJson ;
   private GXExternalCollection<SdtGAMError>[] errorsOut ;
   private GXSimpleCollection<String> errorsFromJson ;
   private GXExternalCollection<SdtGAMError> errors ;
   private SdtGAMError error ;
}
