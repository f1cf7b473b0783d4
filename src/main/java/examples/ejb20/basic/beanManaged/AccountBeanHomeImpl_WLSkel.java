/*
 * Dispatches remote calls on the account home on the server side: invoke selects an operation by
 * its numeric index, reads the arguments from the request's message input and calls the
 * implementation held by the server reference. It then writes any result to the response's message
 * output. Indexes 1 to 3 reach the AccountHome methods, and the others reach RemoteHome
 * operations. A failure reading arguments becomes an UnmarshalException, and a failure writing a
 * result becomes a MarshalException. Class objects used to read and write values are loaded on
 * first use and cached in static fields.
 */
package examples.ejb20.basic.beanManaged;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Collection;

import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.naming.Name;

import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.BasicServerAdapter;
import weblogic.rmi.internal.ServerReference;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

public final class AccountBeanHomeImpl_WLSkel extends Skeleton {
    private static final boolean verbose_methods = false;
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    static Class stringClass;
    static Class accountClass;
    static Class collectionClass;
    static Class ejbMetaDataClass;
    static Class objectClass;
    static Class ejbObjectClass;
    static Class homeHandleClass;
    static Class nameClass;
    static Class handleClass;

    /**
     * Reports the constant above, 4, to the Skeleton base class.
     */
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    // Dispatches a remote call to the home implementation by method index.
    public OutboundResponse invoke(ServerReference serverRef, int methodIndex, InboundRequest request, OutboundResponse response) throws Throwable {
        // The index alone picks the operation, so renumbering a case changes which call a given
        // index reaches.
        switch(methodIndex) {
            case 0:
                DataOutput out0 = response.getMsgOutput();
                // Asks the home implementation whether it uses bean-managed transactions; this
                // case reads no arguments.
                boolean wls_return_value0 = ((RemoteHome)serverRef.getImplementation()).usesBeanManagedTx();
                // Every case calls associateTxContext only after the implementation returns
                // normally. An exception from the implementation leaves invoke before this point,
                // and through its throws Throwable clause.
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    // The break sits inside the try, so a successful write leaves the switch and
                    // an IOException is turned into a MarshalException instead.
                    out0.writeBoolean(wls_return_value0);
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 1:
                MsgOutput out = response.getMsgOutput();
                MsgInput in = request.getMsgInput();

                String id;
                double initialBalance;
                try {
                    // Arguments must be read in the order id then balance, matching the order the
                    // caller wrote them.
                    id = (String)in.readObject(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    // The double comes off as a raw primitive rather than an object.
                    initialBalance = in.readDouble();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }

                // Any CreateException or RemoteException from create propagates out of invoke
                // without being marshalled here.
                Account wls_return_value = ((AccountHome)serverRef.getImplementation()).create(id, initialBalance);
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    // The result is written with the Account interface as its declared type.
                    out.writeObject(wls_return_value, accountClass != null ? accountClass : (accountClass = loadClass("examples.ejb20.basic.beanManaged.Account")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 2:
                MsgOutput out2 = response.getMsgOutput();
                MsgInput in2 = request.getMsgInput();

                String primaryKey;
                try {
                    // The key is read as a String object, the type findByPrimaryKey takes.
                    primaryKey = (String)in2.readObject(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }

                Account wls_return_value2 = ((AccountHome)serverRef.getImplementation()).findByPrimaryKey(primaryKey);
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    out2.writeObject(wls_return_value2, accountClass != null ? accountClass : (accountClass = loadClass("examples.ejb20.basic.beanManaged.Account")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 3:
                MsgOutput out3 = response.getMsgOutput();
                // Only DataInput methods are needed here because the single argument is a
                // primitive double.
                DataInput in3 = request.getMsgInput();

                double minBalance;
                try {
                    minBalance = in3.readDouble();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }

                // A FinderException propagates the same way as in the other cases.
                Collection wls_return_value3 = ((AccountHome)serverRef.getImplementation()).findBigAccounts(minBalance);
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    // The collection is written with Collection as its declared type, whatever
                    // concrete class the finder returned.
                    out3.writeObject(wls_return_value3, collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 4:
                MsgOutput out4 = response.getMsgOutput();
                // The metadata call takes no arguments, so no input stream is opened.
                EJBMetaData wls_return_value4 = ((RemoteHome)serverRef.getImplementation()).getEJBMetaData();
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    out4.writeObject(wls_return_value4, ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 5:
                MsgOutput out5 = response.getMsgOutput();
                MsgInput in5 = request.getMsgInput();

                Object allocateKey;
                try {
                    // The key is read with Object as its declared type, so any key class the
                    // stream can resolve is accepted; an unknown class surfaces as
                    // ClassNotFoundException and is wrapped.
                    allocateKey = in5.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }

                // This overload receives the key; the next case calls the overload with no
                // arguments.
                EJBObject wls_return_value5 = ((RemoteHome)serverRef.getImplementation()).allocateEJBObject(allocateKey);
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    out5.writeObject(wls_return_value5, ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 6:
                MsgOutput out6 = response.getMsgOutput();
                // Same result type as case 5, but nothing is read from the request.
                EJBObject wls_return_value6 = ((RemoteHome)serverRef.getImplementation()).allocateEJBObject();
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    out6.writeObject(wls_return_value6, ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 7:
                MsgOutput out7 = response.getMsgOutput();
                // Returns the home handle, written as a HomeHandle.
                HomeHandle wls_return_value7 = ((RemoteHome)serverRef.getImplementation()).getHomeHandle();
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    out7.writeObject(wls_return_value7, homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 8:
                MsgOutput out8 = response.getMsgOutput();
                // Returns the name the home was deployed under, written as a javax.naming.Name.
                Name wls_return_value8 = ((RemoteHome)serverRef.getImplementation()).getDeployedJNDIName();
                BasicServerAdapter.associateTxContext(request, response);

                try {
                    out8.writeObject(wls_return_value8, nameClass != null ? nameClass : (nameClass = loadClass("javax.naming.Name")));
                    break;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            case 9:
                MsgInput in9 = request.getMsgInput();

                Object removeKey;
                try {
                    // Case 9 reads an Object key for remove; the call returns nothing, so no
                    // output stream is fetched and the response goes back with nothing written to
                    // it.
                    removeKey = in9.readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }

                ((RemoteHome)serverRef.getImplementation()).remove(removeKey);
                BasicServerAdapter.associateTxContext(request, response);
                break;
            case 10:
                MsgInput in10 = request.getMsgInput();

                Handle handle;
                try {
                    // Case 10 does the same with a Handle; a stream value that is not a Handle
                    // fails the cast with ClassCastException, which is not wrapped.
                    handle = (Handle)in10.readObject(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }

                ((RemoteHome)serverRef.getImplementation()).remove(handle);
                BasicServerAdapter.associateTxContext(request, response);
                break;
            case 11:
                ((RemoteHome)serverRef.getImplementation()).undeploy();
                // Undeploy takes no arguments and returns nothing; only the transaction context is
                // attached.
                BasicServerAdapter.associateTxContext(request, response);
                break;
            default:
                // Any index outside 0 to 11 ends here, and methodInfo supplies the identifier
                // shown in the message.
                throw new weblogic.rmi.UnmarshalException("Method identifier [" + this.methodInfo(methodIndex) + "] out of range");
        }

        // Every case that finishes normally returns the same response object it was given.
        return response;
    }

    /**
     * Same loader as in the home class: a missing class becomes NoClassDefFoundError so it can sit
     * inside the inline cache expressions.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
