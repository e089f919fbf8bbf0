/*
 * A checked exception that carries only a message string.
 */
package app.core.errors;

public class AppException extends Exception {

    public AppException(String errorMessage) {
        super(errorMessage);
    }
}
