/*
 * A CRLException that carries any Throwable as its cause, which getCause returns from the public
 * field e.
 */
package unnamed;

import java.security.cert.CRLException;

public class CrlWrappedException extends CRLException {
  public Throwable e;

  public CrlWrappedException(String s, Throwable e) {
      super(s);
      this.e = e;
  }
  @Override
  public Throwable getCause() {
      return e;
  }
}
