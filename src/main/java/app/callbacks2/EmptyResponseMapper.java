package app.callbacks2;

import com.fenlerel.data.AppResponse;

import h.a.b0.n_2;

/**
 * Turns an error into an empty response.
 */
public final class EmptyResponseMapper implements n_2 {
    public static final EmptyResponseMapper INSTANCE = new EmptyResponseMapper();

    @Override
    public final Object apply(Object t) {
        // Ignores the input and returns a new empty response each call.
        return new AppResponse<>();
    }
}
