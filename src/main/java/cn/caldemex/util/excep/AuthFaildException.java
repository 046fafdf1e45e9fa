/*
 * Checked exception with a no-argument and a message constructor, adding no state of its own.
 */
package cn.caldemex.util.excep;

public class AuthFaildException extends Exception {
  private static final long serialVersionUID = 1L;
  public AuthFaildException() {
    super();
  }
  public AuthFaildException(String errorMessage) {
    super(errorMessage);
  }
}
