/*
 * Stand-in for the runtime's model context: one context stands for one user's web session, so the
 * procedures created with it share its WebSession. It also keeps the data-store work done in it
 * until Application.commitDataStores commits it.
 */
package com.genexus;

import com.genexus.webpanels.WebSession;

import java.util.ArrayList;
import java.util.List;

public final class ModelContext
{
   public ModelContext( Class<?> packageClass )
   {
   }

   public WebSession getWebSession( )
   {
      return webSession ;
   }

   public void addUncommittedWork( Runnable work )
   {
      uncommittedWork.add(work);
   }

   public void commitWork( )
   {
      for ( Runnable work : uncommittedWork )
      {
         work.run();
      }
      uncommittedWork.clear();
   }

   private final WebSession webSession = new WebSession();
   private final List<Runnable> uncommittedWork = new ArrayList<>();
}
