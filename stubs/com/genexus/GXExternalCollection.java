/*
 * Stand-in for the runtime's collection of API objects: as GXSimpleCollection, with the elements'
 * JSON objects as the JSON form; reading it back builds a new element from each object.
 */
package com.genexus;

import org.json.JSONObject;

public class GXExternalCollection<T> extends GXSimpleCollection<T>
{
   public GXExternalCollection( )
   {
      super(null, "", "");
   }

   public GXExternalCollection( Class<T> elementsType ,
                                String name ,
                                String namespace ,
                                int remoteHandle )
   {
      super(elementsType, name, namespace);
   }

   @Override
   protected Object toJson( T item )
   {
      return new JSONObject(((GXJsonSerializable)item).tojsonstring()) ;
   }

   @Override
   protected T fromJson( Object value )
   {
      try
      {
         T item = elementsType.getDeclaredConstructor().newInstance();
         ((GXJsonSerializable)item).fromjsonstring(value.toString());
         return item ;
      }
      catch ( ReflectiveOperationException e )
      {
         throw new IllegalStateException("Cannot create a " + elementsType.getName(), e);
      }
   }
}
