/*
 * Fetch result holding a non-null response string and a token count; two instances are equal when
 * both fields match.
 */
package app.order;

import kotlin.jvm.internal.Intrinsics;

public final class TokenSuccess extends FetchResult {
    public final String response;
    public final int tokens;

    public TokenSuccess(String response, int tokens) {
        super();
        // Rejects a null response so hashCode can call response.hashCode() without a check.
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.tokens = tokens;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenSuccess)) {
            return false;
        }
        TokenSuccess tokenSuccess = (TokenSuccess) other;
        if (!Intrinsics.areEqual(this.response, tokenSuccess.response)) {
            return false;
        }
        if (this.tokens != tokenSuccess.tokens) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: a response hash h and tokens 4 give 31h + 4,
        // covering the same two fields that equals compares.
        return this.response.hashCode() * 31 + this.tokens;
    }

    @Override
    public final String toString() {
        return "Success(response=" + this.response + ", tokens=" + this.tokens + ")";
    }
}
