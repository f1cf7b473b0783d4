/*
 * Dispatches incoming remote calls by number to the Account implementation. invoke switches on
 * methodIndex from 0 to 8, reads any arguments from the request, fetches the implementation from
 * serverRef and calls it. It then associates the transaction context and writes the return value
 * into the response. The numbering is fixed in the switch, so a caller must use the same numbers.
 * Class objects used for reading and writing objects are loaded on first use and cached in static
 * fields.
 */
package examples.ejb20.basic.beanManaged;

import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb20.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.ServerReference;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

public final class AccountBeanEOImpl_WLSkel extends weblogic.rmi.internal.Skeleton {

  private static final boolean verbose_methods = false;
  static final int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Reports the fixed template number 4 held in WEBLOGIC_TEMPLATE_VERSION.
   */
  protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }


  /**
   * Returns the response it was given, now holding any return value. An exception thrown by the
   * implementation propagates out of invoke without writing a return.
   */
  public OutboundResponse invoke(ServerReference serverRef, int methodIndex, InboundRequest request, OutboundResponse response)
      throws Throwable
  {

    switch(methodIndex){
      // Reads one EJBObject argument and writes the comparison result as a primitive boolean.
      case 0: /* isIdentical javax.ejb.EJBObject */{

          DataOutput out = response.getMsgOutput();
          Account impl = null;
          MsgInput in = request.getMsgInput();

          EJBObject obj_arg0;
          try{
            // On the first call ejbObjectClass is null, so loadClass fills it; later calls reuse
            // the cached Class.
            obj_arg0 = (EJBObject) in.readObject(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
          } catch (IOException ex) {
            // Both IOException and ClassNotFoundException while decoding become
            // UnmarshalException, before the implementation is touched.
            throw new UnmarshalException("error unmarshalling arguments",ex);
          } catch (ClassNotFoundException ex) {
            throw new UnmarshalException("error unmarshalling arguments",ex);
          }

          impl = (Account)serverRef.getImplementation();
          boolean ret$ = impl.isIdentical(obj_arg0); //invocation
          // Runs after the call returns but before the return value is written; if the call
          // throws, this step is skipped.
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeBoolean(ret$);
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      case 1: /* getPrimaryKey */{

          // Cases that return objects take MsgOutput for writeObject with a declared class, while
          // primitive cases need only DataOutput.
          MsgOutput out = response.getMsgOutput();

          Account impl = null;

          impl = (Account)serverRef.getImplementation();

          java.lang.Object ret$ = impl.getPrimaryKey(); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeObject(ret$, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      case 2: /* balance */{

          DataOutput out = response.getMsgOutput();

          Account impl = null;

          impl = (Account)serverRef.getImplementation();

          double ret$ = impl.balance(); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeDouble(ret$);
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      case 3: /* deposit double */{

          DataOutput out = response.getMsgOutput();

          Account impl = null;
          MsgInput in = request.getMsgInput();

          double doub_arg0;
          try{
            // The single double argument is read before the implementation is fetched, so a decode
            // failure never reaches the bean.
            doub_arg0 = in.readDouble();
          } catch (IOException ex) {
            throw new UnmarshalException("error unmarshalling arguments",ex);
          }

          impl = (Account)serverRef.getImplementation();
          double ret$ = impl.deposit(doub_arg0); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeDouble(ret$);
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      case 4: /* withdraw double */{

          DataOutput out = response.getMsgOutput();

          Account impl = null;
          MsgInput in = request.getMsgInput();

          double doub_arg0;
          try{
            doub_arg0 = in.readDouble();
          } catch (IOException ex) {
            throw new UnmarshalException("error unmarshalling arguments",ex);
          }

          impl = (Account)serverRef.getImplementation();
          // A ProcessingErrorException from withdraw leaves invoke here, with no double written.
          double ret$ = impl.withdraw(doub_arg0); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeDouble(ret$);
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      case 5: /* getEJBHome */{

          MsgOutput out = response.getMsgOutput();

          Account impl = null;

          impl = (Account)serverRef.getImplementation();

          EJBHome ret$ = impl.getEJBHome(); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeObject(ret$, ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      case 6: /* getHandle */{

          MsgOutput out = response.getMsgOutput();

          Account impl = null;

          impl = (Account)serverRef.getImplementation();

          Handle ret$ = impl.getHandle(); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          try {
            out.writeObject(ret$, handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
          } catch (IOException ex) {
            throw new MarshalException("error marshalling return",ex);
          }

          break;
        }
      // remove is void, so nothing is read or written besides the transaction association.
      case 7: /* remove */{

          Account impl = null;

          impl = (Account)serverRef.getImplementation();

          impl.remove(); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          break;
        }
      case 8: /* setPrimaryKey java.lang.Object */{

          EntityEJBObjectIntf impl = null;
          MsgInput in = request.getMsgInput();

          java.lang.Object obj_arg0;
          try{
            obj_arg0 = in.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
          } catch (IOException ex) {
            throw new UnmarshalException("error unmarshalling arguments",ex);
          } catch (ClassNotFoundException ex) {
            throw new UnmarshalException("error unmarshalling arguments",ex);
          }

          // The cast is to EntityEJBObjectIntf, not Account, so the implementation must also be of
          // that type or the cast throws ClassCastException.
          impl = (EntityEJBObjectIntf)serverRef.getImplementation();
          impl.setPrimaryKey(obj_arg0); //invocation
          weblogic.rmi.internal.BasicServerAdapter.associateTxContext(request, response);

          break;
        }
      default:
        // Any index outside 0 to 8 is rejected, and methodInfo supplies the identifier shown in
        // the message.
        throw new weblogic.rmi.UnmarshalException("Method identifier ["+methodInfo(methodIndex)+"] out of range");
    }

    return response;
  }
  /**
   * A missing class becomes NoClassDefFoundError, an Error, which the ClassNotFoundException
   * handlers in cases 0 and 8 do not catch.
   */
  static java.lang.Class loadClass(String name) {
    try{
      return java.lang.Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * These caches start null and are filled by the first case that needs each one.
   */
  static Class ejbObjectClass;
  static Class objectClass;
  static Class ejbHomeClass;
  static Class handleClass;
}
