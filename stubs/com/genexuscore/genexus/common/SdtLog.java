/*
 * Stand-in for the runtime's log object: one line a call on standard error, with the level, the
 * topic and the message.
 */
package com.genexuscore.genexus.common;

import com.genexus.ModelContext;

public final class SdtLog
{
   public SdtLog( int remoteHandle ,
                  ModelContext context )
   {
   }

   public void error( String message ,
                      String topic )
   {
      System.err.println("ERROR [" + topic + "] " + message);
   }

   public void debug( String message ,
                      String topic )
   {
      System.err.println("DEBUG [" + topic + "] " + message);
   }
}
