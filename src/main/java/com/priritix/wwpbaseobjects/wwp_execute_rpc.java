/*
 * Builds one HTTP request from the base URL, path, method and form body, adds the token held in
 * the web session as an OAuth header, sends it and sorts the outcome into result or errorMessages.
 * execute copies the arguments into fields, and initialize gives a fresh empty error object and a
 * result of "". cleanup then writes both outputs into the caller's one-element arrays, so on
 * success the error object comes back with code and message still empty.
 */
package com.priritix.wwpbaseobjects;

import com.genexus.GXProcedure;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.webpanels.WebSession;
import com.priritix.priritix_commonobjects.SdtGxJsonError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * Sends one request to the service layer, whose base URL is the system property
 * priritix.servicelayer.url, and returns the answer: with extractSingleValue the text of the single
 * value of the JSON object that comes back, without it the body as it is. On a failure the result
 * is "" and errorMessages holds the code (the HTTP status, or 0 when no answer came) and the message.
 */
public final  class wwp_execute_rpc extends GXProcedure
{
   public wwp_execute_rpc( int remoteHandle )
   {
      super( remoteHandle , new ModelContext( wwp_execute_rpc.class ), "" );
   }

   public wwp_execute_rpc( int remoteHandle ,
                           ModelContext context )
   {
      super( remoteHandle , context, "");
   }

   public void execute( String aP0 ,
                        String aP1 ,
                        String aP2 ,
                        String aP3 ,
                        boolean aP4 ,
                        SdtGxJsonError[] aP5 ,
                        String[] aP6 )
   {
      execute_int(aP0, aP1, aP2, aP3, aP4, aP5, aP6);
   }

   private void execute_int( String aP0 ,
                             String aP1 ,
                             String aP2 ,
                             String aP3 ,
                             boolean aP4 ,
                             SdtGxJsonError[] aP5 ,
                             String[] aP6 )
   {
      wwp_execute_rpc.this.request = aP0;
      wwp_execute_rpc.this.method = aP1;
      wwp_execute_rpc.this.body = aP2;
      wwp_execute_rpc.this.gridStateJson = aP3;
      wwp_execute_rpc.this.extractSingleValue = aP4;
      wwp_execute_rpc.this.errorMessagesOut = aP5;
      wwp_execute_rpc.this.resultOut = aP6;
      initialize();
      privateExecute();
   }

   private void privateExecute( )
   {
      baseUrl = GXutil.trim( System.getProperty("priritix.servicelayer.url", "")).replaceAll("/+$", "") ;
      sessionToken = webSession.getValue("USERSession2") ;
      try
      {
         // An empty body sends no body at all rather than an empty string. The 30-second timeout
         // bounds the whole exchange, while the client's 10-second timeout below bounds only the
         // connect.
         requestBuilder = HttpRequest.newBuilder(URI.create(baseUrl + "/" + request)).timeout(Duration.ofSeconds(30))
            .method(method, ( GXutil.strcmp(body, "") == 0 ) ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
         /* A body holds the request's values as an HTML form does */
         if ( GXutil.strcmp(body, "") != 0 )
         {
            requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
         }
         /* The session token kept at login goes with the request as its authorization */
         if ( GXutil.strcmp(sessionToken, "") != 0 )
         {
            requestBuilder.header("Authorization", "OAuth " + sessionToken);
         }
         response = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build().send(requestBuilder.build(), HttpResponse.BodyHandlers.ofString());
         // Integer division sorts by status class: 200 and 204 both give 2 and pass, while 401
         // gives 4 and records "401" with the response body as the message, leaving result "".
         if ( response.statusCode() / 100 != 2 )
         {
            errorMessages.setgxTv_SdtGxJsonError_Code(String.valueOf(response.statusCode()));
            errorMessages.setgxTv_SdtGxJsonError_Message(response.body());
         }
         else if ( extractSingleValue )
         {
            // An empty or non-object body throws JSONException here, which the catch turns into
            // code 0, the same as a lost connection.
            answer = new JSONObject(response.body()) ;
            if ( answer.length() != 1 )
            {
               throw new JSONException("The answer holds " + answer.length() + " values instead of one");
            }
            // With exactly one key, its value is returned as text whatever the key is called:
            // {"Name":"x"} gives x, and a boolean or number value gives its string form, such as
            // true.
            result = answer.get(answer.keys().next()).toString() ;
         }
         else
         {
            result = response.body() ;
         }
      }
      catch ( IOException | InterruptedException | IllegalArgumentException | JSONException e )
      {
         // A refused connection, a timeout, an interruption, a bad URI or method and an unreadable
         // answer all end here with code 0 and a message naming the request. result keeps its "",
         // and cleanup still runs after the catch.
         errorMessages.setgxTv_SdtGxJsonError_Code("0");
         errorMessages.setgxTv_SdtGxJsonError_Message(request + ": " + e);
      }
      cleanup();
   }

   protected void cleanup( )
   {
      errorMessagesOut[0] = errorMessages;
      resultOut[0] = result;
      CloseOpenCursors();
      exitApp();
   }

   protected void CloseOpenCursors( )
   {
   }

   public void initialize( )
   {
      // Creating the error object here rather than reusing one keeps one call's code from carrying
      // into the next call on the same instance.
      errorMessages = new SdtGxJsonError(remoteHandle, context);
      result = "";
      baseUrl = "";
      sessionToken = "";
      webSession = httpContext.getWebSession();
      errorCode = (short)(0);
   }

   private short errorCode ;
   private boolean extractSingleValue ;
   private String request ;
   private String method ;
   private String body ;
   private String gridStateJson ;
   private String result ;
   private String baseUrl ;
   private String sessionToken ;
   private String[] resultOut ;
   private WebSession webSession ;
   private HttpRequest.Builder requestBuilder ;
   private HttpResponse<String> response ;
   private JSONObject answer ;
   private SdtGxJsonError errorMessages ;
   private SdtGxJsonError[] errorMessagesOut ;
}
