package app.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.talleto.wifi.heart.partner.app.MyApplication;

/**
 * Cookie 管理器提供者
 * 提供持久化的 Cookie 管理
 */
public final class CookieJarProvider {
    
    /**
     * 单例实例
     */
    public static final CookieJarProvider INSTANCE = new CookieJarProvider();

    /**
     * Cookie 持久化存储
     * 使用 SharedPreferences 存储 Cookie
     */
    public static final SharedPrefsCookiePersistor cookiePersistor =
            new SharedPrefsCookiePersistor(MyApplication.Companion.getContext());
    
    /**
     * Cookie 管理器实例
     * 内存缓存加持久化存储
     */
    public static final PersistentCookieJar cookieJar =
            new PersistentCookieJar(new SetCookieCache(), cookiePersistor);
}
