package app.di;

import app.repository.MainRepository;
import app.repository.SplashRepository;
import app.repository.datasource.RemoteDataSource;

import com.talleto.wifi.heart.partner.vm.MainViewModel;
import com.talleto.wifi.heart.partner.vm.SplashViewModel;

import java.util.List;

import ua80a.ua89b.uaa1c.ua89b.ua89b_2;

import uaa68.uab50;
import uaa68.uab51.ua9a1.ua86a;
import uaa68.uab51.uaa67.uaa0c;
import uaa68.uab51.uaa67.uaabb_2;

/**
 * 应用依赖注入模块
 */
public final class AppModules {

    /**
     * ViewModel 模块配置
     * 注册 ViewModel 定义
     */
    public static final ua89b.ua9a1.uaa67.ua817.uaa1c viewModelModule = ua89b_2.Ꞁ(false, false, moduleObj -> {
        // The module builder hands over its receiver as Object; both modules cast it to the same
        // module type before registering.
        ua89b.ua9a1.uaa67.ua817.uaa1c module = (ua89b.ua9a1.uaa67.ua817.uaa1c) moduleObj;
        uaabb_2.ꠢ(module, "$this$module");
        // 注册 SplashViewModel，依赖 SplashRepository
        final ua86a splashViewModelDefinition = (scopeObj, parametersObj) -> {
            // Definitions get scope and parameters untyped; no definition in this file reads the
            // parameters.
            ua89b.ua9a1.uaa67.ua90f.uaa1c scope = (ua89b.ua9a1.uaa67.ua90f.uaa1c) scopeObj;
            ua89b.ua9a1.uaa67.uaa8b.uaa1c parameters = (ua89b.ua9a1.uaa67.uaa8b.uaa1c) parametersObj;
            uaabb_2.ꠢ(scope, "$this$viewModel");
            uaabb_2.ꠢ(parameters, "it");
            // SplashRepository is registered only in repositoryModule, so this module resolves
            // only when both modules are loaded together, as appModules does.
            return new SplashViewModel((SplashRepository) scope.ꦡ(uaa0c.ꨜ(SplashRepository.class), null, null));
        };
        // One Factory value is shared by both ViewModel beans.
        ua89b.ua9a1.uaa67.uaa68.ua9a1 kind = ua89b.ua9a1.uaa67.uaa68.ua9a1.Factory;
        // The bean is keyed by the ViewModel class, with both leading arguments passed as null.
        ua89b.ua9a1.uaa67.uaa68.uaa1c splashViewModelBean = new ua89b.ua9a1.uaa67.uaa68.uaa1c(null, null, uaa0c.ꨜ(SplashViewModel.class));
                splashViewModelBean.ꦡ(splashViewModelDefinition);
                splashViewModelBean.ꩧ(kind);
        // ViewModel beans pass a third argument 1 and are then given to ua89b_2.ꠇ, while the
        // repository beans do neither, so copy this pair when adding a ViewModel.
        module.ꨜ(splashViewModelBean, new ua89b.ua9a1.uaa67.uaa68.uaa67(false, false, 1));
        ua89b_2.ꠇ(splashViewModelBean);

        // 注册 MainViewModel，依赖 MainRepository
        final ua86a mainViewModelDefinition = (scopeObj, parametersObj) -> {
            ua89b.ua9a1.uaa67.ua90f.uaa1c scope = (ua89b.ua9a1.uaa67.ua90f.uaa1c) scopeObj;
            ua89b.ua9a1.uaa67.uaa8b.uaa1c parameters = (ua89b.ua9a1.uaa67.uaa8b.uaa1c) parametersObj;
            uaabb_2.ꠢ(scope, "$this$viewModel");
            uaabb_2.ꠢ(parameters, "it");
            return new MainViewModel((MainRepository) scope.ꦡ(uaa0c.ꨜ(MainRepository.class), null, null));
        };
        ua89b.ua9a1.uaa67.uaa68.uaa1c mainViewModelBean = new ua89b.ua9a1.uaa67.uaa68.uaa1c(null, null, uaa0c.ꨜ(MainViewModel.class));
                mainViewModelBean.ꦡ(mainViewModelDefinition);
                mainViewModelBean.ꩧ(kind);
        module.ꨜ(mainViewModelBean, new ua89b.ua9a1.uaa67.uaa68.uaa67(false, false, 1));
        ua89b_2.ꠇ(mainViewModelBean);
        return uab50.ꨜ;
    }, 3);
    
    /**
     * Repository 模块配置
     * 注册数据源与 Repository 单例
     */
    public static final ua89b.ua9a1.uaa67.ua817.uaa1c repositoryModule = ua89b_2.Ꞁ(false, false, moduleObj -> {
        ua89b.ua9a1.uaa67.ua817.uaa1c module = (ua89b.ua9a1.uaa67.ua817.uaa1c) moduleObj;
        uaabb_2.ꠢ(module, "$this$module");
        // One Single value is shared by all three beans in this module.
        final ua89b.ua9a1.uaa67.uaa68.ua9a1 kind = ua89b.ua9a1.uaa67.uaa68.ua9a1.Single;
        // 注册 RemoteDataSource 单例
        final ua86a remoteDataSourceDefinition = (scopeObj, parametersObj) -> {
            ua89b.ua9a1.uaa67.ua90f.uaa1c scope = (ua89b.ua9a1.uaa67.ua90f.uaa1c) scopeObj;
            ua89b.ua9a1.uaa67.uaa8b.uaa1c parameters = (ua89b.ua9a1.uaa67.uaa8b.uaa1c) parametersObj;
            uaabb_2.ꠢ(scope, "$this$single");
            uaabb_2.ꠢ(parameters, "it");
            return new RemoteDataSource();
        };
        ua89b.ua9a1.uaa67.uaa68.uaa1c remoteDataSourceBean = new ua89b.ua9a1.uaa67.uaa68.uaa1c(null, null, uaa0c.ꨜ(RemoteDataSource.class));
                remoteDataSourceBean.ꦡ(remoteDataSourceDefinition);
                remoteDataSourceBean.ꩧ(kind);
        module.ꨜ(remoteDataSourceBean, new ua89b.ua9a1.uaa67.uaa68.uaa67(false, false));

        // 注册 SplashRepository 单例，依赖 RemoteDataSource
        final ua86a splashRepositoryDefinition = (scopeObj, parametersObj) -> {
            ua89b.ua9a1.uaa67.ua90f.uaa1c scope = (ua89b.ua9a1.uaa67.ua90f.uaa1c) scopeObj;
            ua89b.ua9a1.uaa67.uaa8b.uaa1c parameters = (ua89b.ua9a1.uaa67.uaa8b.uaa1c) parametersObj;
            uaabb_2.ꠢ(scope, "$this$single");
            uaabb_2.ꠢ(parameters, "it");
            // Both repositories look up RemoteDataSource from the scope when their lambda runs,
            // not while this module is being built.
            return new SplashRepository((RemoteDataSource) scope.ꦡ(uaa0c.ꨜ(RemoteDataSource.class), null, null));
        };
        ua89b.ua9a1.uaa67.uaa68.uaa1c splashRepositoryBean = new ua89b.ua9a1.uaa67.uaa68.uaa1c(null, null, uaa0c.ꨜ(SplashRepository.class));
        splashRepositoryBean.ꦡ(splashRepositoryDefinition);
        splashRepositoryBean.ꩧ(kind);
        module.ꨜ(splashRepositoryBean, new ua89b.ua9a1.uaa67.uaa68.uaa67(false, false));

        // 注册 MainRepository 单例，依赖 RemoteDataSource
        final ua86a mainRepositoryDefinition = (scopeObj, parametersObj) -> {
            ua89b.ua9a1.uaa67.ua90f.uaa1c scope = (ua89b.ua9a1.uaa67.ua90f.uaa1c) scopeObj;
            ua89b.ua9a1.uaa67.uaa8b.uaa1c parameters = (ua89b.ua9a1.uaa67.uaa8b.uaa1c) parametersObj;
            uaabb_2.ꠢ(scope, "$this$single");
            uaabb_2.ꠢ(parameters, "it");
            return new MainRepository((RemoteDataSource) scope.ꦡ(uaa0c.ꨜ(RemoteDataSource.class), null, null));
        };
        ua89b.ua9a1.uaa67.uaa68.uaa1c mainRepositoryBean = new ua89b.ua9a1.uaa67.uaa68.uaa1c(null, null, uaa0c.ꨜ(MainRepository.class));
        mainRepositoryBean.ꦡ(mainRepositoryDefinition);
        mainRepositoryBean.ꩧ(kind);
        module.ꨜ(mainRepositoryBean, new ua89b.ua9a1.uaa67.uaa68.uaa67(false, false));
        return uab50.ꨜ;
    }, 3);
 
    /**
     * 所有应用模块列表
     * 包含所有需要注册的依赖注入模块
     */
    public static final List<ua89b.ua9a1.uaa67.ua817.uaa1c> appModules =
            uaa68.ua86a.ua98e_2.ꭐ(new ua89b.ua9a1.uaa67.ua817.uaa1c[]{viewModelModule, repositoryModule});
 
}
