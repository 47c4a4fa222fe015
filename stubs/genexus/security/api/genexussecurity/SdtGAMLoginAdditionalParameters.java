/*
 * Stand-in for the security API (the sign-in service is not available here): the additional
 * parameters of a login, the authentication type's name and remember-me.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

public final class SdtGAMLoginAdditionalParameters extends GAMObject
{
   public SdtGAMLoginAdditionalParameters( int remoteHandle ,
                                           ModelContext context )
   {
      super(remoteHandle, context);
   }

   public void setgxTv_SdtGAMLoginAdditionalParameters_Authenticationtypename( String value )
   {
      authenticationTypeName = value ;
   }

   public void setgxTv_SdtGAMLoginAdditionalParameters_Rememberme( boolean value )
   {
      rememberMe = value ;
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("AuthenticationTypeName", authenticationTypeName).put("RememberMe", rememberMe) ;
   }

   void fromJson( JSONObject json )
   {
      authenticationTypeName = json.optString("AuthenticationTypeName") ;
      rememberMe = json.optBoolean("RememberMe") ;
   }

   String authenticationTypeName = "" ;
   boolean rememberMe ;
}
