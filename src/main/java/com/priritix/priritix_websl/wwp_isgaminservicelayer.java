/*
 * Answers whether the system property priritix.servicelayer.url holds anything besides spaces.
 * executeUdp hands a one-element array to execute_int, which keeps it as the output slot, resets
 * the fields in initialize and runs privateExecute; cleanup then copies the answer into that slot.
 * Changing the property takes effect at the next call.
 */
package com.priritix.priritix_websl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;

/**
 * Tells whether the security API runs in the service layer: it does when the system property
 * priritix.servicelayer.url holds the service layer's base URL. The property is read on every call.
 */
public final  class wwp_isgaminservicelayer extends GXProcedure
{
   public wwp_isgaminservicelayer( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_isgaminservicelayer.class ), "" );
   }

   public wwp_isgaminservicelayer( int remoteHandle ,
                                   ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public boolean executeUdp( )
   {
      isInServiceLayerOut = new boolean[] {false};
      execute_int(isInServiceLayerOut);
      return isInServiceLayerOut[0] ;
   }

   public void execute( boolean[] aP0 )
   {
      execute_int(aP0);
   }

   private void execute_int( boolean[] aP0 )
   {
      wwp_isgaminservicelayer.this.isInServiceLayerOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      serviceLayerUrl = System.getProperty("priritix.servicelayer.url", "") ;
      // Trimming first means a property of only spaces gives false, the same as an unset one read
      // as ""; any other text gives true, even text that is no URL.
      isInServiceLayer = ( GXutil.strcmp(GXutil.trim( serviceLayerUrl), "") != 0 ) ;
      cleanup();
   }

   protected void cleanup( )
   {
      // The caller's array is the only output: executeUdp returns slot 0 of it once this has run.
      isInServiceLayerOut[0] = isInServiceLayer;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      serviceLayerUrl = "";
      errorCode = (short)(0);
   }

   private short errorCode ;
   private boolean isInServiceLayer ;
   private String serviceLayerUrl ;
   private boolean[] isInServiceLayerOut ;
}
