/*
 * Stand-in for the runtime's data-store provider: it takes the cursors of a procedure's helper;
 * there is no database behind it, so it runs none of them.
 */
package com.genexus.db;

import com.genexus.ModelContext;

public final class DataStoreProvider implements IDataStoreProvider
{
   public DataStoreProvider( ModelContext context ,
                             int remoteHandle ,
                             ILocalDataStoreHelper helper ,
                             Object[] buffers )
   {
      cursors = helper.getCursors();
   }

   private final Object[] cursors ;
}
