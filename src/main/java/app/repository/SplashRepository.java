package app.repository;

import app.repository.datasource.RemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * 闪屏页面数据仓库
 */
public final class SplashRepository {

    /**
     * 构造函数
     * @param splashRemoteDataSource 远程数据源
     */
    public SplashRepository(RemoteDataSource splashRemoteDataSource) {
        // 参数验证
        Intrinsics.checkNotNullParameter(splashRemoteDataSource, "splashRemoteDataSource");
    }
}
