/*
 * Checked throwable that carries only a message describing a failed request.
 */
package app.error;

public class RequestException extends Throwable {

    public RequestException(String message) {
        super(message);
    }
}
