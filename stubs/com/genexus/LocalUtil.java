/*
 * Stand-in for the runtime's locale helper: dates as year-month-day text.
 */
package com.genexus;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class LocalUtil
{
   public String dtoc( Date date ,
                       int dateFormat ,
                       String separator )
   {
      if ( date == null )
      {
         return "" ;
      }
      return new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd").format(date) ;
   }
}
