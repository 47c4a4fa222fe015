/*
 * Stand-in for the security API (the sign-in service is not available here): a connection by name.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

public final class SdtGAMConnectionInfo extends GAMObject
{
   public SdtGAMConnectionInfo( int remoteHandle ,
                                ModelContext context )
   {
      super(remoteHandle, context);
   }

   public String getgxTv_SdtGAMConnectionInfo_Name( )
   {
      return name ;
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("Name", name) ;
   }

   void fromJson( JSONObject json )
   {
      name = json.optString("Name") ;
   }

   private String name = "" ;
}
