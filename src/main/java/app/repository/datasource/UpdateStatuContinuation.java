package app.repository.datasource;

import uaa68.ua7a5.ua80a_2;
import uaa68.ua7a5.uaab6.uaa1c.ua98e_2;
import uaa68.ua7a5.uaab6.uaa1c.uaa67;

/**
 * RemoteDataSource.getUpdateStatus 挂起函数的 Continuation 类
 */
@ua98e_2(c = "com.talleto.wifi.heart.partner.repository.datasource.RemoteDataSource", f = "RemoteDataSource.kt", l = 75, m = "updateStatu")
public final class UpdateStatuContinuation extends uaa67 {
    public int label;
    public Object result;
    public final RemoteDataSource remoteDataSource;

    public UpdateStatuContinuation(RemoteDataSource remoteDataSource, ua80a_2<? super UpdateStatuContinuation> ua80a_2Var) {
        super((ua80a_2) ua80a_2Var);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering getUpdateStatus, passing this object as
        // the continuation; the low bits are left unchanged.
        this.label |= Integer.MIN_VALUE;
        return RemoteDataSource.getUpdateStatus(this.remoteDataSource, null, (ua80a_2) this);
    }
}
