/*
 * Stand-in for the security API (the sign-in service is not available here): an authentication
 * type, its name, type and description.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

public final class SdtGAMAuthenticationTypeSimple extends GAMObject
{
   public SdtGAMAuthenticationTypeSimple( int remoteHandle ,
                                          ModelContext context )
   {
      super(remoteHandle, context);
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("Name", name).put("Type", type).put("Description", description) ;
   }

   void fromJson( JSONObject json )
   {
      name = json.optString("Name") ;
      type = json.optString("Type") ;
      description = json.optString("Description") ;
   }

   private String name = "" ;
   private String type = "" ;
   private String description = "" ;
}
