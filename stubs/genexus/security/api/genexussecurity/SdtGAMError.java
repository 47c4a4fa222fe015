/*
 * Stand-in for the security API (the sign-in service is not available here): one error, its code
 * and message.
 */
package genexus.security.api.genexussecurity;

import com.genexus.ModelContext;

import org.json.JSONObject;

public final class SdtGAMError extends GAMObject
{
   public SdtGAMError( )
   {
      this(0, null);
   }

   public SdtGAMError( int remoteHandle ,
                       ModelContext context )
   {
      super(remoteHandle, context);
   }

   public int getgxTv_SdtGAMError_Code( )
   {
      return code ;
   }

   public String getgxTv_SdtGAMError_Message( )
   {
      return message ;
   }

   JSONObject toJson( )
   {
      return new JSONObject().put("Code", code).put("Message", message) ;
   }

   void fromJson( JSONObject json )
   {
      code = json.optInt("Code") ;
      message = json.optString("Message") ;
   }

   private int code ;
   private String message = "" ;
}
