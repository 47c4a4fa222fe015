/*
 * Stand-in for the security API (the sign-in service is not available here): a role.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

/**
 * Keeps only name, description and external id, unlike the GAM role, which also has an id.
 */
public final class SdtGAMRole extends GAMObject
{
   public SdtGAMRole( int remoteHandle ,
                      ModelContext context )
   {
      super(remoteHandle, context);
   }

   public String getgxTv_SdtGAMRole_Name( )
   {
      return name ;
   }

   public String getgxTv_SdtGAMRole_Description( )
   {
      return description ;
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("Name", name).put("Description", description).put("ExternalId", externalId) ;
   }

   void fromJson( JSONObject json )
   {
      name = json.optString("Name") ;
      description = json.optString("Description") ;
      externalId = json.optString("ExternalId") ;
   }

   private String name = "" ;
   private String description = "" ;
   private String externalId = "" ;
}
