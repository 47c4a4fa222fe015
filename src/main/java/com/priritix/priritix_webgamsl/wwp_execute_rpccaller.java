/*
 * Forwards a request, method, body, grid state and single-value flag to an object named by a
 * string and run through DynamicExecute, then hands its error messages and result string back to
 * the caller. Each value is copied into a one-element holder array so the called object can write
 * back through it. The holders go in an Object array in a fixed order, and after the call each
 * holder is read back into its field. cleanup then copies the error messages and result into the
 * caller's arrays, and the start and end of the call are logged under this program's name.
 */
package com.priritix.priritix_webgamsl;

import com.genexus.GXProcedure;
import com.genexus.ModelContext;
import com.genexus.db.DynamicExecute;
import com.priritix.priritix_commonobjects.SdtGxJsonError;

public final  class wwp_execute_rpccaller extends GXProcedure
{
   public wwp_execute_rpccaller( int remoteHandle )
   {
      super( remoteHandle , new ModelContext(wwp_execute_rpccaller.class), "" );
   }

   public wwp_execute_rpccaller( int remoteHandle ,
                                 ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   /**
    * This form allocates its own one-element result array and returns that element. The error
    * messages still go out through aP5, which needs at least one slot because cleanup writes to
    * its index 0.
    */
   public String executeUdp( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             boolean aP4 ,
                             SdtGxJsonError[] aP5 )
   {
      wwp_execute_rpccaller.this.resultOut = new String[] {""};
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, resultOut);
      return resultOut[0] ;
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 ,
                        String aP3 ,
                        boolean aP4 ,
                        SdtGxJsonError[] aP5 ,
                        String[] aP6 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, aP6);
   }

   /**
    * The fields are set before initialize, which leaves them alone, and initialize must run before
    * privateExecute because it allocates the holder arrays that privateExecute fills.
    */
   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             boolean aP4 ,
                             SdtGxJsonError[] aP5 ,
                             String[] aP6 )
   {
      wwp_execute_rpccaller.this.request = aP0;
      wwp_execute_rpccaller.this.method = aP1;
      wwp_execute_rpccaller.this.body = aP2;
      wwp_execute_rpccaller.this.gridStateJson = aP3;
      wwp_execute_rpccaller.this.extractSingleValue = aP4;
      wwp_execute_rpccaller.this.errorMessagesOut = aP5;
      wwp_execute_rpccaller.this.resultOut = aP6;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      objName = "WWPBaseObjects.WWP_Execute_RPC";
      new wwp_webgamsllog(remoteHandle, context).execute( "Dynamic call start: "+objName, pgmName, false) ;
      requestHolder[0] = request ;
      methodHolder[0] = method ;
      bodyHolder[0] = body ;
      gridStateJsonHolder[0] = gridStateJson ;
      extractSingleValueHolder[0] = extractSingleValue ;
      // errorMessages and result start as the fresh empty object and empty string from initialize,
      // so the called object begins from empty outputs.
      errorMessagesHolder[0] = errorMessages ;
      resultHolder[0] = result ;
      // Positions 0 to 6 carry request, method, body, grid state, flag, error messages and result,
      // in that order.
      callArgs = new Object[7] ;
      callArgs[0] = requestHolder ;
      callArgs[1] = methodHolder ;
      callArgs[2] = bodyHolder ;
      callArgs[3] = gridStateJsonHolder ;
      callArgs[4] = extractSingleValueHolder ;
      callArgs[5] = errorMessagesHolder ;
      callArgs[6] = resultHolder ;
      /* The RPC object is resolved by name at run time */
      DynamicExecute.dynamicExecute(context, remoteHandle, getClass(), "com.priritix.", objName, callArgs);
      // Reading each holder back picks up whatever the called object wrote. Of these values, only
      // errorMessages and result reach the caller, through cleanup.
      request = requestHolder[0] ;
      method = methodHolder[0] ;
      body = bodyHolder[0] ;
      gridStateJson = gridStateJsonHolder[0] ;
      extractSingleValue = extractSingleValueHolder[0] ;
      errorMessages = errorMessagesHolder[0] ;
      result = resultHolder[0] ;
      new wwp_webgamsllog(remoteHandle, context).execute( "Dynamic call end", pgmName, false) ;
      cleanup();
   }

   protected void cleanup( )
   {
      // Both output arrays need at least one element. executeUdp supplies the result array itself,
      // but the error array always comes from the caller.
      wwp_execute_rpccaller.this.errorMessagesOut[0] = errorMessages;
      wwp_execute_rpccaller.this.resultOut[0] = result;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      // All state is rebuilt on each run, so nothing from an earlier call on the same instance
      // carries over.
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      result = "";
      objName = "";
      pgmName = "";
      requestHolder = new String[1] ;
      methodHolder = new String[1] ;
      bodyHolder = new String[1] ;
      gridStateJsonHolder = new String[1] ;
      extractSingleValueHolder = new boolean[1] ;
      errorMessagesHolder = new SdtGxJsonError[1] ;
      resultHolder = new String[1] ;
      pgmName = "PririTix_WebGAMSL.WWP_Execute_RPCCaller";
      Gx_err = (short)(0) ;
   }

   private short Gx_err ;
   private String resultOut[] ;
   private boolean[] extractSingleValueHolder ;
   private boolean extractSingleValue ;
   private String gridStateJson ;
   private String request ;
   private String method ;
   private String body ;
   private String result ;
   private String objName ;
   private String pgmName ;
   private String[] requestHolder ;
   private String[] methodHolder ;
   private String[] bodyHolder ;
   private String[] gridStateJsonHolder ;
   private String[] resultHolder ;
   private SdtGxJsonError[] errorMessagesOut ;
   private SdtGxJsonError[] errorMessagesHolder ;
   private Object[] callArgs ;
   private SdtGxJsonError errorMessages ;
}
