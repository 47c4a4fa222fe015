/*
 * Updates a user with a GAM user object and returns the success flag plus an error collection
 * through one-element output arrays. The user is serialized to JSON once. wwp_isgaminservicelayer
 * then decides whether that JSON is POSTed to the
 * WWP_GAMRepository_UpdateUserByKeyToCompleteUserData endpoint or handed to
 * wwp_gamrepository_updateuserbykeytocompleteuserdata in process. Either way the reply is a JSON
 * string list that is decoded into errors and the flag, and cleanup copies both into the caller's
 * arrays.
 */
package com.priritix.priritix_webgamsl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMUser;

public final  class wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc extends GXProcedure
{
   public wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc( int remoteHandle )
   {
      super( remoteHandle, new com.genexus.ModelContext(wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.class), "" );
   }

   public wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc( int remoteHandle ,
                                                                   ModelContext context )
   {
      super( remoteHandle , context, "") ;
   }

   /**
    * Allocates the flag array itself and returns its only element; errors still go out through
    * aP1[0].
    */
   public boolean executeUdp( SdtGAMUser aP0 ,
                              GXExternalCollection<SdtGAMError>[] aP1 )
   {
      aP2 = new boolean[] {false};
      execute_int(aP0, aP1, aP2);
      return aP2[0] ;
   }

   public void execute( SdtGAMUser aP0 ,
                        GXExternalCollection<SdtGAMError>[] aP1 ,
                        boolean[] aP2 )
   {
      execute_int(aP0, aP1, aP2);
   }

   private void execute_int( SdtGAMUser aP0 ,
                             GXExternalCollection<SdtGAMError>[] aP1 ,
                             boolean[] aP2 )
   {
      // The user object is kept as given and only read, through tojsonstring below.
      wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.this.AV9User = aP0;
      wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.this.aP1 = aP1;
      wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.this.aP2 = aP2;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // Serializing once up front gives both routes an identical payload.
      AV14UserJson = AV9User.tojsonstring();
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         GXv_SdtGxJsonError2[0] = AV11ErrorMessages;
         GXv_char3[0] = AV12Result;
         // The JSON is percent-encoded as the single form field Userjson. For example {"a":1} is
         // sent as Userjson=%7B%22a%22%3A1%7D, so quotes and braces survive form decoding.
         new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_UpdateUserByKeyToCompleteUserData", "POST", "Userjson=" + urlEncode(AV14UserJson), "", true, GXv_SdtGxJsonError2, GXv_char3);
         wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.this.AV11ErrorMessages = GXv_SdtGxJsonError2[0];
         AV12Result = GXv_char3[0];
      }
      else
      {
         GXv_char3[0] = AV12Result;
         // The in-process route takes the JSON string directly and writes the result list into
         // GXv_char3.
         new wwp_gamrepository_updateuserbykeytocompleteuserdata(remoteHandle, context).execute( AV14UserJson, GXv_char3) ;
         AV12Result = GXv_char3[0];
      }
      AV13Results.fromJSonString(AV12Result, null);
      // Only an exact two-element list is decoded. Any other size leaves AV8Errors as the empty
      // collection from initialize and AV10isOK at its previous value, which is false on a new
      // instance.
      if ( AV13Results.size() == 2 )
      {
         GXv_objcol_SdtGAMError5[0] = AV8Errors;
         new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( AV13Results.elementAt(0), GXv_objcol_SdtGAMError5);
         AV8Errors = GXv_objcol_SdtGAMError5[0];
         // The second element is parsed with GXutil.boolval, matching the booltostr used where the
         // list is built.
         AV10isOK = GXutil.boolval( AV13Results.elementAt(1));
      }
      cleanup();
   }

   /**
    * Returns "" for null so that a missing JSON becomes an empty form field.
    */
   private static String urlEncode( String value )
   {
      if ( value == null )
      {
         return "";
      }
      try
      {
         return URLEncoder.encode(value, "UTF-8");
      }
      catch ( UnsupportedEncodingException e )
      {
         // UTF-8 support is required on every Java platform, so this wrap is not expected to run.
         throw new RuntimeException(e);
      }
   }

   protected void cleanup( )
   {
      // The results are published only after decoding, so the caller receives either parsed values
      // or the initialize defaults.
      this.aP1[0] = wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.this.AV8Errors;
      this.aP2[0] = wwp_gamrepository_updateuserbykeytocompleteuserdata_rpc.this.AV10isOK;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV8Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      AV14UserJson = "";
      AV12Result = "";
      AV11ErrorMessages = new SdtGxJsonError(remoteHandle, context);
      GXv_SdtGxJsonError2 = new SdtGxJsonError [1] ;
      GXv_char3 = new String [1] ;
      AV13Results = new GXSimpleCollection<String>(String.class, "internal", "");
      GXv_objcol_SdtGAMError5 = new GXExternalCollection [1] ;
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV14UserJson ;
   private String AV12Result ;
   private String[] GXv_char3 ;
   private boolean AV10isOK ;
   private boolean[] aP2 ;
   private GXExternalCollection<SdtGAMError>[] aP1 ;
   private GXSimpleCollection<String> AV13Results ;
   private GXExternalCollection<SdtGAMError> AV8Errors ;
   private GXExternalCollection<SdtGAMError>[] GXv_objcol_SdtGAMError5 ;
   private SdtGAMUser AV9User ;
   private SdtGxJsonError AV11ErrorMessages ;
   private SdtGxJsonError[] GXv_SdtGxJsonError2 ;
}
