package app.lambda;

import functions.NullaryFunction;

import lambdas.BaseLambda;

/**
 * Stateless supplier whose invoke always returns a boxed false. INSTANCE is the shared copy.
 */
public final class FalseSupplier extends BaseLambda implements NullaryFunction {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
