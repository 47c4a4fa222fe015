/*
 * Returns the repository's enabled authentication types, plus any errors, for a language. When
 * wwp_isgaminservicelayer reports true, the result comes from an RPC GET through
 * wwp_execute_rpccaller; otherwise it comes from a direct call to
 * wwp_gamrepository_getenabledauthenticationtypes. Either way the reply is a JSON string, parsed
 * as a two-element array. Element 0 goes through wwp_gamerrorcollection_fromjsonstring to become
 * the errors; element 1 is an array of JSON strings, each parsed into one
 * SdtGAMAuthenticationTypeSimple. execute stores the arguments, initialize resets every working
 * field, privateExecute does the work, and cleanup copies both results into the caller's arrays.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMAuthenticationTypeSimple;
import genexus.security.api.genexussecurity.SdtGAMError;

public final  class wwp_gamrepository_getenabledauthenticationtypes_rpc extends GXProcedure
{
   public wwp_gamrepository_getenabledauthenticationtypes_rpc( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamrepository_getenabledauthenticationtypes_rpc.class ), "" );
   }

   public wwp_gamrepository_getenabledauthenticationtypes_rpc( int remoteHandle ,
                                                               ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Returns the types directly, while the errors come back only through aP1[0]. aP1 must
    * therefore be a non-null array of length at least one, because cleanup writes to its index 0.
    */
   public GXExternalCollection<SdtGAMAuthenticationTypeSimple> executeUdp( String aP0 ,
                                                                           GXExternalCollection<SdtGAMError>[] aP1 )
   {
      authenticationTypesOut = new GXExternalCollection[] {new GXExternalCollection()};
      execute(aP0, aP1, authenticationTypesOut);
      return authenticationTypesOut[0] ;
   }

   /**
    * The arguments must be stored before initialize runs and initialize must run before
    * privateExecute, because privateExecute reads the language and the fresh holders. The caller's
    * arrays are written only at the end, in cleanup.
    */
   public void execute( String aP0 ,
                        GXExternalCollection<SdtGAMError>[] aP1 ,
                        GXExternalCollection<SdtGAMAuthenticationTypeSimple>[] aP2 )
   {
      wwp_gamrepository_getenabledauthenticationtypes_rpc.this.AV9Language = aP0;
      wwp_gamrepository_getenabledauthenticationtypes_rpc.this.errorsOut = aP1;
      wwp_gamrepository_getenabledauthenticationtypes_rpc.this.authenticationTypesOut = aP2;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // This check chooses the remote call or the local procedure; both leave the JSON reply in
      // AV12Result.
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = AV11ErrorMessages;
         resultHolder[0] = AV12Result;
         // The one-element holder arrays carry values in and out of the callee through index 0.
         // The language is appended as-is after the '?', so "eng" gives the path
         // "...GetEnabledAuthenticationTypes?eng".
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMRepository_GetEnabledAuthenticationTypes?"+AV9Language,"GET","","",true,errorMessagesHolder,resultHolder);
         AV11ErrorMessages = errorMessagesHolder[0];
         AV12Result = resultHolder[0];
      }
      else
      {
         resultHolder[0] = AV12Result;
         new com.priritix.priritix_webgamsl.wwp_gamrepository_getenabledauthenticationtypes(remoteHandle, context).execute( AV9Language, resultHolder ) ;
         AV12Result = resultHolder[0];
      }
      // If the reply does not parse into exactly two elements, the block below is skipped. The
      // errors and the types then stay the empty collections set up by initialize.
      AV13Results.fromJSonString(AV12Result, null);
      // First element holds the errors, second the authentication types
      if ( AV13Results.size() == 2 )
      {
         errorsHolder[0] = AV8Errors;
         new com.priritix.priritix_webgamsl.wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute( AV13Results.elementAt(0), errorsHolder ) ;
         AV8Errors = errorsHolder[0];
         // Replaces the collection, so the output holds only the types added by the loop below.
         AV10AuthenticationTypes = new GXExternalCollection<SdtGAMAuthenticationTypeSimple>(SdtGAMAuthenticationTypeSimple.class, "GAMAuthenticationTypeSimple", "http://tempuri.org/", remoteHandle);
         AV14AuthenticationTypesJson.fromJSonString(AV13Results.elementAt(1), null);
         // AV19GXV1 counts from 1 while elementAt is zero-based, so the loop reads index
         // AV19GXV1-1. For three JSON strings, it reads indexes 0, 1 and 2 and stops when the
         // counter reaches 4.
         AV19GXV1 = 1;
         while ( AV19GXV1 <= AV14AuthenticationTypesJson.size() )
         {
            AV16AuthenticationTypeJsonString = AV14AuthenticationTypesJson.elementAt(-1+AV19GXV1);
            // A new instance on every pass, as add stores the object it is given.
            AV15AuthenticationType = new SdtGAMAuthenticationTypeSimple(remoteHandle, context);
            AV15AuthenticationType.fromjsonstring(AV16AuthenticationTypeJsonString);
            AV10AuthenticationTypes.add(AV15AuthenticationType, 0);
            AV19GXV1 = AV19GXV1+1;
         }
      }
      // Runs inside privateExecute, so the outputs are published on both branches and whether or
      // not the reply had two elements.
      cleanup();
   }

   protected void cleanup( )
   {
      this.errorsOut[0] = AV8Errors;
      this.authenticationTypesOut[0] = AV10AuthenticationTypes;
      CloseOpenCursors();
      this.exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   /**
    * Gives every collection, holder and string a fresh value. Reusing the instance therefore never
    * carries over results from an earlier call.
    */
   public void initialize( )
   {
      AV8Errors = new GXExternalCollection<SdtGAMError>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      AV10AuthenticationTypes = new GXExternalCollection<SdtGAMAuthenticationTypeSimple>(SdtGAMAuthenticationTypeSimple.class, "GAMAuthenticationTypeSimple", "http://tempuri.org/", remoteHandle);
      AV12Result = "";
      AV11ErrorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1];
      resultHolder = new String[1] ;
      AV13Results = new GXSimpleCollection<String>(String.class, "internal", "");
      errorsHolder = new GXExternalCollection[1];
      AV14AuthenticationTypesJson = new GXSimpleCollection<String>(String.class, "internal", "");
      AV16AuthenticationTypeJsonString = "";
      AV15AuthenticationType = new SdtGAMAuthenticationTypeSimple(remoteHandle, context);
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private int AV19GXV1 ;
   /**
    * One-element array used to pass the RPC or local result string by reference.
    */
   private String[] resultHolder ;
   private String AV9Language ;
   private String AV12Result ;
   private String AV16AuthenticationTypeJsonString ;
   /**
    * The caller's array for the types, set by execute and filled in cleanup.
    */
   private GXExternalCollection<SdtGAMAuthenticationTypeSimple>[] authenticationTypesOut ;
   private GXExternalCollection<SdtGAMError>[] errorsOut ;
   private GXSimpleCollection<String> AV13Results ;
   private GXSimpleCollection<String> AV14AuthenticationTypesJson ;
   private GXExternalCollection<SdtGAMError> AV8Errors ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
   private GXExternalCollection<SdtGAMAuthenticationTypeSimple> AV10AuthenticationTypes ;
   private SdtGAMAuthenticationTypeSimple AV15AuthenticationType ;
   private SdtGxJsonError AV11ErrorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
}
