package examples.ejb20.basic.beanManaged;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of an account: the business methods that a client calls on the EJB object.
 */
public interface Account extends EJBObject {

  public double balance() throws RemoteException;

  public double deposit(double amount) throws RemoteException;

  /**
   * An amount above the balance throws ProcessingErrorException and leaves the balance unchanged;
   * an amount equal to it leaves 0.
   */
  public double withdraw(double amount) throws ProcessingErrorException, RemoteException;
}
