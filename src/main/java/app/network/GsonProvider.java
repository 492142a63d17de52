package app.network;

import com.google.gson.Gson;

import uaa68.ua80a_2;

import ua80a.ua89b.uaa1c.ua89b.ua89b_2;

/**
 * Gson 提供者
 * 延迟创建共享的 Gson 实例
 */
public final class GsonProvider {
    
    /**
     * 延迟初始化的 Gson 实例
     */
    public static final ua80a_2 gsonLazy = ua89b_2.Ʞ(() -> new Gson());
}
