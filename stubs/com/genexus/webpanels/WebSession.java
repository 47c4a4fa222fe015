/*
 * Stand-in for the runtime's web session: the values of one user's session, "" for a key never set.
 */
package com.genexus.webpanels;

import java.util.HashMap;
import java.util.Map;

public final class WebSession
{
   public String getValue( String key )
   {
      return values.getOrDefault(key, "") ;
   }

   public void setValue( String key ,
                         String value )
   {
      values.put(key, value);
   }

   private final Map<String, String> values = new HashMap<>();
}
