/*
 * Returns the same comma-separated role string as wwp_gamsession_getrolenames, choosing where it
 * is computed. When wwp_isgaminservicelayer returns true, wwp_execute_rpccaller issues a GET to
 * the WWP_GAMSession_GetRoleNames path and hands the string back in stringHolder. Otherwise the
 * local procedure fills stringHolder directly. Either way cleanup copies rolesDescriptions into
 * the caller's array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gamsession_getrolenames_rpc extends GXProcedure
{
   public wwp_gamsession_getrolenames_rpc( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamsession_getrolenames_rpc.class ) ,"");
   }

   public wwp_gamsession_getrolenames_rpc( int remoteHandle ,
                                           ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public String executeUdp( )
   {
      aP0 = new String[] {""};
      execute(aP0);
      return aP0[0];
   }

   public void execute( String[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( String[] aP0 )
   {
      wwp_gamsession_getrolenames_rpc.this.aP0 = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      /* GAM in the service layer is reached through the REST API, otherwise the procedure runs locally */
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         // Each holder is seeded with the current value and read back after the call, because the
         // callee returns its outputs through one-element arrays.
         errorMessagesHolder[0] = errorMessages;
         stringHolder[0] = rolesDescriptions;
         new com.priritix.priritix_webgamsl.wwp_execute_rpccaller(remoteHandle, context).execute("WWPBaseObjects/WWP_GAM_API/WWP_GAMSession_GetRoleNames", "GET", "", "", true, errorMessagesHolder, stringHolder);
         errorMessages = errorMessagesHolder[0];
         rolesDescriptions = stringHolder[0] ;
      }
      else
      {
         stringHolder[0] = rolesDescriptions;
         // The local procedure writes its joined string into element 0 of the same holder used by
         // the remote branch, so both branches end in the same assignment.
         new wwp_gamsession_getrolenames(remoteHandle, context).execute(stringHolder);
         rolesDescriptions = stringHolder[0] ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      aP0[0] = rolesDescriptions ;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      // Reset on every execute, so the value seeded into stringHolder before either call is always
      // the empty string.
      rolesDescriptions = "" ;
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1];
      stringHolder = new String[1];
      errorCode = (short)(0) ;
   }

   private short errorCode ;
   private String rolesDescriptions ;
   private String[] aP0 ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
   private String[] stringHolder ;
}
