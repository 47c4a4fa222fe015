/*
 * Stand-in for the security API (the sign-in service is not available here): the common part of
 * its objects, their handle and context and their JSON form.
 */
package genexus.security.api.genexussecurity;

import com.genexus.GXJsonSerializable;
import com.genexus.ModelContext;

import org.json.JSONException;
import org.json.JSONObject;

abstract class GAMObject implements GXJsonSerializable
{
   GAMObject( int remoteHandle ,
              ModelContext context )
   {
      this.remoteHandle = remoteHandle ;
      this.context = context ;
   }

   public String tojsonstring( )
   {
      return toJson().toString() ;
   }

   /* Text that is not a JSON object leaves the object as it is. */
   public void fromjsonstring( String json )
   {
      try
      {
         fromJson(new JSONObject(json));
      }
      catch ( JSONException e )
      {
      }
   }

   abstract JSONObject toJson( ) ;

   abstract void fromJson( JSONObject json ) ;

   protected final int remoteHandle ;
   protected final ModelContext context ;
}
