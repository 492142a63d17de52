package app.network;

import com.google.gson.Gson;

import kotlin.Lazy;

import kotlin.LazyKt;

/**
 * Gson 提供者
 * 延迟创建共享的 Gson 实例
 */
public final class GsonProvider {
    
    /**
     * 延迟初始化的 Gson 实例
     */
    public static final Lazy<Gson> gsonLazy = LazyKt.lazy(() -> new Gson());
}
