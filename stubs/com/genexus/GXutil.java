/*
 * Stand-in for the runtime's text and conversion helpers, with the members the procedures call.
 */
package com.genexus;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class GXutil
{
   private GXutil( )
   {
   }

   /* Compares as the runtime does, trailing blanks ignored. */
   public static int strcmp( String left ,
                             String right )
   {
      return left.stripTrailing().compareTo(right.stripTrailing()) ;
   }

   public static String trim( String value )
   {
      return value.trim() ;
   }

   public static String booltostr( boolean value )
   {
      return value ? "true" : "false" ;
   }

   public static boolean boolval( String value )
   {
      return value.trim().equalsIgnoreCase("true") ;
   }

   /* Replaces %1 to %9 with the values given. */
   public static String format( String format ,
                                String p1 ,
                                String p2 ,
                                String p3 ,
                                String p4 ,
                                String p5 ,
                                String p6 ,
                                String p7 ,
                                String p8 ,
                                String p9 )
   {
      String[] values = {p1, p2, p3, p4, p5, p6, p7, p8, p9} ;
      StringBuilder result = new StringBuilder();
      for ( int i = 0; i < format.length(); i++ )
      {
         char c = format.charAt(i);
         if ( c == '%' && i + 1 < format.length() && format.charAt(i + 1) >= '1' && format.charAt(i + 1) <= '9' )
         {
            result.append(values[format.charAt(i + 1) - '1']);
            i++;
         }
         else
         {
            result.append(c);
         }
      }
      return result.toString() ;
   }

   public static String URLEncode( String value )
   {
      return URLEncoder.encode(value, StandardCharsets.UTF_8) ;
   }

   /* The number with the given decimals, right-aligned in the given length: str(1, 2, 0) is " 1". */
   public static String str( double value ,
                             int length ,
                             int decimals )
   {
      return String.format("%" + length + "." + decimals + "f", value) ;
   }

   /* Reads the whole number in the text, blanks around it ignored; text that is none gives 0. */
   public static long lval( String value )
   {
      try
      {
         return Long.parseLong(value.trim()) ;
      }
      catch ( NumberFormatException e )
      {
         return 0 ;
      }
   }
}
