package app.data;

/**
 * The API's success envelope, {"data": ...}, that Retrofit calls return. A Java class so that both
 * Gson and Moshi read it by its field.
 */
public class ApiResponse<T> {

    public T data;

    public ApiResponse() {
    }

    public ApiResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * The data of a successful call; a body without data throws, and the caller reports that as a
     * failure.
     */
    public T getSuccessData() {
        if (data == null) {
            throw new IllegalStateException("The response has no data");
        }
        return data;
    }
}
