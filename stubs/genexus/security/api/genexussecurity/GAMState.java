/*
 * Stand-in for the security API (the sign-in service is not available here): its store. The
 * repository is read from gam-repository.json beside this file; what later calls change is kept
 * in memory by the process. Which security session is current is read from the web session of
 * the context an object was created with (value SESSION_KEY); all the rest is shared by the
 * process.
 */
package genexus.security.api.genexussecurity;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class GAMState
{
   /* The web-session value that holds the token of the current security session. */
   public static final String SESSION_KEY = "GAMSessionToken" ;

   static final GAMState STATE = new GAMState();

   private GAMState( )
   {
      try ( InputStream in = GAMState.class.getResourceAsStream("gam-repository.json") )
      {
         data = new JSONObject(new JSONTokener(in));
      }
      catch ( IOException e )
      {
         throw new IllegalStateException("Cannot read gam-repository.json", e);
      }
   }

   /* A fresh error collection for one call: put into the caller's holder, and the last errors. */
   GXExternalCollection<SdtGAMError> newErrors( GXExternalCollection<SdtGAMError>[] errorsHolder ,
                                                int remoteHandle )
   {
      lastErrors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", remoteHandle);
      errorsHolder[0] = lastErrors ;
      return lastErrors ;
   }

   /* Adds an error to the collection and gives false, the outcome of the call that failed. */
   static boolean fail( GXExternalCollection<SdtGAMError> errors ,
                        int code ,
                        String message )
   {
      SdtGAMError error = new SdtGAMError();
      error.fromJson(new JSONObject().put("Code", code).put("Message", message));
      errors.add(error, 0);
      return false ;
   }

   /* The element of the list named whose member key equals value, or null. */
   JSONObject find( String list ,
                    String key ,
                    Object value )
   {
      JSONArray items = data.getJSONArray(list);
      for ( int i = 0; i < items.length(); i++ )
      {
         if ( items.getJSONObject(i).get(key).toString().equals(value.toString()) )
         {
            return items.getJSONObject(i) ;
         }
      }
      return null ;
   }

   JSONObject currentConnection( )
   {
      return find("Connections", "Name", currentConnectionName) ;
   }

   /* The user of the context's current security session, or null when there is none. */
   JSONObject currentUser( ModelContext context )
   {
      String userGuid = sessions.get(context.getWebSession().getValue(SESSION_KEY));
      return userGuid == null ? null : find("Users", "GUID", userGuid) ;
   }

   final JSONObject data ;
   final Map<String, String> sessions = new HashMap<>();
   String currentConnectionName = "" ;
   GXExternalCollection<SdtGAMError> lastErrors = new GXExternalCollection<>(SdtGAMError.class, "GAMError", "http://tempuri.org/", 0);
   JSONObject rememberedLogin ;
   String completeDataUserGuid = "" ;
   String otpUserGuid = "" ;
   String otpAuthenticationTypeName = "" ;
}
