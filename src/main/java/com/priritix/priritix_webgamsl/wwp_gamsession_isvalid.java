/*
 * Checks the current GAM session and packs the outcome into one JSON array string.
 * SdtGAMSession.isvalid fills the session and the error list through one-element holders.
 * wwp_gamerrorcollection_tojsonstring turns the errors into text, and the errors, session JSON and
 * flag are added to Results before it is serialised. wwp_gamsession_isvalid_rpc checks for exactly
 * three items and reads them back by position, so changing their order or count breaks that
 * reader.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXExternalCollection;
import com.genexus.GXProcedure;
import com.genexus.GXSimpleCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;

import genexus.security.api.genexussecurity.SdtGAMError;
import genexus.security.api.genexussecurity.SdtGAMSession;

public final  class wwp_gamsession_isvalid extends GXProcedure
{
   public wwp_gamsession_isvalid( int remoteHandle )
   {
      super( remoteHandle, new ModelContext( wwp_gamsession_isvalid.class ) ,"");
   }

   public wwp_gamsession_isvalid( int remoteHandle ,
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
      wwp_gamsession_isvalid.this.aP0 = aP0;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      sessionHolder[0] = Session;
      errorsHolder[0] = Errors;
      // isvalid returns the flag and may replace the objects in both holders, which is why Session
      // and Errors are reassigned from the holders afterwards.
      sessionvalid = new SdtGAMSession(remoteHandle, context).isvalid(sessionHolder, errorsHolder);
      Session = sessionHolder[0];
      Errors = errorsHolder[0];
      stringHolder[0] = errorsJson;
      new wwp_gamerrorcollection_tojsonstring(remoteHandle, context).execute(Errors, stringHolder);
      errorsJson = stringHolder[0] ;
      /* Result list: errors, session, validity flag */
      Results.add(errorsJson, 0);
      Results.add(Session.tojsonstring(), 0);
      // The flag travels as text from GXutil.booltostr; the reading side turns it back with
      // GXutil.boolval.
      Results.add(GXutil.booltostr( sessionvalid), 0);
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
      Session = new SdtGAMSession(remoteHandle, context);
      sessionHolder = new SdtGAMSession[1];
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
   private boolean sessionvalid ;
   private String[] aP0 ;
   private SdtGAMSession Session ;
   private SdtGAMSession[] sessionHolder ;
   private GXExternalCollection<SdtGAMError> Errors ;
   private GXExternalCollection<SdtGAMError>[] errorsHolder ;
   private String[] stringHolder ;
   private GXSimpleCollection<String> Results ;
}
