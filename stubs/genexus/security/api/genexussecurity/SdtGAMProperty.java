/*
 * Stand-in for the security API (the sign-in service is not available here): a property of a
 * remote authentication request.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

public final class SdtGAMProperty extends GAMObject
{
   public SdtGAMProperty( int remoteHandle ,
                          ModelContext context )
   {
      super(remoteHandle, context);
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("Id", id).put("Value", value) ;
   }

   void fromJson( JSONObject json )
   {
      id = json.optString("Id") ;
      value = json.optString("Value") ;
   }

   private String id = "" ;
   private String value = "" ;
}
