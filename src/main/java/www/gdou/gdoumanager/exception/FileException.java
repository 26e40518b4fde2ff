/*
 * Checked exception that carries only a message string and no cause.
 */
package www.gdou.gdoumanager.exception;

/**
 * 文件操作异常
 * 
 */
public class FileException extends Exception {

	private static final long serialVersionUID = -3995710896081156446L;

	public FileException(String message) {
		super(message);
	}

}
