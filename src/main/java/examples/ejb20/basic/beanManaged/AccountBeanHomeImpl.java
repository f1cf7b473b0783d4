/*
 * Implements the remote home for account entities by handing each create, find and remove call to
 * the inherited EntityEJBHome, together with the method descriptor for that operation. The static
 * initializer resolves the bean's ejbCreate and ejbPostCreate methods by reflection so that create
 * can pass both to the superclass. Class objects are loaded on first use through loadClass and
 * cached in static fields. Unexpected exceptions from create and the finders are wrapped into the
 * checked types their signatures declare.
 */
package examples.ejb20.basic.beanManaged;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.internal.EntityEJBHome;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class AccountBeanHomeImpl extends EntityEJBHome implements AccountHome, PlatformConstants {
    public MethodDescriptor md_eo_balance;
    public MethodDescriptor md_eo_deposit_d;
    public MethodDescriptor md_eo_withdraw_d;
    public MethodDescriptor md_ejbCreate_Sd;
    public MethodDescriptor md_ejbFindByPrimaryKey_S;
    public MethodDescriptor md_ejbFindBigAccounts_d;
    /**
     * Set once by the static initializer and only read by create; each takes a String and a
     * primitive double.
     */
    private static Method mth_ejbCreate_Sd;
    private static Method mth_postejbCreate_Sd;
    public MethodDescriptor md_eo_remove;
    public MethodDescriptor md_ejbRemove_Handle;
    public MethodDescriptor md_ejbRemove_O;
    /**
     * Each cache stays null until the first expression that needs it calls loadClass and stores
     * the result, so later uses skip the lookup.
     */
    static Class accountBeanClass;
    static Class stringClass;
    static Class accountBeanImplClass;
    static Class accountBeanEOImplClass;

    public Account create(String id, double initialBalance) throws CreateException, RemoteException {
        try {
            // The balance is boxed because the argument array holds objects; the order id, balance
            // must match the ejbCreate(String, double) signature resolved in the static block.
            return (Account)super.create(this.md_ejbCreate_Sd, mth_ejbCreate_Sd, mth_postejbCreate_Sd, new Object[]{id, new Double(initialBalance)});
        } catch (Exception e) {
            // RemoteException and CreateException pass through unchanged; anything else, such as
            // an IllegalStateException("x"), becomes a CreateException whose message is "Error
            // while creating bean: java.lang.IllegalStateException: x".
            if (e instanceof RemoteException) {
                throw (RemoteException)e;
            } else if (e instanceof CreateException) {
                throw (CreateException)e;
            } else {
                throw new CreateException("Error while creating bean: " + e.toString());
            }
        }
    }

    public Collection findBigAccounts(double minBalance) throws FinderException, RemoteException {
        try {
            // The minimum balance travels boxed in a one-element array, and the superclass's
            // result is cast to Collection.
            return (Collection)super.finder(this.md_ejbFindBigAccounts_d, new Object[]{new Double(minBalance)}, 4);
        } catch (Exception e) {
            if (e instanceof RemoteException) {
                throw (RemoteException)e;
            } else if (e instanceof FinderException) {
                throw (FinderException)e;
            } else {
                throw new FinderException("Error while finding bean: " + e.toString());
            }
        }
    }

    public Account findByPrimaryKey(String primaryKey) throws FinderException, RemoteException {
        try {
            return (Account)super.findByPrimaryKey(this.md_ejbFindByPrimaryKey_S, primaryKey);
        } catch (Exception e) {
            if (e instanceof RemoteException) {
                throw (RemoteException)e;
            } else if (e instanceof FinderException) {
                throw (FinderException)e;
            } else {
                throw new FinderException("Error while finding bean: " + e.toString());
            }
        }
    }

    public void remove(Object key) throws RemoteException, RemoveException {
        // Unlike create and the finders, the remove methods do not wrap exceptions; whatever the
        // superclass throws propagates as is.
        super.remove(this.md_ejbRemove_O, key);
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        super.remove(this.md_ejbRemove_Handle, handle);
    }

    // Looks up the bean's create callbacks once, when the class is loaded.
    static {
        try {
            // Double.TYPE names the primitive double, so only an ejbCreate(String, double)
            // matches; getMethod sees public methods only. If either lookup fails, the error
            // thrown here aborts class initialization.
            mth_ejbCreate_Sd = (accountBeanClass != null ? accountBeanClass : (accountBeanClass = loadClass("examples.ejb20.basic.beanManaged.AccountBean"))).getMethod("ejbCreate", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), Double.TYPE);
            mth_postejbCreate_Sd = (accountBeanClass != null ? accountBeanClass : (accountBeanClass = loadClass("examples.ejb20.basic.beanManaged.AccountBean"))).getMethod("ejbPostCreate", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), Double.TYPE);
        } catch (Exception e) {
            throw new weblogic.utils.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called
     * inside field and constructor expressions without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public AccountBeanHomeImpl() {
        // Passes the bean implementation class, the EO implementation class and String, the key
        // type findByPrimaryKey accepts.
        super(accountBeanImplClass != null ? accountBeanImplClass : (accountBeanImplClass = loadClass("examples.ejb20.basic.beanManaged.AccountBeanImpl")), accountBeanEOImplClass != null ? accountBeanEOImplClass : (accountBeanEOImplClass = loadClass("examples.ejb20.basic.beanManaged.AccountBeanEOImpl")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    }
}
