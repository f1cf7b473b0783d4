/*
 * A client-side proxy for a remote Account entity bean that turns each Account, EJBObject and
 * entity-interface call into one request to the server, writes its arguments and reads back any
 * return value. All calls share a static table of nine reflective Method objects, which
 * ensureInitialized fills once; both constructors and wl_getMethods call it before use. Each
 * request carries a Method and that Method's slot number in the table, so the number passed to
 * getOutboundRequest must match the slot ensureInitialized writes. Every call follows the same
 * order: get a request, write the arguments, call sendReceive, read the result, close the
 * response, then sort any failure into the exceptions the method declares.
 */
package examples.ejb20.basic.beanManaged;

import weblogic.ejb20.interfaces.BaseEJBObjectIntf;
import weblogic.ejb20.interfaces.EntityEJBObjectIntf;

/**
 * Client-side RMI stub delegating calls on an Account EJB object
 * to the server.
 */
public class AccountBeanEOImpl_WLStub
  extends weblogic.rmi.internal.AbstractStub
  implements BaseEJBObjectIntf, EntityEJBObjectIntf, Account,
    java.rmi.Remote, java.io.Externalizable, weblogic.rmi.extensions.server.Stub
{
  /**
   * These fields stay null until ensureInitialized resolves them by reflection. Each remote call
   * then passes one of them to identify which operation the server should run.
   */
  private static java.lang.reflect.Method isIdenticalMethod;
  private static java.lang.reflect.Method getPrimaryKeyMethod;
  private static java.lang.reflect.Method balanceMethod;
  private static java.lang.reflect.Method depositMethod;
  private static java.lang.reflect.Method withdrawMethod;
  private static java.lang.reflect.Method getEJBHomeMethod;
  private static java.lang.reflect.Method getHandleMethod;
  private static java.lang.reflect.Method removeMethod;
  private static java.lang.reflect.Method setPrimaryKeyMethod;

  /**
   * The array is built from the fields while they are still null, so every slot is null until
   * ensureInitialized writes it. Position i matches the number sent with a request: for example,
   * slot 2 holds balance and balance sends 2.
   */
  private static java.lang.reflect.Method methods[] = {
    isIdenticalMethod, getPrimaryKeyMethod, balanceMethod, depositMethod,
    withdrawMethod, getEJBHomeMethod, getHandleMethod, removeMethod,
    setPrimaryKeyMethod};

  /**
   * The monitor that serializes the one-time fill, so that only one thread runs the reflective
   * lookups.
   */
  private static volatile java.lang.Object lock = new java.lang.Object();
  /**
   * This flag is read without the lock on the fast path. Because it is volatile, a thread that
   * sees true also sees every Method written before the flag was set.
   */
  private static volatile boolean initialized = false;

  final private static boolean verbose_methods = false;
  /**
   * The constant handed out by get_weblogic_template_version.
   */
  final private static int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Class objects are cached on first use by the (field != null) ? field : (field =
   * classForName(...)) pattern used throughout. Later lookups then reuse the same Class instead of
   * loading it again.
   */
  static java.lang.Class ejbObjectClass;
  static java.lang.Class accountClass;
  static java.lang.Class entityEJBObjectIntfClass;
  static java.lang.Class objectClass;
  static java.lang.Class ejbHomeClass;
  static java.lang.Class handleClass;

  /**
   * Required Constructor
   *
   */
  public AccountBeanEOImpl_WLStub()
  {
    // Externalizable needs a public no-argument constructor to rebuild an instance. The table is
    // filled here so that no call runs against null Methods.
    ensureInitialized();
  }

  /**
   * Required Constructor
   *
   * @param    ref the RemoteReference to be given to super.
   */
  public AccountBeanEOImpl_WLStub(weblogic.rmi.extensions.server.RemoteReference ref)
    throws java.rmi.RemoteException
  {
    super(ref);
    // The table is filled only after the superclass has taken the reference, and before the new
    // proxy can be used for any call.
    ensureInitialized();
  }

  /**
   * Returns the account balance.
   */

  public double balance()
    throws java.rmi.RemoteException
  {
    // The response is declared outside the try so that the finally block can close it. It stays
    // null if sendReceive never returned, and then nothing is closed.
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      double retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The request names balanceMethod and its slot 2. RemoteException is a subclass
	              // of IOException, so its catch must come first to keep it from being wrapped as
	              // a MarshalException.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.balanceMethod, 2);
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex);
          }
          // sendReceive sends the request and returns the server's reply. Only after it returns is
          // response non-null.
          response = __request.sendReceive();
          
          try
          {
            // The reply body is one double. A read failure is reported as UnmarshalException,
            // which the outer handler passes on as a RemoteException.
            retVal = response.getMsgInput().readDouble();
          } catch (java.io.IOException ex1) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex1);
          }

        }
        finally
        {
          if ( response != null )
          {
            // A failure while closing is swallowed so that it cannot replace the value already
            // read or an exception already in flight.
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        // The order of checks keeps unchecked errors and remote failures as they are. Anything
        // left is a checked exception the method does not declare.
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        // An undeclared checked exception is wrapped so that the caller still receives a
        // RemoteException subtype.
        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        // rethrowUnchecked throws the same object it is given. The leading throw only tells the
        // compiler that control ends here.
        throw rethrowUnchecked(__throw);
    }
  }


  /**
   * Deposit some money into the account.
   */

  public double deposit(double arg0)
    throws java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      double retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The deposit request uses slot 3. The argument is written into the same request
	              // before it is sent.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.depositMethod, 3);
          
          try {
            // The amount is written as a raw double, so deposit(25.0) puts exactly 25.0 on the
            // wire. Its own catch turns a write failure into a MarshalException.
            __request.getMsgOutput().writeDouble(arg0);
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
          } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          response = __request.sendReceive();
          
          try
          {
            // The reply, like balance's, is a single double.
            retVal = response.getMsgInput().readDouble();
          } catch (java.io.IOException ex2) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex2);
          }

        }
        finally
        {
          if ( response != null )
          {
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        throw rethrowUnchecked(__throw);
    }
  }



  /**
   * Double-checked lazy fill of the Method table. It is safe to call repeatedly, and after the
   * first success it costs one volatile read.
   */
  private static void ensureInitialized()
  {
    // Fast path: once the flag is true, no lock is taken.
    if (initialized) return;
    try {
      synchronized (lock) {
        // Second check under the lock means only one thread fills the table. Every later caller
        // waits here until it is filled.
        if (initialized) return;

      // getMethod needs the exact parameter types the interface declares. isIdentical is looked up
      // with EJBObject as its single parameter.
      isIdenticalMethod = ((ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject"))).getMethod("isIdentical",
        new java.lang.Class[] { (ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject"))});
      methods[0] = isIdenticalMethod;
      getPrimaryKeyMethod = ((ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject"))).getMethod("getPrimaryKey",
        new java.lang.Class[] { });
      methods[1] = getPrimaryKeyMethod;
      // balance, deposit and withdraw are resolved on the Account interface. deposit and withdraw
      // are resolved with one double parameter.
      balanceMethod = ((accountClass!=null)?accountClass:(accountClass = classForName("examples.ejb20.basic.beanManaged.Account"))).getMethod("balance",
        new java.lang.Class[] { });
      methods[2] = balanceMethod;
      depositMethod = ((accountClass!=null)?accountClass:(accountClass = classForName("examples.ejb20.basic.beanManaged.Account"))).getMethod("deposit",
        new java.lang.Class[] { double.class});
      methods[3] = depositMethod;
      withdrawMethod = ((accountClass!=null)?accountClass:(accountClass = classForName("examples.ejb20.basic.beanManaged.Account"))).getMethod("withdraw",
        new java.lang.Class[] { double.class});
      methods[4] = withdrawMethod;
      getEJBHomeMethod = ((ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject"))).getMethod("getEJBHome",
        new java.lang.Class[] { });
      methods[5] = getEJBHomeMethod;
      getHandleMethod = ((ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject"))).getMethod("getHandle",
        new java.lang.Class[] { });
      methods[6] = getHandleMethod;
      removeMethod = ((ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject"))).getMethod("remove",
        new java.lang.Class[] { });
      methods[7] = removeMethod;
      // setPrimaryKey is resolved on EntityEJBObjectIntf with an Object parameter and is stored in
      // the last slot, 8.
      setPrimaryKeyMethod = ((entityEJBObjectIntfClass!=null)?entityEJBObjectIntfClass:(entityEJBObjectIntfClass = classForName("weblogic.ejb20.interfaces.EntityEJBObjectIntf"))).getMethod("setPrimaryKey",
        new java.lang.Class[] { (objectClass!=null)?objectClass:(objectClass = classForName("java.lang.Object"))});
      methods[8] = setPrimaryKeyMethod;
      // The flag is set only after all nine slots are written. Threads on the fast path therefore
      // never see a partly filled table.
      initialized = true;
      }
    } catch (java.lang.NoSuchMethodException ex) {
      // A missing method is rethrown as NoSuchMethodError, an unchecked error, so constructors and
      // wl_getMethods need not declare it.
      throw new java.lang.NoSuchMethodError(ex.toString());
    }


  }



  /**
   * Returns the EJB home for this bean.
   */
  public javax.ejb.EJBHome getEJBHome()
    throws java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      javax.ejb.EJBHome retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The getEJBHome request uses slot 5 and writes no arguments.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.getEJBHomeMethod, 5);
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          response = __request.sendReceive();
          
          try
          {
            // readObject is given EJBHome as the expected type, and the result is cast to it. A
            // class that cannot be loaded is reported, like an I/O failure, as UnmarshalException.
            retVal = (javax.ejb.EJBHome)response.getMsgInput().readObject(
              (ejbHomeClass!=null)?ejbHomeClass:(ejbHomeClass = classForName("javax.ejb.EJBHome")));
          } catch (java.io.IOException ex2) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex2);
	        } catch (java.lang.ClassNotFoundException ex3) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex3);
          }

        }
        finally
        {
          if ( response != null )
          {
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        throw rethrowUnchecked(__throw);
    }
  }


  /**
   * Returns a handle for the EJB.
   */
  public javax.ejb.Handle getHandle()
    throws java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      javax.ejb.Handle retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The getHandle request uses slot 6 and writes no arguments.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.getHandleMethod, 6);
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          response = __request.sendReceive();
          
          try
          {
            // The reply is read as an object of the expected type Handle and cast before it is
            // returned.
            retVal = (javax.ejb.Handle)response.getMsgInput().readObject(
              (handleClass!=null)?handleClass:(handleClass = classForName("javax.ejb.Handle")));
          } catch (java.io.IOException ex2) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex2);
	        } catch (java.lang.ClassNotFoundException ex3) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex3);
          }

        }
        finally
        {
          if ( response != null )
          {
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        throw rethrowUnchecked(__throw);
    }
  }


  /**
   * Returns the primary key for this EJB.
   */
  public java.lang.Object getPrimaryKey()
    throws java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      java.lang.Object retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The getPrimaryKey request uses slot 1.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.getPrimaryKeyMethod, 1);
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          response = __request.sendReceive();
          
          try
          {
            // The key is read as a plain Object, so whatever key type the server returns comes
            // back uncast.
            retVal = response.getMsgInput().readObject(
              (objectClass!=null)?objectClass:(objectClass = classForName("java.lang.Object")));
          } catch (java.io.IOException ex2) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex2);
	        } catch (java.lang.ClassNotFoundException ex3) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex3);
          }

        }
        finally
        {
          if ( response != null )
          {
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        throw rethrowUnchecked(__throw);
    }
  }


  /**
   * Returns the template version.
   */
  protected final int get_weblogic_template_version() {
    // Always returns 4, the value of WEBLOGIC_TEMPLATE_VERSION.
    return WEBLOGIC_TEMPLATE_VERSION;
  }


  /**
   * Compares two EJB's for identity.
   */
  public boolean isIdentical(javax.ejb.EJBObject arg0)
    throws java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      boolean retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The isIdentical request uses slot 0.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.isIdenticalMethod, 0);
          
          try {
            // The other bean is written as an object typed as EJBObject, which matches the
            // parameter type used when the Method was resolved.
            __request.getMsgOutput().writeObject(arg0,
              (ejbObjectClass!=null)?ejbObjectClass:(ejbObjectClass = classForName("javax.ejb.EJBObject")));
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
          } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          response = __request.sendReceive();
          
          try
          {
            // The answer comes back as a single boolean.
            retVal = response.getMsgInput().readBoolean();
          } catch (java.io.IOException ex2) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex2);
          }

        }
        finally
        {
          if ( response != null )
          {
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        throw rethrowUnchecked(__throw);
    }
  }


  /**
   * Removes this EJB.
   */
  public void remove()
    throws java.rmi.RemoteException, javax.ejb.RemoveException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try
    {
      weblogic.rmi.spi.OutboundRequest __request = null;
      try
      {
        try {
	            // The remove request uses slot 7 and carries no arguments.
	            __request = super.ror.getOutboundRequest
            (AccountBeanEOImpl_WLStub.removeMethod, 7);
        } catch (java.rmi.RemoteException ex) {
	        throw ex;
	      } catch (java.io.IOException ex1) {
	        throw new java.rmi.MarshalException("error marshalling arguments", ex1);
        }
        // No reply body is read, but the response is still closed in the finally block.
        response = __request.sendReceive();
        
      }
      finally
      {
        if ( response != null )
        {
          try { response.close(); } catch ( java.io.IOException ioe ) { }
        }
      }
    }

    catch (java.lang.Throwable __ex)
    {
      if (__ex instanceof java.lang.Error)
        throw (java.lang.Error)__ex;
      if (__ex instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)__ex;

      if (__ex instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException) __ex;

      // RemoveException is declared by this method, so it passes through unchanged instead of
      // being wrapped.
      if (__ex instanceof javax.ejb.RemoveException)
        throw (javax.ejb.RemoveException) __ex;

      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
    }
  }


  /**
   * Sets the primary key for this EJB.
   */
  public void setPrimaryKey(java.lang.Object arg0)
    throws java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try
    {
      weblogic.rmi.spi.OutboundRequest __request = null;
      try
      {
        try {
	            // The setPrimaryKey request uses slot 8.
	            __request = super.ror.getOutboundRequest
            (AccountBeanEOImpl_WLStub.setPrimaryKeyMethod, 8);
        
        try {
          // The key is written as a generic Object, matching the Object parameter type the Method
          // was resolved with.
          __request.getMsgOutput().writeObject(arg0,
            (objectClass!=null)?objectClass:(objectClass = classForName("java.lang.Object")));
        } catch (java.rmi.RemoteException ex) {
	        throw ex;
        } catch (java.io.IOException ex1) {
	        throw new java.rmi.MarshalException("error marshalling arguments", ex1);
        }
        } catch (java.rmi.RemoteException ex) {
	        throw ex;
	      } catch (java.io.IOException ex1) {
	        throw new java.rmi.MarshalException("error marshalling arguments", ex1);
        }
        response = __request.sendReceive();
        
      }
      finally
      {
        if ( response != null )
        {
          try { response.close(); } catch ( java.io.IOException ioe ) { }
        }
      }
    }

    catch (java.lang.Throwable __ex)
    {
      if (__ex instanceof java.lang.Error)
        throw (java.lang.Error)__ex;
      if (__ex instanceof java.lang.RuntimeException)
        throw (java.lang.RuntimeException)__ex;

      if (__ex instanceof java.rmi.RemoteException)
        throw (java.rmi.RemoteException) __ex;

      throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
    }
  }


  /**
   * Withdraws the given amount from the account.
   */

  public double withdraw(double arg0)
    throws examples.ejb20.basic.beanManaged.ProcessingErrorException, java.rmi.RemoteException
  {
    weblogic.rmi.spi.InboundResponse response = null;

    try {
      double retVal;
      try
      {
        weblogic.rmi.spi.OutboundRequest __request = null;
        try
        {
          try {
	              // The withdraw request uses slot 4, and the amount is written as a raw double,
	              // just as in deposit.
	              __request = super.ror.getOutboundRequest
              (AccountBeanEOImpl_WLStub.withdrawMethod, 4);
          
          try {
            __request.getMsgOutput().writeDouble(arg0);
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
          } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          } catch (java.rmi.RemoteException ex) {
	          throw ex;
	        } catch (java.io.IOException ex1) {
	          throw new java.rmi.MarshalException("error marshalling arguments", ex1);
          }
          response = __request.sendReceive();
          
          try
          {
            retVal = response.getMsgInput().readDouble();
          } catch (java.io.IOException ex2) {
	          throw new java.rmi.UnmarshalException("Unmarshalling return", ex2);
          }

        }
        finally
        {
          if ( response != null )
          {
            try { response.close(); } catch ( java.io.IOException ioe ) { }
          }
        }

      }
      catch (java.lang.Throwable __ex)
      {
        if (__ex instanceof java.lang.Error)
          throw (java.lang.Error)__ex;
        if (__ex instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)__ex;

        // ProcessingErrorException is declared by withdraw, so it reaches the caller unchanged
        // rather than becoming an UnexpectedException.
        if (__ex instanceof examples.ejb20.basic.beanManaged.ProcessingErrorException)
          throw (examples.ejb20.basic.beanManaged.ProcessingErrorException) __ex;

        if (__ex instanceof java.rmi.RemoteException)
          throw (java.rmi.RemoteException) __ex;

        throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)__ex);
      }

      return retVal;
    }
    catch (java.lang.Throwable __throw)
    {
        throw rethrowUnchecked(__throw);
    }
  }



  /**
   * The table is filled before it is returned. The array returned is the shared static one, with
   * the same slot order as the numbers sent in requests.
   */
  public java.lang.reflect.Method[] wl_getMethods()
  {
    ensureInitialized();
    return methods;
  }


  /**
   * ClassNotFoundException is converted to NoClassDefFoundError, an unchecked error. That lets
   * this helper sit inside expressions without a try block.
   */
  static java.lang.Class classForName(java.lang.String theName)
  {
    try {
      return java.lang.Class.forName(theName);
    } catch (java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }


  /**
   * Rethrows the given throwable as is, without the compiler
   * requiring it to be declared.
   */
  @SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrowUnchecked(java.lang.Throwable thrown)
    throws T
  {
    // The cast to T is erased at runtime, so the same Throwable is thrown unchanged. Because T is
    // unconstrained at the call site, the compiler does not require callers to declare it.
    throw (T) thrown;
  }

}
