/*
 * Stand-in for the runtime's call by name: loads the procedure that the prefix and the name give,
 * creates it with the caller's handle and context, and runs its execute. Each argument is a holder
 * array: an array parameter gets the holder, a plain one the holder's element.
 */
package com.genexus.db;

import com.genexus.ModelContext;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DynamicExecute
{
   private DynamicExecute( )
   {
   }

   public static void dynamicExecute( ModelContext context ,
                                      int remoteHandle ,
                                      Class<?> callerClass ,
                                      String packagePrefix ,
                                      String objName ,
                                      Object[] args )
   {
      String className = packagePrefix + objName.toLowerCase() ;
      try
      {
         Class<?> procedureClass = Class.forName(className, true, callerClass.getClassLoader());
         Object procedure = procedureClass.getConstructor(int.class, ModelContext.class).newInstance(remoteHandle, context);
         for ( Method method : procedureClass.getMethods() )
         {
            Class<?>[] parameterTypes = method.getParameterTypes();
            if ( method.getName().equals("execute") && parameterTypes.length == args.length )
            {
               Object[] callArgs = new Object[args.length] ;
               for ( int i = 0; i < args.length; i++ )
               {
                  callArgs[i] = parameterTypes[i].isArray() ? args[i] : Array.get(args[i], 0) ;
               }
               method.invoke(procedure, callArgs);
               return;
            }
         }
         throw new IllegalArgumentException(className + " has no execute with " + args.length + " parameters");
      }
      catch ( InvocationTargetException e )
      {
         throw new IllegalStateException(className + " failed", e.getCause());
      }
      catch ( ReflectiveOperationException e )
      {
         throw new IllegalStateException("Cannot run " + className, e);
      }
   }
}
