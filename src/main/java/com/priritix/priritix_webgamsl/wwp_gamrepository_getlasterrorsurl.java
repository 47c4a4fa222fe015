/*
 * Asks SdtGAMRepository for the URL of its last errors and returns it as a string through the
 * caller's array. execute stores the array, initialize clears the URL, privateExecute fetches it,
 * and cleanup writes it to index 0.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMRepository;

public final  class wwp_gamrepository_getlasterrorsurl extends GXProcedure
{
   public wwp_gamrepository_getlasterrorsurl( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamrepository_getlasterrorsurl.class ), "" );
   }

   public wwp_gamrepository_getlasterrorsurl( int remoteHandle ,
                                              ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public String executeUdp( )
   {
      urlOut = new String[] {""};
      execute(urlOut);
      return urlOut[0] ;
   }

   public void execute( String[] aP0 )
   {
      wwp_gamrepository_getlasterrorsurl.this.urlOut = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      // The repository's string is taken over unchanged.
      AV8URL = new SdtGAMRepository(remoteHandle, context).getlasterrorsurl();
      cleanup();
   }

   protected void cleanup( )
   {
      // Index 0 of the caller's array must exist to receive the URL.
      this.urlOut[0] = AV8URL;
      CloseOpenCursors();
      this.exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      AV8URL = "";
      Gx_err = (short)(0);
   }

   private short Gx_err ;
   private String AV8URL ;
   private String[] urlOut ;
}
