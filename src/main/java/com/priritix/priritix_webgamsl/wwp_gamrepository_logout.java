/*
 * Calls SdtGAMRepository.logout directly and encodes the outcome as a two-element JSON string
 * list: the errors JSON first, then the success flag. The list goes back through aP0[0]. That
 * format is the one wwp_gamrepository_logout_rpc parses on its local route, so the element order
 * must stay the same.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamrepository_logout extends GXProcedure
{
   public wwp_gamrepository_logout( int remoteHandle )
   {
      super( remoteHandle, new com.genexus.ModelContext(wwp_gamrepository_logout.class), "" );
   }

   public wwp_gamrepository_logout( int remoteHandle ,
                                    ModelContext context )
   {
      super( remoteHandle , context, "") ;
   }

   /**
    * Allocates a one-element array, runs the procedure, and returns the JSON string that cleanup
    * placed in it.
    */
   public String executeUdp( )
   {
      aP0 = new String[] {""};
      execute_int(aP0);
      return aP0[0] ;
   }

   public void execute( String[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( String[] aP0 )
   {
      wwp_gamrepository_logout.this.aP0 = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      GXv_objcol_SdtGAMError1[0] = AV10Errors;
      // Errors travel in a one-element holder, and the value is read back afterwards in case
      // logout replaces the collection.
      AV9IsOk = new SdtGAMRepository(remoteHandle, context).logout( GXv_objcol_SdtGAMError1) ;
      AV10Errors = GXv_objcol_SdtGAMError1[0];
      GXv_char3[0] = AV8ErrorsJson;
      // The errors are serialized to JSON by a separate procedure so they can travel as one string
      // element.
      new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( AV10Errors, GXv_char3) ;
      AV8ErrorsJson = GXv_char3[0];
      // Adds the errors first and the flag second, because readers take element 0 as errors and
      // element 1 as the flag.
      AV11Results.add(AV8ErrorsJson, 0);
      AV11Results.add(GXutil.booltostr( AV9IsOk), 0);
      AV12ResultsJson = AV11Results.toJSonString(false);
      cleanup();
   }

   protected void cleanup( )
   {
      // Hands the serialized list to the caller; it is the empty string from initialize only if
      // privateExecute did not reach this point.
      this.aP0[0] = wwp_gamrepository_logout.this.AV12ResultsJson;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV12ResultsJson = "";
      AV10Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      GXv_objcol_SdtGAMError1 = new GXExternalCollection [1] ;
      AV8ErrorsJson = "";
      GXv_char3 = new String [1] ;
      AV11Results = new GXSimpleCollection<String>(String.class, "internal", "");
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV12ResultsJson ;
   private String AV8ErrorsJson ;
   private String[] GXv_char3 ;
   private boolean AV9IsOk ;
   private String[] aP0 ;
   private GXSimpleCollection<String> AV11Results ;
   private GXExternalCollection<SdtGAMError> AV10Errors ;
   private GXExternalCollection<SdtGAMError>[] GXv_objcol_SdtGAMError1 ;
}
