/*
 * Turns the session check into typed outputs instead of a JSON string. privateExecute gets the
 * three-item string list either from the WWP_GAMSession_IsValid REST path or from the local
 * wwp_gamsession_isvalid, then parses it into Results. Errors, session and flag are decoded from
 * positions 0, 1 and 2. cleanup writes them into the three caller arrays. The incoming contents of
 * aP0 and aP1 are never read; both only receive outputs.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMSession;

public final  class wwp_gamsession_isvalid_rpc extends GXProcedure
{
   public wwp_gamsession_isvalid_rpc( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamsession_isvalid_rpc.class ) ,"");
   }

   public wwp_gamsession_isvalid_rpc( int remoteHandle ,
                                      ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * Function form: the caller still supplies the session and error holders, while the validity
    * flag is written to a fresh array and also returned.
    */
   public boolean executeUdp( SdtGAMSession[] aP0 ,
                              GXExternalCollection<SdtGAMError>[] aP1 )
   {
      aP2 = new boolean[] {false};
      execute(aP0, aP1, aP2);
      return aP2[0];
   }

   public void execute( SdtGAMSession[] aP0 ,
                        GXExternalCollection<SdtGAMError>[] aP1 ,
                        boolean[] aP2 )
   {
      execute_int(aP0, aP1, aP2);
   }

   private void execute_int( SdtGAMSession[] aP0 ,
                             GXExternalCollection<SdtGAMError>[] aP1 ,
                             boolean[] aP2 )
   {
      wwp_gamsession_isvalid_rpc.this.aP0 = aP0;
      wwp_gamsession_isvalid_rpc.this.aP1 = aP1;
      wwp_gamsession_isvalid_rpc.this.aP2 = aP2;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      /* GAM in the service layer is reached through the REST API, otherwise the procedure runs locally */
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = errorMessages;
         stringHolder[0] = result;
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMSession_IsValid", "GET", "", "", true, errorMessagesHolder, stringHolder);
         errorMessages = errorMessagesHolder[0];
         result = stringHolder[0] ;
      }
      else
      {
         stringHolder[0] = result;
         new wwp_gamsession_isvalid(remoteHandle, context).execute(stringHolder);
         result = stringHolder[0] ;
      }
      /* Result list: errors, session, validity flag */
      Results.fromJSonString( result, null);
      // Any other size, such as an empty or unparsable result, skips decoding. The caller then
      // receives the new empty session, an empty error list and, for a new instance, false.
      if ( Results.size() == 3 )
      {
         errorsHolder[0] = Errors;
         // Position 0 holds the errors as text made by wwp_gamerrorcollection_tojsonstring, so the
         // matching fromjsonstring procedure rebuilds the collection into errorsHolder.
         new wwp_gamerrorcollection_fromjsonstring(remoteHandle, context).execute(Results.elementAt(0), errorsHolder);
         Errors = errorsHolder[0] ;
         // Position 1 is the session's own JSON, loaded into the Session object created in
         // initialize.
         Session.fromjsonstring( Results.elementAt(1));
         // Position 2 is the text from GXutil.booltostr, turned back into a boolean here.
         sessionvalid = GXutil.boolval( Results.elementAt(2)) ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      aP0[0] = Session ;
      aP1[0] = Errors ;
      aP2[0] = sessionvalid;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      // Fresh objects are made on every execute, so nothing from a previous run or from the
      // caller's arrays carries into the outputs.
      Session = new SdtGAMSession(remoteHandle, context);
      Errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      result = "" ;
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1];
      stringHolder = new String[1];
      Results = new GXSimpleCollection(String.class, "internal", "");
      errorsHolder = new GXExternalCollection[1];
      errorCode = (short)(0) ;
   }

   private short errorCode ;
   private String result ;
   private boolean sessionvalid ;
   private SdtGAMSession[] aP0 ;
   private GXExternalCollection<SdtGAMError>[] aP1 ;
   private boolean[] aP2 ;
   private SdtGAMSession Session ;
   private GXExternalCollection<SdtGAMError> Errors ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
   private String[] stringHolder ;
   private GXSimpleCollection<String> Results ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
}
