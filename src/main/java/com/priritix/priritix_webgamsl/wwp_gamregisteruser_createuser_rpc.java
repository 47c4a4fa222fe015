/*
 * Registers a user either remotely or locally and returns whether that worked, together with the
 * errors. When wwp_isgaminservicelayer returns true, the fields are URL-encoded into a POST body
 * and sent through wwp_execute_rpccaller to the WWP_GAMRegisterUser_CreateUser endpoint. Otherwise
 * wwp_gamregisteruser_createuser runs in this process. Either way the result is handled as one
 * two-element JSON array: element 0 goes through wwp_gamerrorcollection_fromjsonstring into the
 * error collection, and element 1 becomes the boolean result. cleanup writes the errors into the
 * caller's collection holder and the flag into the boolean holder.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;

import genexus.security.api.genexussecurity.SdtGAMError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public final  class wwp_gamregisteruser_createuser_rpc extends GXProcedure
{
   public wwp_gamregisteruser_createuser_rpc( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_gamregisteruser_createuser_rpc.class ), "" );
   }

   public wwp_gamregisteruser_createuser_rpc( int remoteHandle ,
                                              ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * The errors still come back through aP7, while the success flag is the return value.
    */
   public boolean executeUdp( String aP0 ,
                              String aP1 ,
                              String aP2 ,
                              String aP3 ,
                              Date aP4 ,
                              String aP5 ,
                              String aP6 ,
                              GXExternalCollection<SdtGAMError>[] aP7 )
   {
      resultOut = new boolean[] {false};
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, aP6, aP7, resultOut);
      return resultOut[0] ;
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 ,
                        String aP3 ,
                        Date aP4 ,
                        String aP5 ,
                        String aP6 ,
                        GXExternalCollection<SdtGAMError>[] aP7 ,
                        boolean[] aP8 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, aP6, aP7, aP8);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             Date aP4 ,
                             String aP5 ,
                             String aP6 ,
                             GXExternalCollection<SdtGAMError>[] aP7 ,
                             boolean[] aP8 )
   {
      wwp_gamregisteruser_createuser_rpc.this.name = aP0;
      wwp_gamregisteruser_createuser_rpc.this.email = aP1;
      wwp_gamregisteruser_createuser_rpc.this.firstName = aP2;
      wwp_gamregisteruser_createuser_rpc.this.lastName = aP3;
      wwp_gamregisteruser_createuser_rpc.this.birthday = aP4;
      wwp_gamregisteruser_createuser_rpc.this.gender = aP5;
      wwp_gamregisteruser_createuser_rpc.this.password = aP6;
      wwp_gamregisteruser_createuser_rpc.this.errorsOut = aP7;
      wwp_gamregisteruser_createuser_rpc.this.resultOut = aP8;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      if ( new com.priritix.priritix_websl.wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         // These one-element arrays carry values into and out of the call; afterwards element 0
         // holds the returned error message object and the response JSON.
         errorMessagesArray[0] = errorMessages;
         tempStringArray[0] = resultJson;
         // The values go in the POST body, not in the URL. Every value is URL-encoded, so characters
         // such as & or = in a password cannot split the parameters; the birthday is formatted with
         // localUtil.dtoc before encoding.
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRegisterUser_CreateUser", "POST", GXutil.format( "Name=%1&Email=%2&Firstname=%3&Lastname=%4&Birthday=%5&Gender=%6&Password=%7", urlEncode(name), urlEncode(email), urlEncode(firstName), urlEncode(lastName), urlEncode(localUtil.dtoc( birthday, 0, "-")), urlEncode(gender), urlEncode(password), "", ""), "", true, errorMessagesArray, tempStringArray) ;
         errorMessages = errorMessagesArray[0];
         resultJson = tempStringArray[0];
      }
      else
      {
         tempStringArray[0] = resultJson;
         // The local path passes the raw values with no URL encoding, because no request body is
         // built.
         new com.priritix.priritix_webgamsl.wwp_gamregisteruser_createuser(remoteHandle, context).execute( name, email, firstName, lastName, birthday, gender, password, tempStringArray) ;
         resultJson = tempStringArray[0];
      }
      // Both paths meet here: resultJson is either the array built by
      // wwp_gamregisteruser_createuser or the response text returned by the remote call.
      results.fromJSonString(resultJson, null);
      // A response without exactly two elements skips this block, so errors stays the empty
      // collection from initialize and isOk is not assigned here.
      if ( results.size() == 2 )
      {
         tempErrorsArray[0] = errors;
         new com.priritix.priritix_webgamsl.wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( results.elementAt(0), tempErrorsArray) ;
         errors = tempErrorsArray[0];
         // Element 1 is the flag text that wwp_gamregisteruser_createuser wrote with
         // GXutil.booltostr, turned back into a boolean.
         isOk = GXutil.boolval(results.elementAt(1));
      }
      cleanup();
   }

   /**
    * Turns null into an empty string and otherwise encodes in application/x-www-form-urlencoded
    * form with UTF-8, so "a b&c=d" becomes "a+b%26c%3Dd".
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
         throw new RuntimeException(e);
      }
   }

   protected void cleanup( )
   {
      // Both outputs are written even when the response had an unexpected shape, giving the caller
      // the empty error collection and the current isOk.
      errorsOut[0] = errors;
      resultOut[0] = isOk;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      resultJson = "";
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesArray = new SdtGxJsonError[1];
      tempStringArray = new String[1];
      results = new GXSimpleCollection(String.class, "internal", "");
      tempErrorsArray = new GXExternalCollection[1];
      errorCode = (short)(0);
   }

   private short errorCode ;
   private String firstName ;
   private String lastName ;
   private String gender ;
   private String password ;
   private String[] tempStringArray ;
   private Date birthday ;
   private boolean isOk ;
   private String name ;
   private String email ;
   private String resultJson ;
   private boolean[] resultOut ;
   private GXExternalCollection<SdtGAMError>[] errorsOut ;
   private GXSimpleCollection<String> results ;
   private GXExternalCollection<SdtGAMError> errors ;
   private GXExternalCollection<SdtGAMError>[] tempErrorsArray ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesArray ;
}
