/*
 * Logs a user in by username, password and extra login parameters, and returns the login flag plus
 * a GAM error collection through one-element output arrays. The wwp_isgaminservicelayer check
 * picks the route: either a POST to the WWP_GAMRepository_Login endpoint through
 * wwp_execute_rpccaller, or a direct call to wwp_gamrepository_login. Both routes leave a JSON
 * string list in AV14Result, which privateExecute parses the same way. Callers must go through
 * execute or executeUdp, because execute_int copies the inputs into fields and runs initialize
 * before privateExecute. cleanup then copies the fields into the caller's arrays.
 */
package com.priritix.priritix_webgamsl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.webpanels.WebSession;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMLoginAdditionalParameters;

public final  class wwp_gamrepository_login_rpc extends GXProcedure
{
   public wwp_gamrepository_login_rpc( int remoteHandle )
   {
      super( remoteHandle, new com.genexus.ModelContext(wwp_gamrepository_login_rpc.class), "" );
   }

   public wwp_gamrepository_login_rpc( int remoteHandle ,
                                       ModelContext context )
   {
      super( remoteHandle , context, "") ;
   }

   /**
    * Creates its own one-element array for the login flag and returns its single element; the
    * errors still go back through aP3[0].
    */
   public boolean executeUdp( String aP0 ,
                              String aP1 ,
                              SdtGAMLoginAdditionalParameters aP2 ,
                              GXExternalCollection<SdtGAMError>[] aP3 )
   {
      aP4 = new boolean[] {false};
      execute_int(aP0, aP1, aP2, aP3, aP4);
      return aP4[0] ;
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        SdtGAMLoginAdditionalParameters aP2 ,
                        GXExternalCollection<SdtGAMError>[] aP3 ,
                        boolean[] aP4 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             SdtGAMLoginAdditionalParameters aP2 ,
                             GXExternalCollection<SdtGAMError>[] aP3 ,
                             boolean[] aP4 )
   {
      wwp_gamrepository_login_rpc.this.AV8UserName = aP0;
      wwp_gamrepository_login_rpc.this.AV12UserPassword = aP1;
      wwp_gamrepository_login_rpc.this.AV10AdditionalParameter = aP2;
      // The caller's arrays are kept in fields so cleanup can write the outputs into them after
      // parsing.
      wwp_gamrepository_login_rpc.this.aP3 = aP3;
      wwp_gamrepository_login_rpc.this.aP4 = aP4;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // Both branches fill GXv_char3 with the same JSON list format, so the parsing below is
      // shared.
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         GXv_SdtGxJsonError2[0] = AV13ErrorMessages;
         GXv_char3[0] = AV14Result;
         // Each value is percent-encoded so a delimiter inside a value cannot split the body; a
         // username of "a&b" becomes "Username=a%26b". The additional parameters go as their JSON
         // string, and the unused trailing "" arguments fill the spare format slots.
         new wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_Login", "POST", GXutil.format( "Username=%1&Userpassword=%2&Additionalparameterjson=%3", urlEncode(AV8UserName), urlEncode(AV12UserPassword), urlEncode(AV10AdditionalParameter.tojsonstring()), "", "", "", "", "", ""), "", true, GXv_SdtGxJsonError2, GXv_char3);
         wwp_gamrepository_login_rpc.this.AV13ErrorMessages = GXv_SdtGxJsonError2[0];
         AV14Result = GXv_char3[0];
      }
      else
      {
         GXv_char3[0] = AV14Result;
         // The local route passes the same three values, with the additional parameters as a JSON
         // string, and returns the result list through GXv_char3.
         new wwp_gamrepository_login(remoteHandle, context).execute( AV8UserName, AV12UserPassword, AV10AdditionalParameter.tojsonstring(), GXv_char3) ;
         AV14Result = GXv_char3[0];
      }
      AV15Results.fromJSonString(AV14Result, null);
      // Element 0 holds the errors JSON, element 1 the login flag, and an optional element 2 a
      // session value. With fewer than two elements, AV11Errors stays the empty collection from
      // initialize and AV9LoginOK keeps its previous value, which is false on a new instance.
      if ( AV15Results.size() >= 2 )
      {
         GXv_objcol_SdtGAMError5[0] = AV11Errors;
         new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( AV15Results.elementAt(0), GXv_objcol_SdtGAMError5);
         AV11Errors = GXv_objcol_SdtGAMError5[0];
         AV9LoginOK = GXutil.boolval( AV15Results.elementAt(1));
         if ( ( AV9LoginOK ) && ( AV15Results.size() == 3 ) )
         {
            // The trimmed third element is stored under the session key only when login succeeded
            // and the list has exactly three entries.
            AV16WebSession.setValue("USERSession2", GXutil.trim( AV15Results.elementAt(2)));
         }
      }
      cleanup();
   }

   /**
    * Returns "" for null instead of throwing, so a missing value is sent as an empty field.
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
         // Every Java platform must support UTF-8, so this rethrow is not expected to run.
         throw new RuntimeException(e);
      }
   }

   protected void cleanup( )
   {
      // Copies the errors and the login flag to the caller only once parsing is finished.
      this.aP3[0] = wwp_gamrepository_login_rpc.this.AV11Errors;
      this.aP4[0] = wwp_gamrepository_login_rpc.this.AV9LoginOK;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV11Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      AV14Result = "";
      AV13ErrorMessages = new SdtGxJsonError(remoteHandle, context);
      GXv_SdtGxJsonError2 = new SdtGxJsonError [1] ;
      GXv_char3 = new String [1] ;
      AV15Results = new GXSimpleCollection<String>(String.class, "internal", "");
      GXv_objcol_SdtGAMError5 = new GXExternalCollection [1] ;
      // The web session comes from the current httpContext, so the session write above affects the
      // caller's HTTP session.
      AV16WebSession = httpContext.getWebSession();
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV12UserPassword ;
   private String[] GXv_char3 ;
   private boolean AV9LoginOK ;
   private String AV8UserName ;
   private String AV14Result ;
   private boolean[] aP4 ;
   private GXExternalCollection<SdtGAMError>[] aP3 ;
   private WebSession AV16WebSession ;
   private GXSimpleCollection<String> AV15Results ;
   private GXExternalCollection<SdtGAMError> AV11Errors ;
   private GXExternalCollection<SdtGAMError>[] GXv_objcol_SdtGAMError5 ;
   private SdtGAMLoginAdditionalParameters AV10AdditionalParameter ;
   private SdtGxJsonError AV13ErrorMessages ;
   private SdtGxJsonError[] GXv_SdtGxJsonError2 ;
}
