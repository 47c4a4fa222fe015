/*
 * Takes a user as a JSON string and passes it to
 * SdtGAMRepository.updateuserbykeytocompleteuserdata. It returns a two-element JSON string list,
 * the errors JSON and then the success flag, through aP1[0]. This is the in-process counterpart
 * that wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc calls and parses when the service
 * layer is not used.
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

public final  class wwp_gamrepository_updateuserbykeytocompleteuserdata extends GXProcedure
{
   public wwp_gamrepository_updateuserbykeytocompleteuserdata( int remoteHandle )
   {
      super( remoteHandle, new com.genexus.ModelContext(wwp_gamrepository_updateuserbykeytocompleteuserdata.class), "" );
   }

   public wwp_gamrepository_updateuserbykeytocompleteuserdata( int remoteHandle ,
                                                               ModelContext context )
   {
      super( remoteHandle , context, "") ;
   }

   /**
    * Creates a one-element array for the result JSON and returns the value that cleanup stores in
    * it.
    */
   public String executeUdp( String aP0 )
   {
      aP1 = new String[] {""};
      execute_int(aP0, aP1);
      return aP1[0] ;
   }

   public void execute( String aP0 ,
                        String[] aP1 )
   {
      execute_int(aP0, aP1);
   }

   private void execute_int( String aP0 ,
                             String[] aP1 )
   {
      // The input is the user serialized as JSON, the same string the rpc wrapper sends as
      // Userjson.
      wwp_gamrepository_updateuserbykeytocompleteuserdata.this.AV13UserJson = aP0;
      wwp_gamrepository_updateuserbykeytocompleteuserdata.this.aP1 = aP1;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // Loads the JSON into the SdtGAMUser that initialize created, so initialize must run before
      // this.
      AV9User.fromjsonstring(AV13UserJson);
      GXv_objcol_SdtGAMError1[0] = AV8Errors;
      // The update reports its errors through a one-element holder, which is read back because the
      // callee may put a different collection in it.
      AV10isOK = new SdtGAMRepository(remoteHandle, context).updateuserbykeytocompleteuserdata(AV9User, GXv_objcol_SdtGAMError1) ;
      AV8Errors = GXv_objcol_SdtGAMError1[0];
      GXv_char3[0] = AV14ErrorsJson;
      new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute( AV8Errors, GXv_char3) ;
      AV14ErrorsJson = GXv_char3[0];
      // The errors go first and the flag second, matching the rpc wrapper, which reads element 0
      // as errors and element 1 as the flag.
      AV11Results.add(AV14ErrorsJson, 0);
      AV11Results.add(GXutil.booltostr( AV10isOK), 0);
      // The whole list becomes one JSON string, so the result fits in a single string output.
      AV12ResultsJson = AV11Results.toJSonString(false);
      cleanup();
   }

   protected void cleanup( )
   {
      // Passes the serialized list back to the caller through its array.
      this.aP1[0] = wwp_gamrepository_updateuserbykeytocompleteuserdata.this.AV12ResultsJson;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV12ResultsJson = "";
      AV9User = new SdtGAMUser(remoteHandle, context);
      AV8Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      GXv_objcol_SdtGAMError1 = new GXExternalCollection [1] ;
      AV14ErrorsJson = "";
      GXv_char3 = new String [1] ;
      AV11Results = new GXSimpleCollection<String>(String.class, "internal", "");
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV13UserJson ;
   private String AV12ResultsJson ;
   private String AV14ErrorsJson ;
   private String[] GXv_char3 ;
   private boolean AV10isOK ;
   private String[] aP1 ;
   private GXSimpleCollection<String> AV11Results ;
   private GXExternalCollection<SdtGAMError> AV8Errors ;
   private GXExternalCollection<SdtGAMError>[] GXv_objcol_SdtGAMError1 ;
   private SdtGAMUser AV9User ;
}
