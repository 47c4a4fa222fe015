/*
 * Selects a GAM connection and reports the outcome as a JSON array string. It lists connections
 * with SdtGAM.getconnections and calls setconnection with the name of the entry at position 0. The
 * resulting errors are turned into text with wwp_gamerrorcollection_tojsonstring, then the errors
 * and the success flag are stored in Results in that order. wwp_gamssologin_setconnection_rpc
 * reads the two items back by position.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAM;
import genexus.security.api.genexussecurity.SdtGAMConnectionInfo;
import genexus.security.api.genexussecurity.SdtGAMError;

public final  class wwp_gamssologin_setconnection extends GXProcedure
{
   public wwp_gamssologin_setconnection( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamssologin_setconnection.class ) ,"");
   }

   public wwp_gamssologin_setconnection( int remoteHandle ,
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
      wwp_gamssologin_setconnection.this.aP0 = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      ConnectionInfoCollection = new SdtGAM(remoteHandle, context).getconnections();
      /* Uses the first available connection */
      if ( ConnectionInfoCollection.size() > 0 )
      {
         errorsHolder[0] = Errors;
         // elementAt is zero-based here, so this is the first connection returned. setconnection
         // reports errors through the one-element holder and returns the success flag.
         isok = new SdtGAM(remoteHandle, context).setconnection( ConnectionInfoCollection.elementAt(0).getgxTv_SdtGAMConnectionInfo_Name() , errorsHolder);
         Errors = errorsHolder[0];
      }
      stringHolder[0] = errorsJson;
      new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute(Errors, stringHolder);
      errorsJson = stringHolder[0] ;
      /* Result list: errors, success flag */
      Results.add(errorsJson, 0);
      // The flag becomes text via GXutil.booltostr; the reader turns it back with GXutil.boolval.
      Results.add(GXutil.booltostr( isok), 0);
      // The serialised array is the only output and is written to aP0 by cleanup.
      resultsJson = Results.toJSonString(false) ;
      cleanup();
   }

   protected void cleanup( )
   {
      aP0[0] = resultsJson ;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      resultsJson = "" ;
      ConnectionInfoCollection = new GXExternalCollection(SdtGAMConnectionInfo.class, "GAMConnectionInfo", "http://tempuri.org/", remoteHandle);
      Errors = new GXExternalCollection(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      errorsHolder = new GXExternalCollection[1];
      errorsJson = "" ;
      stringHolder = new String[1];
      Results = new GXSimpleCollection(String.class, "internal", "");
      errorCode = (short)(0) ;
   }

   private short errorCode ;
   private String errorsJson ;
   private String resultsJson ;
   private boolean isok ;
   private String[] aP0 ;
   private GXExternalCollection<SdtGAMConnectionInfo> ConnectionInfoCollection ;
   private GXExternalCollection<SdtGAMError> Errors ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
   private String[] stringHolder ;
   private GXSimpleCollection<String> Results ;
}
