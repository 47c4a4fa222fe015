/*
 * Stand-in for the security API (the sign-in service is not available here): a remote application.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

public final class SdtGAMApplication extends GAMObject
{
   public SdtGAMApplication( int remoteHandle ,
                             ModelContext context )
   {
      super(remoteHandle, context);
   }

   public String getgxTv_SdtGAMApplication_Clientimageurl( )
   {
      return clientImageUrl ;
   }

   /**
    * This stub keeps only the name and client image URL; the library's application object has more
    * properties.
    */
   JSONObject toJson( )
   {
      return new JSONObject().put("Name", name).put("ClientImageURL", clientImageUrl) ;
   }

   void fromJson( JSONObject json )
   {
      name = json.optString("Name") ;
      clientImageUrl = json.optString("ClientImageURL") ;
   }

   private String name = "" ;
   private String clientImageUrl = "" ;
}
