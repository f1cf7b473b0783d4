/*
 * Carries remote calls on Account to a bean instance. Each business method passes the matching
 * method descriptor from the home object to preInvoke, takes the AccountBean out of the returned
 * wrapper and calls it. It then hands any Throwable it caught to postInvoke and maps whatever
 * postInvoke throws to the exceptions the Account interface declares.
 */
package examples.ejb20.basic.beanManaged;

import java.rmi.RemoteException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.EntityEJBObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public class AccountBeanEOImpl extends EntityEJBObject implements PlatformConstants, Account {

  public double balance() throws java.rmi.RemoteException {
    Throwable error = null;
    // The cast requires the home to be an AccountBeanHomeImpl; md_eo_balance is the descriptor
    // that identifies this method.
    InvocationWrapper wrapper=preInvoke(((AccountBeanHomeImpl)this.getEJBHome()).md_eo_balance);
    AccountBean bean = (AccountBean)wrapper.getBean();
    double result = 0.0;
    try {
      result = bean.balance();
    } catch (Throwable e) {
      error = e;
    }
    try {
      postInvoke(wrapper,error);
    } catch (Exception e) {
      // RemoteException passes through unchanged; any other exception becomes an
      // UnexpectedException whose message includes its stack trace and whose cause is the original
      // exception.
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      throw new java.rmi.UnexpectedException(
        "Unexpected exception in "+"examples.ejb20.basic.beanManaged.AccountBean.balance():"+
      EOL + StackTraceUtils.throwable2StackTrace(e),e);
    }
    return result;
  }

  public double deposit(double amt) throws java.rmi.RemoteException {
    Throwable error = null;
    InvocationWrapper wrapper=preInvoke(((AccountBeanHomeImpl)this.getEJBHome()).md_eo_deposit_d);
    AccountBean bean = (AccountBean)wrapper.getBean();
    double result = 0.0;
    try {
      result = bean.deposit( amt);
    } catch (Throwable e) {
      error = e;
    }
    try {
      postInvoke(wrapper,error);
    } catch (Exception e) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      throw new java.rmi.UnexpectedException(
        "Unexpected exception in "+"examples.ejb20.basic.beanManaged.AccountBean.deposit():"+
      EOL + StackTraceUtils.throwable2StackTrace(e),e);
    }
    return result;
  }

  public void remove() throws javax.ejb.RemoveException, java.rmi.RemoteException {
    // remove uses no wrapper here; it passes its descriptor to the superclass.
    super.remove(((AccountBeanHomeImpl)this.getEJBHome()).md_eo_remove);
  }

  public double withdraw(double amt) throws examples.ejb20.basic.beanManaged.ProcessingErrorException, java.rmi.RemoteException {
    Throwable error = null;
    InvocationWrapper wrapper=preInvoke(((AccountBeanHomeImpl)this.getEJBHome()).md_eo_withdraw_d);
    AccountBean bean = (AccountBean)wrapper.getBean();
    double result = 0.0;
    try {
      result = bean.withdraw( amt);
    } catch (Throwable e) {
      error = e;
    }
    try {
      postInvoke(wrapper,error);
    } catch (Exception e) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      // ProcessingErrorException is rethrown unwrapped, so a caller of withdraw can catch the
      // declared application exception.
      if ( e instanceof ProcessingErrorException) {
        throw (ProcessingErrorException)e;
      }
      throw new java.rmi.UnexpectedException(
        "Unexpected exception in "+"examples.ejb20.basic.beanManaged.AccountBean.withdraw():"+
      EOL + StackTraceUtils.throwable2StackTrace(e),e);
    }
    return result;
  }


}
