/*
 * Stand-in for the service layer, the application that runs the security API in its own process:
 * a small HTTP server on the JDK's own server, on a loopback port. It answers
 * .../WWP_GAM_API/<Name>?... and .../WWP_GAM_Logged_API/<Name>?... by running the local procedure
 * com.priritix.priritix_webgamsl.<name in lower case> in a fresh context whose current security
 * session is the one the request's authorization names. The query's values, or those of a POST's
 * form body, in order, are the procedure's inputs; the answer is {"result": <the procedure's
 * output>}. The Logged API answers 401 when the request names no valid session.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=servicelayer.ServiceLayerServer -Dexec.args=PORT
 */
package servicelayer;

import com.genexus.GXExternalCollection;
import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import genexus.security.api.genexussecurity.GAMState;
import genexus.security.api.genexussecurity.SdtGAMSession;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ServiceLayerServer
{
   private ServiceLayerServer( )
   {
   }

   public static void main( String[] args ) throws IOException
   {
      HttpServer server = start(Integer.parseInt(args[0]));
      System.out.println("Service layer stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
   }

   /* Starts the server on the loopback port given; 0 takes a free one. */
   public static HttpServer start( int port ) throws IOException
   {
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      server.createContext("/", ServiceLayerServer::handle);
      server.start();
      return server ;
   }

   private static void handle( HttpExchange exchange ) throws IOException
   {
      String[] path = exchange.getRequestURI().getPath().split("/");
      String api = path.length < 2 ? "" : path[path.length - 2] ;
      ModelContext context = new ModelContext(ServiceLayerServer.class);
      String authorization = exchange.getRequestHeaders().getFirst("Authorization");
      context.getWebSession().setValue(GAMState.SESSION_KEY, authorization == null ? "" : authorization.replaceFirst("^OAuth ", ""));
      int status = 200 ;
      JSONObject answer ;
      if ( ! api.equals("WWP_GAM_API") && ! api.equals("WWP_GAM_Logged_API") )
      {
         status = 404 ;
         answer = error(status, "There is no API at " + exchange.getRequestURI().getPath()) ;
      }
      else if ( api.equals("WWP_GAM_Logged_API") && ! new SdtGAMSession(0, context).isvalid(new SdtGAMSession[1], new GXExternalCollection[1]) )
      {
         status = 401 ;
         answer = error(status, "The request names no valid session") ;
      }
      else
      {
         try
         {
            String query = exchange.getRequestMethod().equals("POST") ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery() ;
            answer = new JSONObject().put("result", run(path[path.length - 1], query, context)) ;
         }
         catch ( ClassNotFoundException e )
         {
            status = 404 ;
            answer = error(status, "There is no procedure " + path[path.length - 1]) ;
         }
         catch ( ReflectiveOperationException | ParseException e )
         {
            status = 500 ;
            answer = error(status, String.valueOf(e instanceof InvocationTargetException ? e.getCause() : e)) ;
         }
      }
      byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(status, bytes.length);
      try ( OutputStream out = exchange.getResponseBody() )
      {
         out.write(bytes);
      }
   }

   /* Runs the procedure with the query's values as its inputs and gives its output. */
   private static Object run( String name ,
                              String query ,
                              ModelContext context ) throws ReflectiveOperationException, ParseException
   {
      Class<?> procedureClass = Class.forName("com.priritix.priritix_webgamsl." + name.toLowerCase());
      Method execute = null ;
      for ( Method method : procedureClass.getMethods() )
      {
         if ( method.getName().equals("execute") )
         {
            execute = method ;
         }
      }
      if ( execute == null )
      {
         throw new NoSuchMethodException(name + " has no execute");
      }
      List<String> values = new ArrayList<>();
      for ( String part : query == null ? new String[0] : query.split("&") )
      {
         if ( ! part.isEmpty() )
         {
            values.add(URLDecoder.decode(part.substring(part.indexOf('=') + 1), StandardCharsets.UTF_8));
         }
      }
      Class<?>[] types = execute.getParameterTypes();
      Object[] args = new Object[types.length] ;
      for ( int i = 0; i < types.length - 1; i++ )
      {
         String value = i < values.size() ? values.get(i) : "" ;
         if ( types[i] == boolean.class )
         {
            args[i] = GXutil.boolval(value) ;
         }
         else if ( types[i] == Date.class )
         {
            args[i] = value.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse(value) ;
         }
         else
         {
            args[i] = value ;
         }
      }
      args[types.length - 1] = Array.newInstance(types[types.length - 1].getComponentType(), 1) ;
      execute.invoke(procedureClass.getConstructor(int.class, ModelContext.class).newInstance(0, context), args);
      return Array.get(args[types.length - 1], 0) ;
   }

   private static JSONObject error( int status ,
                                    String message )
   {
      return new JSONObject().put("error", new JSONObject().put("code", String.valueOf(status)).put("message", message)) ;
   }
}
