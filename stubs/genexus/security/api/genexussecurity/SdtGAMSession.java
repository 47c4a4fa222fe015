/*
 * Stand-in for the security API (the sign-in service is not available here): the current security
 * session, its token and its user's roles.
 */
package genexus.security.api.genexussecurity;

import static genexus.security.api.genexussecurity.GAMState.STATE;
import static genexus.security.api.genexussecurity.GAMState.fail;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the session and its user in the process's in-memory state, by the token held in the web
 * session, unlike GAM, which keeps sessions in its own database.
 */
public final class SdtGAMSession extends GAMObject
{
   public SdtGAMSession( int remoteHandle ,
                         ModelContext context )
   {
      super(remoteHandle, context);
   }

   public String getgxTv_SdtGAMSession_Token( )
   {
      return token ;
   }

   public SdtGAMSession get( GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      SdtGAMSession session = new SdtGAMSession(remoteHandle, context);
      if ( ! session.loadCurrent() )
      {
         fail(errors, 41, "There is no valid session");
      }
      return session ;
   }

   public boolean isvalid( SdtGAMSession[] sessionHolder ,
                           GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      sessionHolder[0] = get(errorsHolder) ;
      return errorsHolder[0].size() == 0 ;
   }

   public GXExternalCollection<SdtGAMRole> getroles( GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      GXExternalCollection<SdtGAMRole> roles = new GXExternalCollection<>(SdtGAMRole.class, "GAMRole", "http://tempuri.org/", remoteHandle);
      JSONObject user = STATE.currentUser(context);
      if ( user == null )
      {
         fail(errors, 41, "There is no valid session");
         return roles ;
      }
      JSONArray userRoles = user.getJSONArray("Roles");
      for ( int i = 0; i < userRoles.length(); i++ )
      {
         SdtGAMRole role = new SdtGAMRole(remoteHandle, context);
         role.fromJson(userRoles.getJSONObject(i));
         roles.add(role, 0);
      }
      return roles ;
   }

   private boolean loadCurrent( )
   {
      String currentToken = context.getWebSession().getValue(GAMState.SESSION_KEY);
      if ( ! STATE.sessions.containsKey(currentToken) )
      {
         return false ;
      }
      token = currentToken ;
      userGuid = STATE.sessions.get(currentToken) ;
      return true ;
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("Token", token).put("UserGUID", userGuid) ;
   }

   void fromJson( JSONObject json )
   {
      token = json.optString("Token") ;
      userGuid = json.optString("UserGUID") ;
   }

   private String token = "" ;
   private String userGuid = "" ;
}
