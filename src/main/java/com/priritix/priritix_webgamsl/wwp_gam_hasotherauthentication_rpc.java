/*
 * Gives the same answer as wwp_gam_hasotherauthentication but chooses where to get it. When
 * wwp_isgaminservicelayer returns true, it sends a GET through wwp_execute_rpccaller to a remote
 * API path and converts the returned text to a boolean. Otherwise it runs the local procedure
 * directly. Either way, cleanup writes the answer into index 0 of the caller's array.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.priritix.priritix_commonobjects.SdtGxJsonError;
import com.priritix.priritix_websl.wwp_isgaminservicelayer;

public final  class wwp_gam_hasotherauthentication_rpc extends GXProcedure
{
   public wwp_gam_hasotherauthentication_rpc( int remoteHandle )
   {
      super( remoteHandle , new ModelContext(wwp_gam_hasotherauthentication_rpc.class), "" );
   }

   public wwp_gam_hasotherauthentication_rpc( int remoteHandle ,
                                              ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public boolean executeUdp( )
   {
      wwp_gam_hasotherauthentication_rpc.this.hasOtherAuthenticationOut = new boolean[] {false};
      execute_int(hasOtherAuthenticationOut);
      return hasOtherAuthenticationOut[0] ;
   }

   public void execute( boolean[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( boolean[] aP0 )
   {
      wwp_gam_hasotherauthentication_rpc.this.hasOtherAuthenticationOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      if ( new wwp_isgaminservicelayer(remoteHandle, context).executeUdp( ) )
      {
         errorMessagesHolder[0] = errorMessages ;
         resultHolder[0] = result ;
         // The body and grid state are empty and the single-value flag is true. Both outputs come
         // back through the one-element holders set just above.
         new wwp_execute_rpccaller(remoteHandle, context).execute( "WWPBaseObjects/WWP_GAM_API/WWP_GAM_HasOtherAuthentication", "GET", "", "", true, errorMessagesHolder, resultHolder );
         errorMessages = errorMessagesHolder[0] ;
         result = resultHolder[0] ;
         // GXutil.boolval converts the returned text, so the remote answer arrives as a text form
         // of a boolean, not as a typed value.
         hasOtherAuthentication = GXutil.boolval( result) ;
      }
      else
      {
         // The holder lets the local procedure write its answer back. hasOtherAuthentication
         // starts at the Java default of false before the call.
         hasOtherAuthenticationHolder[0] = hasOtherAuthentication ;
         new wwp_gam_hasotherauthentication(remoteHandle, context).execute( hasOtherAuthenticationHolder );
         hasOtherAuthentication = hasOtherAuthenticationHolder[0] ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      // The caller's array needs at least one element. executeUdp allocates one, initialized to
      // false.
      wwp_gam_hasotherauthentication_rpc.this.hasOtherAuthenticationOut[0] = hasOtherAuthentication;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      result = "";
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      errorMessagesHolder = new SdtGxJsonError[1] ;
      resultHolder = new String[1] ;
      hasOtherAuthenticationHolder = new boolean[1] ;
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private boolean hasOtherAuthentication ;
   private boolean[] hasOtherAuthenticationHolder ;
   private String result ;
   private boolean[] hasOtherAuthenticationOut ;
   private String[] resultHolder ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesHolder ;
}
