/*
 * A Function1 bound to one RefreshToken whose invoke forwards its argument to a RefreshToken
 * method chosen by kind. ConsumerDispatcher kinds 1 and 3 and MappingFunction kind 0 cast their
 * function to this type. Kinds 0, 1 and anything above 2 expect an AuthenticationToken, while kind
 * 2 expects a kotlin Result.
 */
package uk.co.valroro.lib.network;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.auth.AuthenticationToken;

public final class RefreshTokenRouter implements Function1 {
    public final int kind;
    public final RefreshToken refreshToken;

    public RefreshTokenRouter(RefreshToken refreshToken, int kind) {
        this.kind = kind;
        this.refreshToken = refreshToken;
    }

    @Override
    public final Object invoke(Object value) {
        int n = kind;
        RefreshToken refreshToken = this.refreshToken;
        switch (n) {
            case 0: {
                return RefreshToken.forwardLogIssued(refreshToken, (AuthenticationToken) value);
            }
            case 1: {
                return RefreshToken.forwardRequestRefresh(refreshToken, (AuthenticationToken) value);
            }
            case 2: {
                return RefreshToken.forwardLogResult(refreshToken, (Result) value);
            }
            // Every kind other than 0, 1 or 2, including negative ones, saves the token through
            // forwardSaveToken.
            default: {
                return RefreshToken.forwardSaveToken(refreshToken, (AuthenticationToken) value);
            }
        }
    }
}
