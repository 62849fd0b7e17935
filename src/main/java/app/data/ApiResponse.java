/*
 * Carries one response payload; callers that need a value use getSuccessData, which throws instead
 * of returning null.
 */
package app.data;

/**
 * The backend's success envelope, {"data": ..., "meta": {...}}, as the Retrofit services return it
 * (read through Gson or Moshi, so it is a plain Java class).
 */
public class ApiResponse<T> {

    private T data;

    /**
     * The no-argument constructor lets the JSON reader create the object before it fills data.
     */
    public ApiResponse() {
    }

    public ApiResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** The data of a successful response; an envelope without data is an error. */
    public T getSuccessData() {
        if (data == null) {
            throw new IllegalStateException("The response has no data");
        }
        return data;
    }
}
