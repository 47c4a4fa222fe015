/*
 * Holds the code and message of one failed remote call as two strings that start empty and change
 * only through their setters; wwp_execute_rpc sets both on a failure, so an empty code after a
 * wwp_execute_rpc call means no failure was recorded.
 */
package com.priritix.priritix_commonobjects;

import com.genexus.ModelContext;

/**
 * The error of a remote call: its code and message, as wwp_execute_rpc fills them.
 */
public final  class SdtGxJsonError
{
   public SdtGxJsonError( int remoteHandle ,
                          ModelContext context )
   {
   }

   public String getgxTv_SdtGxJsonError_Code( )
   {
      return gxTv_SdtGxJsonError_Code ;
   }

   public void setgxTv_SdtGxJsonError_Code( String value )
   {
      gxTv_SdtGxJsonError_Code = value ;
   }

   public String getgxTv_SdtGxJsonError_Message( )
   {
      return gxTv_SdtGxJsonError_Message ;
   }

   public void setgxTv_SdtGxJsonError_Message( String value )
   {
      gxTv_SdtGxJsonError_Message = value ;
   }

   private String gxTv_SdtGxJsonError_Code = "" ;
   private String gxTv_SdtGxJsonError_Message = "" ;
}
