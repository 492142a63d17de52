/*
 * Holds the suspended state of RemoteDataSource.getUpdateStatus, keeping label and result so that
 * invokeSuspend can resume the call.
 */
package app.repository.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * RemoteDataSource.getUpdateStatus 挂起函数的 Continuation 类
 */
@DebugMetadata(c = "com.talleto.wifi.heart.partner.repository.datasource.RemoteDataSource", f = "RemoteDataSource.kt", l = 75, m = "updateStatu")
public final class UpdateStatuContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RemoteDataSource remoteDataSource;

    public UpdateStatuContinuation(RemoteDataSource remoteDataSource, Continuation<? super UpdateStatuContinuation> completion) {
        super((Continuation) completion);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which Kotlin's suspend convention uses to mark a resumed
        // call, then re-enters getUpdateStatus with null, since the original argument is not
        // stored here.
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.getUpdateStatus(null, (Continuation) this);
    }
}
