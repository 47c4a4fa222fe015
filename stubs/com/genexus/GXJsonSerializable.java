/*
 * Stand-in for the runtime's contract of an object that has a JSON form, which GXExternalCollection
 * uses for its elements.
 */
package com.genexus;

public interface GXJsonSerializable
{
   String tojsonstring( ) ;

   void fromjsonstring( String json ) ;
}
