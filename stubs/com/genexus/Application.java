/*
 * Stand-in for the runtime's application object: a commit makes the data-store work done in a
 * context last.
 */
package com.genexus;

import com.genexus.db.IDataStoreProvider;

public final class Application
{
   private Application( )
   {
   }

   public static void commitDataStores( ModelContext context ,
                                        int remoteHandle ,
                                        IDataStoreProvider dataStore ,
                                        String objName )
   {
      context.commitWork();
   }
}
