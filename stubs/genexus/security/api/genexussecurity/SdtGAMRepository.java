/*
 * Stand-in for the security API (the sign-in service is not available here): the repository of the
 * current connection, and the sign-in and account calls made on it.
 */
package genexus.security.api.genexussecurity;

import static genexus.security.api.genexussecurity.GAMState.STATE;
import static genexus.security.api.genexussecurity.GAMState.fail;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public final class SdtGAMRepository extends GAMObject
{
   public SdtGAMRepository( )
   {
      this(0, null);
   }

   public SdtGAMRepository( int remoteHandle ,
                            ModelContext context )
   {
      super(remoteHandle, context);
   }

   public String getgxTv_SdtGAMRepository_Name( )
   {
      return name ;
   }

   public long getgxTv_SdtGAMRepository_Authenticationmasterrepositoryid( )
   {
      return authenticationMasterRepositoryId ;
   }

   /* The repository of the current connection; an empty one, with id 0, when there is none. */
   public SdtGAMRepository get( )
   {
      SdtGAMRepository repository = new SdtGAMRepository(remoteHandle, context);
      JSONObject connection = STATE.currentConnection();
      if ( connection != null )
      {
         repository.fromJson(STATE.find("Repositories", "Id", connection.get("RepositoryId")));
      }
      return repository ;
   }

   /*
    * Checks the user's password with an enabled authentication type (the additional parameters'
    * one, "local" when they name none). A user who must complete data or pass an OTP step is kept
    * pending and fails; otherwise a new session becomes the context's current one.
    */
   public boolean login( String userName ,
                         String userPassword ,
                         SdtGAMLoginAdditionalParameters additionalParameters ,
                         GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      String typeName = additionalParameters.authenticationTypeName.isEmpty() ? "local" : additionalParameters.authenticationTypeName ;
      if ( ! canauthenticatewith(typeName) )
      {
         return fail(errors, 10, "The authentication type " + typeName + " is not enabled") ;
      }
      JSONObject user = STATE.find("Users", "Name", userName);
      if ( user == null )
      {
         return fail(errors, 11, "The user " + userName + " is unknown") ;
      }
      if ( ! user.getString("Password").equals(userPassword) )
      {
         return fail(errors, 12, "The password is not correct") ;
      }
      if ( ! user.getBoolean("Active") )
      {
         return fail(errors, 13, "The user " + userName + " is not active") ;
      }
      if ( user.getBoolean("MustCompleteData") )
      {
         STATE.completeDataUserGuid = user.getString("GUID") ;
         return fail(errors, 14, "The user " + userName + " must complete their data") ;
      }
      if ( user.getBoolean("MustPassOTP") )
      {
         STATE.otpUserGuid = user.getString("GUID") ;
         STATE.otpAuthenticationTypeName = typeName ;
         return fail(errors, 15, "The user " + userName + " must pass the one-time password step") ;
      }
      String token = UUID.randomUUID().toString() ;
      STATE.sessions.put(token, user.getString("GUID"));
      context.getWebSession().setValue(GAMState.SESSION_KEY, token);
      if ( additionalParameters.rememberMe )
      {
         STATE.rememberedLogin = new JSONObject().put("LogOnTo", typeName).put("UserName", userName) ;
      }
      return true ;
   }

   /* Ends the context's current session. */
   public boolean logout( GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      if ( STATE.sessions.remove(context.getWebSession().getValue(GAMState.SESSION_KEY)) == null )
      {
         return fail(errors, 41, "There is no valid session") ;
      }
      context.getWebSession().setValue(GAMState.SESSION_KEY, "");
      return true ;
   }

   public boolean canauthenticatewith( String authenticationTypeName )
   {
      JSONObject type = STATE.find("AuthenticationTypes", "Name", authenticationTypeName);
      return type != null && type.getBoolean("Enabled") ;
   }

   public GXExternalCollection<SdtGAMAuthenticationTypeSimple> getenabledauthenticationtypes( String language ,
                                                                                               GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      STATE.newErrors(errorsHolder, remoteHandle);
      GXExternalCollection<SdtGAMAuthenticationTypeSimple> types = new GXExternalCollection<>(SdtGAMAuthenticationTypeSimple.class, "GAMAuthenticationTypeSimple", "http://tempuri.org/", remoteHandle);
      JSONArray items = STATE.data.getJSONArray("AuthenticationTypes");
      for ( int i = 0; i < items.length(); i++ )
      {
         if ( items.getJSONObject(i).getBoolean("Enabled") )
         {
            SdtGAMAuthenticationTypeSimple type = new SdtGAMAuthenticationTypeSimple(remoteHandle, context);
            type.fromJson(items.getJSONObject(i));
            types.add(type, 0);
         }
      }
      return types ;
   }

   public SdtGAMUser getuserbylogin( String authenticationTypeName ,
                                     String userName ,
                                     GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      JSONObject record = STATE.find("Users", "Name", userName);
      if ( record == null )
      {
         fail(errors, 11, "The user " + userName + " is unknown");
         return new SdtGAMUser(remoteHandle, context) ;
      }
      return userOf(record) ;
   }

   /* The inactive user with that activation key becomes active; the key is used up. */
   public boolean activateuser( String activationKey ,
                                boolean sendWelcomeEmail ,
                                GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      JSONObject user = activationKey.isEmpty() ? null : STATE.find("Users", "ActivationKey", activationKey) ;
      if ( user == null || user.getBoolean("Active") )
      {
         return fail(errors, 16, "The activation key is not valid") ;
      }
      user.put("Active", true).put("ActivationKey", "");
      return true ;
   }

   /* The login kept by the last login with remember-me; false when there is none. */
   public boolean getrememberlogin( String[] logOnTo ,
                                    String[] userName ,
                                    byte[] rememberMe ,
                                    GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      STATE.newErrors(errorsHolder, remoteHandle);
      if ( STATE.rememberedLogin == null )
      {
         return false ;
      }
      logOnTo[0] = STATE.rememberedLogin.getString("LogOnTo") ;
      userName[0] = STATE.rememberedLogin.getString("UserName") ;
      rememberMe[0] = (byte)1 ;
      return true ;
   }

   /* The user kept pending by a login that needed their data completed. */
   public SdtGAMUser getuserbykeytocompleteuserdata( GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      JSONObject record = STATE.find("Users", "GUID", STATE.completeDataUserGuid);
      if ( record == null )
      {
         fail(errors, 17, "No user is waiting to complete their data");
         return new SdtGAMUser(remoteHandle, context) ;
      }
      return userOf(record) ;
   }

   /*
    * Stores the completed data of the pending user and ends the pending state; e-mail, first and
    * last name are required.
    */
   public boolean updateuserbykeytocompleteuserdata( SdtGAMUser user ,
                                                     GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      JSONObject record = STATE.find("Users", "GUID", STATE.completeDataUserGuid);
      if ( record == null )
      {
         return fail(errors, 17, "No user is waiting to complete their data") ;
      }
      JSONObject data = user.toJson();
      for ( String required : new String[] {"Email", "FirstName", "LastName"} )
      {
         if ( data.getString(required).trim().isEmpty() )
         {
            fail(errors, 18, "The " + required + " is required");
         }
      }
      if ( errors.size() > 0 )
      {
         return false ;
      }
      for ( String key : new String[] {"Email", "FirstName", "LastName", "Birthday", "Gender"} )
      {
         record.put(key, data.get(key));
      }
      record.put("MustCompleteData", false);
      STATE.completeDataUserGuid = "" ;
      return true ;
   }

   /* The user kept pending by a login that needed an OTP step, with its type name and two-factor flag. */
   public SdtGAMUser getusertootpauthentication( String[] authenticationTypeName ,
                                                 boolean[] useTwoFactorAuthentication ,
                                                 GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      JSONObject record = STATE.find("Users", "GUID", STATE.otpUserGuid);
      if ( record == null )
      {
         fail(errors, 19, "No user is waiting for the one-time password step");
         return new SdtGAMUser(remoteHandle, context) ;
      }
      authenticationTypeName[0] = STATE.otpAuthenticationTypeName ;
      useTwoFactorAuthentication[0] = record.getBoolean("TwoFactorAuthentication") ;
      return userOf(record) ;
   }

   public boolean isremoteauthentication( String idpState )
   {
      return STATE.find("RemoteAuthentications", "IdPState", idpState) != null ;
   }

   /* The properties of the remote authentication request; none for an unknown state. */
   public GXExternalCollection<SdtGAMProperty> getgamremoteinitialproperties( String idpState )
   {
      GXExternalCollection<SdtGAMProperty> properties = new GXExternalCollection<>(SdtGAMProperty.class, "GAMProperty", "http://tempuri.org/", remoteHandle);
      JSONObject request = STATE.find("RemoteAuthentications", "IdPState", idpState);
      JSONArray items = request == null ? new JSONArray() : request.getJSONArray("Properties") ;
      for ( int i = 0; i < items.length(); i++ )
      {
         SdtGAMProperty property = new SdtGAMProperty(remoteHandle, context);
         property.fromJson(items.getJSONObject(i));
         properties.add(property, 0);
      }
      return properties ;
   }

   /* The application of the remote authentication request; the repository's own for an empty state. */
   public SdtGAMApplication getremoteapplication( String idpState ,
                                                  GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      SdtGAMApplication application = new SdtGAMApplication(remoteHandle, context);
      JSONObject request = STATE.find("RemoteAuthentications", "IdPState", idpState);
      if ( idpState.isEmpty() )
      {
         application.fromJson(STATE.data.getJSONObject("RemoteApplication"));
      }
      else if ( request != null )
      {
         application.fromJson(request.getJSONObject("Application"));
      }
      else
      {
         fail(errors, 20, "The IdP state " + idpState + " is unknown");
      }
      return application ;
   }

   public GXExternalCollection<SdtGAMError> getlasterrors( )
   {
      return STATE.lastErrors ;
   }

   /* The repository's errors page with the last errors' codes; empty when there are none. */
   public String getlasterrorsurl( )
   {
      StringBuilder codes = new StringBuilder();
      for ( int i = 0; i < STATE.lastErrors.size(); i++ )
      {
         codes.append(i == 0 ? "" : ",").append(STATE.lastErrors.elementAt(i).getgxTv_SdtGAMError_Code());
      }
      return codes.length() == 0 ? "" : STATE.data.getString("ErrorsPageURL") + "?codes=" + codes ;
   }

   private SdtGAMUser userOf( JSONObject record )
   {
      SdtGAMUser user = new SdtGAMUser(remoteHandle, context);
      user.fromJson(record);
      return user ;
   }

   /**
    * Only the id, GUID, name and authentication master repository id are kept here, whereas the
    * library's repository object has many more properties.
    */
   JSONObject toJson( )
   {
      return new JSONObject().put("Id", id).put("GUID", guid).put("Name", name).put("AuthenticationMasterRepositoryId", authenticationMasterRepositoryId) ;
   }

   void fromJson( JSONObject json )
   {
      id = json.optLong("Id") ;
      guid = json.optString("GUID") ;
      name = json.optString("Name") ;
      authenticationMasterRepositoryId = json.optLong("AuthenticationMasterRepositoryId") ;
   }

   private long id ;
   private String guid = "" ;
   private String name = "" ;
   private long authenticationMasterRepositoryId ;
}
