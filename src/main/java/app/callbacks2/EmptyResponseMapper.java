/*
 * Maps any input to a new, empty AppResponse. The shared INSTANCE serves every call because the
 * mapper keeps no state.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;

import io.reactivex.functions.Function;

/**
 * Turns an error into an empty response.
 */
public final class EmptyResponseMapper implements Function {
    public static final EmptyResponseMapper INSTANCE = new EmptyResponseMapper();

    @Override
    public final Object apply(Object t) {
        return new AppResponse<>();
    }
}
