/*
 * Coroutine body that posts the app instance id and identifier to an order endpoint read from
 * Firebase Remote Config, then maps the reply to an OrderResult. The request runs inside
 * invokeSuspend with no suspension point, so it blocks whatever thread runs the coroutine. It
 * returns EmptyOrder for missing input and OrderSuccess on status 200. Any other status, or any
 * thrown error, returns ResultUnit, and thrown errors are logged.
 */
package app.order;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.HttpURLConnection;

import kotlin.Pair;
import runtime.Result;
import kotlin.Unit;
import runtime.ValuePair;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import util.IntentUtils;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String appInstanceId;
    public final String identifier;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Each invoke builds a fresh coroutine bound to the given scope and starts it with Unit as
        // the resume value.
        return ((FetchOrderCoroutine) this.create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome = ResultUnit.instance;
        // Rethrows if the coroutine was resumed with a failure, instead of running the request.
        ResultKt.throwOnFailure(result);
        String appInstanceId = this.appInstanceId;
        Object response;
        try {
            String identifier = this.identifier;
            // An empty appInstanceId is accepted; only a null one, or a null or empty identifier,
            // stops the request.
            if (appInstanceId == null || identifier == null || identifier.length() == 0) {
                Log.d("_http", "error: user not found");
                return EmptyOrder.instance;
            }
            String url = FirebaseRemoteConfig.getInstance().getString("SERVER_URL_ORDER");
            Intrinsics.checkNotNullExpressionValue(url, "getInstance().getString(\u2026FIG_KEY_SERVER_URL_ORDER)");
            HttpURLConnection connection = IntentUtils.openConnection(10000, 10000, url);
            IntentUtils.writeParams(connection, IntentUtils.toParams(new Pair[]{new Pair("app_instance_id", appInstanceId), new Pair("idnt", identifier), new Pair("platform", "android")}));
            ValuePair reply = IntentUtils.readResponse(connection);
            int statusCode = ((Number) reply.first).intValue();
            String orderId = (String) reply.second;
            if (statusCode == 200) {
                // A null orderId makes OrderSuccess throw; that is caught below and ends as
                // ResultUnit.
                response = new OrderSuccess(orderId);
            } else {
                response = outcome;
            }
        }
        catch (Throwable throwable) {
            // Wrapped as a failure value so the check below can tell it from a normal response and
            // log its message.
            response = ResultKt.createFailure(throwable);
        }
        Throwable throwable = Result.exceptionOrNull(response);
        if (throwable == null) {
            outcome = response;
        } else {
            Log.d("_http", "unknown error: " + throwable.getMessage());
        }
        return outcome;
    }

    public FetchOrderCoroutine(String appInstanceId, String identifier, Continuation continuation) {
        super(2, continuation);
        this.appInstanceId = appInstanceId;
        this.identifier = identifier;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        FetchOrderCoroutine coroutine = new FetchOrderCoroutine(this.appInstanceId, this.identifier, continuation);
        coroutine.scope = scope;
        return coroutine;
    }
}
