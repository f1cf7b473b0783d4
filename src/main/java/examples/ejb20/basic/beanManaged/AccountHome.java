package examples.ejb20.basic.beanManaged;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of the Account bean: creates accounts and finds them by id or by balance.
 */
public interface AccountHome extends EJBHome {

  /**
   * An id that already has an account gives DuplicateKeyException; a null id gives a plain
   * CreateException.
   */
  public Account create(String accountId, double initialBalance)
      throws CreateException, RemoteException;

  public Account findByPrimaryKey(String primaryKey) throws FinderException, RemoteException;

  /**
   * The comparison is strict, so a balance equal to balanceGreaterThan is not found.
   */
  public Collection findBigAccounts(double balanceGreaterThan)
      throws FinderException, RemoteException;
}
