/*
 * Client-side proxy for the account home: each home method packs its arguments into an Object
 * array, passes them with a java.lang.reflect.Method and a numeric id to the inherited remote
 * reference ror, and casts the reply. The twelve Method objects are static state shared by every
 * instance, looked up by reflection once per class load in ensureInitialized, which both
 * constructors call so the fields are set before any forwarding method runs. Each forwarding
 * method handles exceptions the same way: errors, unchecked exceptions and the checked exceptions
 * its signature declares pass through unchanged, and any other throwable is wrapped in
 * UnexpectedException. wl_getMethods hands out the same table, ordered by id.
 */
package examples.ejb20.basic.beanManaged;

import java.io.Externalizable;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.naming.Name;

import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.Stub;
import weblogic.rmi.internal.AbstractStub;

public class AccountBeanHomeImpl_WLStub extends AbstractStub implements AccountHome, RemoteHome, Remote, Externalizable, Stub {

   private static final boolean verbose_methods = false;
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   /**
    * Reflective handles for the remote home methods; each stays null until ensureInitialized runs,
    * and each is also stored in methods at the index its forwarding method passes as the id.
    */
   private static Method usesBeanManagedTxMethod;
   private static Method createMethod;
   private static Method findByPrimaryKeyMethod;
   private static Method findBigAccountsMethod;
   private static Method getEJBMetaDataMethod;
   private static Method allocateEJBObjectWithKeyMethod;
   private static Method allocateEJBObjectMethod;
   private static Method getHomeHandleMethod;
   private static Method getDeployedJNDINameMethod;
   private static Method removeByPrimaryKeyMethod;
   private static Method removeByHandleMethod;
   private static Method undeployMethod;
   /**
    * Slot i holds the Method whose calls pass id i, e.g. slot 1 is create(String, double) and
    * create passes 1.
    */
   private static Method[] methods;
   /**
    * Monitor for ensureInitialized; it is created in the static initializer, so it exists before
    * any constructor can use it.
    */
   private static volatile Object lock;
   /**
    * Volatile, so a thread that reads true also sees the Method fields written before it was set;
    * it stays false if a lookup throws, so the next call repeats the whole lookup.
    */
   private static volatile boolean initialized;
   /**
    * Class objects are resolved lazily through loadClass and cached in these fields on first use.
    */
   static Class remoteHomeClass;
   static Class accountHomeClass;
   static Class stringClass;
   static Class ejbHomeClass;
   static Class objectClass;
   static Class handleClass;


   /**
    * Externalizable needs a public no-argument constructor; this one still resolves the method
    * table so forwarding calls find non-null Method fields.
    */
   public AccountBeanHomeImpl_WLStub() {
      ensureInitialized();
   }

   public AccountBeanHomeImpl_WLStub(RemoteReference ref) throws RemoteException {
      // Passes ref to the superclass first, then resolves the shared method table.
      super(ref);
      ensureInitialized();
   }

   public EJBObject allocateEJBObject() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Id 6 matches slot 6 of methods; the reply is cast to EJBObject.
         return (EJBObject)super.ror.invoke(this, allocateEJBObjectMethod, args, 6);
      } catch (Throwable t) {
         // Errors and unchecked exceptions are rethrown as they are, and so is the declared
         // RemoteException; any other checked throwable would break the throws clause, so it is
         // wrapped in UnexpectedException.
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public EJBObject allocateEJBObject(Object key) throws RemoteException {
      try {
         Object[] args = new Object[]{key};
         // The key is the single element of args; id 5 selects the Object-parameter overload, so
         // the two allocateEJBObject forms differ only by Method and id.
         return (EJBObject)super.ror.invoke(this, allocateEJBObjectWithKeyMethod, args, 5);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public Account create(String accountID, double bal) throws CreateException, RemoteException {
      try {
         // The primitive balance is boxed as a Double because args is an Object array; e.g.
         // create("A1", 50.0) sends {"A1", 50.0} with id 1.
         Object[] args = new Object[]{accountID, new Double(bal)};
         return (Account)super.ror.invoke(this, createMethod, args, 1);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof CreateException) {
            throw (CreateException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   // Resolves the remote method table once; indices match the invoke() method ids.
   private static void ensureInitialized() {
      // Fast path: once initialized is true, no lock is taken.
      if(!initialized) {
         try {
            synchronized(lock) {
               // Checked again under the lock because another thread may have finished the lookup
               // while this one waited; without it the lookup would run twice.
               if(initialized) {
                  return;
               }

            // Each lookup reuses the cached Class field if it is set, otherwise loads the class by
            // name and caches it; the Method found is written both to its field and to its
            // numbered slot.
            usesBeanManagedTxMethod = (remoteHomeClass != null?remoteHomeClass:(remoteHomeClass = loadClass("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("usesBeanManagedTx");
            methods[0] = usesBeanManagedTxMethod;
            // Parameter types must match the interface exactly: create takes String and primitive
            // double (Double.TYPE), not Double.
            createMethod = (accountHomeClass != null?accountHomeClass:(accountHomeClass = loadClass("examples.ejb20.basic.beanManaged.AccountHome"))).getMethod("create", new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), Double.TYPE});
            methods[1] = createMethod;
            findByPrimaryKeyMethod = (accountHomeClass != null?accountHomeClass:(accountHomeClass = loadClass("examples.ejb20.basic.beanManaged.AccountHome"))).getMethod("findByPrimaryKey", new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))});
            methods[2] = findByPrimaryKeyMethod;
            findBigAccountsMethod = (accountHomeClass != null?accountHomeClass:(accountHomeClass = loadClass("examples.ejb20.basic.beanManaged.AccountHome"))).getMethod("findBigAccounts", new Class[]{Double.TYPE});
            methods[3] = findBigAccountsMethod;
            getEJBMetaDataMethod = (ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass("javax.ejb.EJBHome"))).getMethod("getEJBMetaData");
            methods[4] = getEJBMetaDataMethod;
            // The two allocateEJBObject overloads are told apart by parameter list: the Object
            // form goes to slot 5, the empty list to slot 6.
            allocateEJBObjectWithKeyMethod = (remoteHomeClass != null?remoteHomeClass:(remoteHomeClass = loadClass("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("allocateEJBObject", new Class[]{objectClass != null?objectClass:(objectClass = loadClass("java.lang.Object"))});
            methods[5] = allocateEJBObjectWithKeyMethod;
            allocateEJBObjectMethod = (remoteHomeClass != null?remoteHomeClass:(remoteHomeClass = loadClass("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("allocateEJBObject", new Class[0]);
            methods[6] = allocateEJBObjectMethod;
            getHomeHandleMethod = (ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass("javax.ejb.EJBHome"))).getMethod("getHomeHandle");
            methods[7] = getHomeHandleMethod;
            getDeployedJNDINameMethod = (remoteHomeClass != null?remoteHomeClass:(remoteHomeClass = loadClass("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("getDeployedJNDIName");
            methods[8] = getDeployedJNDINameMethod;
            // remove is overloaded as well: the Object key form fills slot 9, the Handle form slot
            // 10.
            removeByPrimaryKeyMethod = (ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass("javax.ejb.EJBHome"))).getMethod("remove", new Class[]{objectClass != null?objectClass:(objectClass = loadClass("java.lang.Object"))});
            methods[9] = removeByPrimaryKeyMethod;
            removeByHandleMethod = (ejbHomeClass != null?ejbHomeClass:(ejbHomeClass = loadClass("javax.ejb.EJBHome"))).getMethod("remove", new Class[]{handleClass != null?handleClass:(handleClass = loadClass("javax.ejb.Handle"))});
            methods[10] = removeByHandleMethod;
            undeployMethod = (remoteHomeClass != null?remoteHomeClass:(remoteHomeClass = loadClass("weblogic.ejb20.interfaces.RemoteHome"))).getMethod("undeploy", new Class[0]);
            methods[11] = undeployMethod;
            // Set last, after every slot is filled, so no thread taking the fast path sees a
            // partly filled table.
            initialized = true;
            }
         } catch (NoSuchMethodException ex) {
            // A method missing from the interface becomes an unchecked NoSuchMethodError;
            // initialized stays false.
            throw new NoSuchMethodError(ex.toString());
         }
      }
   }

   public Collection findBigAccounts(double min) throws FinderException, RemoteException {
      try {
         // Boxed to fit the Object array; id 3 matches the slot of findBigAccountsMethod.
         Object[] args = new Object[]{new Double(min)};
         return (Collection)super.ror.invoke(this, findBigAccountsMethod, args, 3);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof FinderException) {
            throw (FinderException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public Account findByPrimaryKey(String key) throws FinderException, RemoteException {
      try {
         Object[] args = new Object[]{key};
         // Id 2; the reply is cast to Account, the same type create returns.
         return (Account)super.ror.invoke(this, findByPrimaryKeyMethod, args, 2);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof FinderException) {
            throw (FinderException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public Name getDeployedJNDIName() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Id 8; the reply is cast to a javax.naming Name.
         return (Name)super.ror.invoke(this, getDeployedJNDINameMethod, args, 8);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public EJBMetaData getEJBMetaData() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Id 4; the reply is cast to EJBMetaData.
         return (EJBMetaData)super.ror.invoke(this, getEJBMetaDataMethod, args, 4);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public HomeHandle getHomeHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Id 7; the reply is cast to HomeHandle.
         return (HomeHandle)super.ror.invoke(this, getHomeHandleMethod, args, 7);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   /**
    * Returns the constant 4; final, so subclasses cannot change it.
    */
   protected final int get_weblogic_template_version() {
      return WEBLOGIC_TEMPLATE_VERSION;
   }

   public void remove(Object key) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{key};
         // The reply is ignored because remove returns void; id 9 selects the key overload.
         super.ror.invoke(this, removeByPrimaryKeyMethod, args, 9);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else if(t instanceof RemoveException) {
            throw (RemoveException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public void remove(Handle arg) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{arg};
         // Id 10 selects the Handle overload; the reply is ignored.
         super.ror.invoke(this, removeByHandleMethod, args, 10);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else if(t instanceof RemoveException) {
            throw (RemoveException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public void undeploy() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Id 11; no arguments and no reply value.
         super.ror.invoke(this, undeployMethod, args, 11);
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public boolean usesBeanManagedTx() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // The reply arrives as an Object and is unboxed from Boolean; id 0 is the first slot.
         return ((Boolean)super.ror.invoke(this, usesBeanManagedTxMethod, args, 0)).booleanValue();
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      }
   }

   public Method[] wl_getMethods() {
      // Called again here so the table is filled even if this is asked for first; the static array
      // itself is returned, shared by all stubs, not a copy.
      ensureInitialized();
      return methods;
   }

   static Class loadClass(String className) {
      try {
         // Class.forName with one argument uses the class loader that defined this stub.
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         // A missing class is turned into an unchecked NoClassDefFoundError, so the callers that
         // use loadClass need no try block.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   static {
      usesBeanManagedTxMethod = null;
      createMethod = null;
      findByPrimaryKeyMethod = null;
      findBigAccountsMethod = null;
      getEJBMetaDataMethod = null;
      allocateEJBObjectWithKeyMethod = null;
      allocateEJBObjectMethod = null;
      getHomeHandleMethod = null;
      getDeployedJNDINameMethod = null;
      removeByPrimaryKeyMethod = null;
      removeByHandleMethod = null;
      undeployMethod = null;
      // Built from the still-null fields, so the array holds twelve nulls until ensureInitialized
      // fills each slot; its length fixes the ids 0 to 11.
      methods = new Method[]{usesBeanManagedTxMethod, createMethod, findByPrimaryKeyMethod, findBigAccountsMethod, getEJBMetaDataMethod, allocateEJBObjectWithKeyMethod, allocateEJBObjectMethod, getHomeHandleMethod, getDeployedJNDINameMethod, removeByPrimaryKeyMethod, removeByHandleMethod, undeployMethod};
      lock = new Object();
      initialized = false;
   }
}
