/*
 * Stand-in for the security API (the sign-in service is not available here): the connections to
 * the repositories. The current connection is shared by the process.
 */
package genexus.security.api.genexussecurity;

import static genexus.security.api.genexussecurity.GAMState.STATE;
import static genexus.security.api.genexussecurity.GAMState.fail;

import com.genexus.GXExternalCollection;
import com.genexus.ModelContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdtGAM
{
   public SdtGAM( int remoteHandle ,
                  ModelContext context )
   {
      this.remoteHandle = remoteHandle ;
      this.context = context ;
   }

   public boolean checkconnection( )
   {
      return STATE.currentConnection() != null ;
   }

   public boolean ismultitenant( )
   {
      return STATE.data.getBoolean("MultiTenant") ;
   }

   public boolean getdefaultrepository( String[] repositoryGuid )
   {
      repositoryGuid[0] = STATE.data.getString("DefaultRepositoryGUID") ;
      return ! repositoryGuid[0].isEmpty() ;
   }

   public GXExternalCollection<SdtGAMConnectionInfo> getconnections( )
   {
      GXExternalCollection<SdtGAMConnectionInfo> connections = new GXExternalCollection<>(SdtGAMConnectionInfo.class, "GAMConnectionInfo", "http://tempuri.org/", remoteHandle);
      JSONArray items = STATE.data.getJSONArray("Connections");
      for ( int i = 0; i < items.length(); i++ )
      {
         SdtGAMConnectionInfo connection = new SdtGAMConnectionInfo(remoteHandle, context);
         connection.fromJson(items.getJSONObject(i));
         connections.add(connection, 0);
      }
      return connections ;
   }

   public boolean setconnection( String name ,
                                 GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      return connect(STATE.find("Connections", "Name", name), errorsHolder, "There is no connection named " + name) ;
   }

   public boolean setconnectionbyrepositoryguid( String repositoryGuid ,
                                                 GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      JSONObject repository = STATE.find("Repositories", "GUID", repositoryGuid);
      return connect(repository == null ? null : STATE.find("Connections", "RepositoryId", repository.get("Id")), errorsHolder, "There is no connection to the repository " + repositoryGuid) ;
   }

   public boolean setconnectionbyrepositoryid( long repositoryId ,
                                               GXExternalCollection<SdtGAMError>[] errorsHolder )
   {
      return connect(STATE.find("Connections", "RepositoryId", repositoryId), errorsHolder, "There is no connection to the repository " + repositoryId) ;
   }

   private boolean connect( JSONObject connection ,
                            GXExternalCollection<SdtGAMError>[] errorsHolder ,
                            String message )
   {
      GXExternalCollection<SdtGAMError> errors = STATE.newErrors(errorsHolder, remoteHandle);
      if ( connection == null )
      {
         return fail(errors, 51, message) ;
      }
      STATE.currentConnectionName = connection.getString("Name") ;
      return true ;
   }

   private final int remoteHandle ;
   private final ModelContext context ;
}
