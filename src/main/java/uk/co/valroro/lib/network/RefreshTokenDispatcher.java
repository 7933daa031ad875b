/*
 * A Function1 that binds one RefreshToken and one AuthenticationToken and passes both, with the
 * invocation argument, to a RefreshToken forwarder chosen by kind. ConsumerDispatcher kinds 0 and
 * 2 cast their function to this type. Kinds 0 and 2 treat the argument as a Disposable, and kind 1
 * treats it as a Throwable.
 */
package uk.co.valroro.lib.network;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class RefreshTokenDispatcher implements Function1 {
    public final int kind;
    public final RefreshToken refreshToken;
    public final AuthenticationToken authToken;

    public RefreshTokenDispatcher(RefreshToken refreshToken, AuthenticationToken authToken, int kind) {
        this.kind = kind;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 0 or 1 reaches forwardStartRefresh. Because the argument is cast
        // before the forwarder call, an argument of the wrong type fails here rather than inside
        // RefreshToken.
        switch (kind) {
            case 0: {
                AuthenticationToken authenticationToken = this.authToken;
                Disposable disposable = (Disposable) value;
                return RefreshToken.forwardLogStart(refreshToken, authenticationToken, disposable);
            }
            case 1: {
                AuthenticationToken authenticationToken = this.authToken;
                Throwable throwable = (Throwable) value;
                return RefreshToken.forwardHandleError(refreshToken, authenticationToken, throwable);
            }
            default: {
                AuthenticationToken authenticationToken = this.authToken;
                Disposable disposable = (Disposable) value;
                return RefreshToken.forwardStartRefresh(refreshToken, authenticationToken, disposable);
            }
        }
    }
}
