/*
 * Stand-in for the runtime's HTTP context: it hands procedures the web session of their context.
 */
package com.genexus.internet;

import com.genexus.webpanels.WebSession;

public final class HttpContext
{
   public HttpContext( WebSession webSession )
   {
      this.webSession = webSession ;
   }

   public WebSession getWebSession( )
   {
      return webSession ;
   }

   private final WebSession webSession ;
}
