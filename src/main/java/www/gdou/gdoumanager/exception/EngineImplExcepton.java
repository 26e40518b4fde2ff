/*
 * Checked exception holding only a message; the forum engine throws it on parse failure.
 */
package www.gdou.gdoumanager.exception;

/**
 * Engine实现类异常
 * 
 */
public class EngineImplExcepton extends Exception {
	private static final long serialVersionUID = 1L;

	public EngineImplExcepton(String message) {
		super(message);
	}
}
