/*
 * Reports whether the repository can authenticate with any of four named types: Facebook, Twitter,
 * Google or GAMRemote. The answer goes into index 0 of the caller's boolean array, and executeUdp
 * also returns it, after allocating that array itself.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gam_hasotherauthentication extends GXProcedure
{
   public wwp_gam_hasotherauthentication( int remoteHandle )
   {
      super( remoteHandle , new ModelContext(wwp_gam_hasotherauthentication.class), "" );
   }

   public wwp_gam_hasotherauthentication( int remoteHandle ,
                                          ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public boolean executeUdp( )
   {
      wwp_gam_hasotherauthentication.this.hasOtherAuthenticationOut = new boolean[] {false};
      execute_int(hasOtherAuthenticationOut);
      return hasOtherAuthenticationOut[0] ;
   }

   public void execute( boolean[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( boolean[] aP0 )
   {
      wwp_gam_hasotherauthentication.this.hasOtherAuthenticationOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The || chain stops at the first type the repository accepts, and each check builds its own
      // repository object. If none of the four is accepted, the result is false.
      hasOtherAuthentication = new SdtGAMRepository(remoteHandle, context).canauthenticatewith("Facebook") || new SdtGAMRepository(remoteHandle, context).canauthenticatewith("Twitter") || new SdtGAMRepository(remoteHandle, context).canauthenticatewith("Google") || new SdtGAMRepository(remoteHandle, context).canauthenticatewith("GAMRemote") ;
      cleanup();
   }

   protected void cleanup( )
   {
      // aP0 must have at least one element. When the call comes through executeUdp, that element
      // starts out false.
      wwp_gam_hasotherauthentication.this.hasOtherAuthenticationOut[0] = hasOtherAuthentication;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private boolean hasOtherAuthentication ;
   private boolean[] hasOtherAuthenticationOut ;
}
