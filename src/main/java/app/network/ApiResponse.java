package app.network;

/** The service's answer to a change: whether it was made, and a message. */
public class ApiResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
