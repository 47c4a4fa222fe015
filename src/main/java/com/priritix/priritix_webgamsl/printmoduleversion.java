/*
 * Writes the module version to the log at most once per web session, using a session entry keyed
 * by the program name as a marker. execute runs initialize, which binds the web session and sets
 * the name, then the check-and-log step, then cleanup.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.webpanels.WebSession;

public final  class printmoduleversion extends GXProcedure
{
   public printmoduleversion( int remoteHandle )
   {
      super( remoteHandle , new ModelContext(printmoduleversion.class), "" );
   }

   public printmoduleversion( int remoteHandle ,
                              ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public void execute( )
   {
      execute_int();
   }

   private void execute_int( )
   {
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      /* Logs the module version only once per web session */
      if ( GXutil.strcmp(webSession.getValue(pgmName+"_VersionPrinted"), "") == 0 )
      {
         // The marker is stored before logging, so any later call in the same session finds a
         // non-empty value and skips. The key adds a suffix to the program name, so other programs
         // that use the same pattern keep their own markers.
         webSession.setValue(pgmName+"_VersionPrinted", "T");
         new wwp_webgamsllog(remoteHandle, context).execute( "15.4.0.2", pgmName, false) ;
      }
      cleanup();
   }

   protected void cleanup( )
   {
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      pgmName = "";
      webSession = httpContext.getWebSession();
      // pgmName must be set here because privateExecute uses it both in the session key and as the
      // log source.
      pgmName = "PririTix_WebGAMSL.PrintModuleVersion";
      Gx_err = (short)(0) ;
   }

   /* variables */
   private short Gx_err;
   private String pgmName ;
   private WebSession webSession;
}
