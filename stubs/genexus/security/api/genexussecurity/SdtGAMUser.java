/*
 * Stand-in for the security API (the sign-in service is not available here): a user. Its JSON
 * form leaves out the password.
 */
package genexus.security.api.genexussecurity;

import static genexus.security.api.genexussecurity.GAMState.STATE;
import static genexus.security.api.genexussecurity.GAMState.fail;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Reads and writes users as JSON records in the process's in-memory state, unlike GAM, which keeps
 * them in its own database; a saved record is added only when the context commits its work.
 */
public final class SdtGAMUser extends GAMObject
{
   public SdtGAMUser( )
   {
      this(0, null);
   }

   public SdtGAMUser( int remoteHandle ,
                      ModelContext context )
   {
      super(remoteHandle, context);
   }

   public String getgxTv_SdtGAMUser_Guid( )
   {
      return guid ;
   }

   public String getgxTv_SdtGAMUser_Name( )
   {
      return name ;
   }

   public String getgxTv_SdtGAMUser_Firstname( )
   {
      return firstName ;
   }

   public String getgxTv_SdtGAMUser_Lastname( )
   {
      return lastName ;
   }

   public void setgxTv_SdtGAMUser_Name( String value )
   {
      name = value ;
   }

   public void setgxTv_SdtGAMUser_Email( String value )
   {
      email = value ;
   }

   public void setgxTv_SdtGAMUser_Firstname( String value )
   {
      firstName = value ;
   }

   public void setgxTv_SdtGAMUser_Lastname( String value )
   {
      lastName = value ;
   }

   public void setgxTv_SdtGAMUser_Birthday( Date value )
   {
      birthday = value ;
   }

   public void setgxTv_SdtGAMUser_Gender( String value )
   {
      gender = value ;
   }

   public void setgxTv_SdtGAMUser_Password( String value )
   {
      password = value ;
   }

   /*
    * Saves the user as a new, active user: name, e-mail and password are required and the name
    * must be unique. The user lasts once the context's data stores are committed.
    */
   public void save( )
   {
      errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      if ( name.trim().isEmpty() )
      {
         fail(errors, 21, "The user name is required");
      }
      if ( email.trim().isEmpty() )
      {
         fail(errors, 22, "The e-mail is required");
      }
      if ( password.isEmpty() )
      {
         fail(errors, 23, "The password is required");
      }
      if ( STATE.find("Users", "Name", name) != null )
      {
         fail(errors, 24, "The user name " + name + " already exists");
      }
      if ( errors.size() == 0 )
      {
         guid = UUID.randomUUID().toString() ;
         JSONObject record = toJson().put("Password", password).put("Active", true).put("ActivationKey", "").put("ChangePasswordKey", "")
            .put("Roles", new JSONArray(STATE.data.getJSONArray("NewUserRoles").toString())).put("MustCompleteData", false).put("MustPassOTP", false).put("TwoFactorAuthentication", false);
         context.addUncommittedWork(() -> STATE.data.getJSONArray("Users").put(record));
      }
   }

   public boolean success( )
   {
      return errors.size() == 0 ;
   }

   public GXExternalCollection<SdtGAMError> geterrors( )
   {
      return errors ;
   }

   /* The user of the current security session; an empty user when there is none. */
   public SdtGAMUser get( )
   {
      SdtGAMUser user = new SdtGAMUser(remoteHandle, context);
      JSONObject record = STATE.currentUser(context);
      if ( record != null )
      {
         user.fromJson(record);
      }
      return user ;
   }

   public void load( String userGuid )
   {
      JSONObject record = STATE.find("Users", "GUID", userGuid);
      if ( record != null )
      {
         fromJson(record);
      }
   }

   /* The key must be the user's key to change the password; it is used up by the change. */
   public boolean changepasswordbykey( String key ,
                                       String newPassword ,
                                       GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      GXExternalCollection<SdtGAMError> callErrors = STATE.newErrors(errorsHolder, remoteHandle);
      JSONObject record = STATE.find("Users", "GUID", guid);
      if ( record == null || key.isEmpty() || ! key.equals(record.getString("ChangePasswordKey")) )
      {
         return fail(callErrors, 31, "The key to change the password is not valid") ;
      }
      record.put("Password", newPassword).put("ChangePasswordKey", "");
      return true ;
   }

   /* Whether the user of the current security session has a role with that external id. */
   public boolean checkrolebyexternalid( String externalId )
   {
      JSONObject record = STATE.currentUser(context);
      if ( record == null )
      {
         return false ;
      }
      JSONArray roles = record.getJSONArray("Roles");
      for ( int i = 0; i < roles.length(); i++ )
      {
         if ( roles.getJSONObject(i).getString("ExternalId").equals(externalId) )
         {
            return true ;
         }
      }
      return false ;
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("GUID", guid).put("Name", name).put("Email", email).put("FirstName", firstName).put("LastName", lastName)
         .put("Birthday", birthday == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(birthday)).put("Gender", gender) ;
   }

   void fromJson( JSONObject json )
   {
      guid = json.optString("GUID") ;
      name = json.optString("Name") ;
      email = json.optString("Email") ;
      firstName = json.optString("FirstName") ;
      lastName = json.optString("LastName") ;
      gender = json.optString("Gender") ;
      try
      {
         birthday = json.optString("Birthday").isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse(json.optString("Birthday")) ;
      }
      catch ( ParseException e )
      {
         birthday = null ;
      }
   }

   private String guid = "" ;
   private String name = "" ;
   private String email = "" ;
   private String firstName = "" ;
   private String lastName = "" ;
   private Date birthday ;
   private String gender = "" ;
   private String password = "" ;
   private GXExternalCollection<SdtGAMError> errors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", 0);
}
