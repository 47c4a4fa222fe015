/*
 * Stand-in for the runtime's procedure base class, written from the procedures in this repository:
 * it gives each procedure its handle, its context, the context's web session and the date helper.
 */
package com.genexus;

import com.genexus.internet.HttpContext;

public abstract class GXProcedure
{
   public GXProcedure( int remoteHandle ,
                       ModelContext context ,
                       String location )
   {
      this.remoteHandle = remoteHandle ;
      this.context = context ;
      httpContext = new HttpContext(context.getWebSession());
      localUtil = new LocalUtil();
   }

   /* A procedure ends here; the stand-in holds no resources to release. */
   protected void exitApp( )
   {
   }

   protected int remoteHandle ;
   protected ModelContext context ;
   protected HttpContext httpContext ;
   protected LocalUtil localUtil ;
}
