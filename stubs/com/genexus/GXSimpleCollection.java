/*
 * Stand-in for the runtime's collection of simple values: add(item, 0) appends at the end and
 * stores the item given; elementAt is 0-based; the JSON form is an array.
 */
package com.genexus;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GXSimpleCollection<T>
{
   public GXSimpleCollection( Class<T> elementsType ,
                              String name ,
                              String namespace )
   {
      this.elementsType = elementsType ;
   }

   /* Index 0 appends; any other index inserts at that 1-based position. */
   public void add( T item ,
                    int index )
   {
      if ( index == 0 )
      {
         items.add(item);
      }
      else
      {
         items.add(index - 1, item);
      }
   }

   public int size( )
   {
      return items.size() ;
   }

   public T elementAt( int index )
   {
      return items.get(index) ;
   }

   public String toJSonString( boolean includeState )
   {
      JSONArray array = new JSONArray();
      for ( T item : items )
      {
         array.put(toJson(item));
      }
      return array.toString() ;
   }

   /* Text that is not a JSON array leaves the collection empty. */
   public void fromJSonString( String json ,
                               Object messages )
   {
      items.clear();
      JSONArray array ;
      try
      {
         array = new JSONArray(json);
      }
      catch ( JSONException e )
      {
         return;
      }
      for ( int i = 0; i < array.length(); i++ )
      {
         items.add(fromJson(array.get(i)));
      }
   }

   protected Object toJson( T item )
   {
      return item ;
   }

   protected T fromJson( Object value )
   {
      return elementsType.cast(value.toString()) ;
   }

   protected final Class<T> elementsType ;
   private final List<T> items = new ArrayList<>();
}
