/*
 * Checked exception carrying just a message, with no cause attached.
 */
package www.gdou.gdoumanager.exception;

public class HttpExcepton extends Exception {

	private static final long serialVersionUID = -6170039462259985712L;

	public HttpExcepton(String message) {
		super(message);
	}

}
