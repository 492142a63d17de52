/*
 * Builds the Koin dependency graph as two modules: viewModelModule declares SplashViewModel and
 * MainViewModel as factories, and repositoryModule declares RemoteDataSource, SplashRepository and
 * MainRepository as singletons. Each definition is a lambda that Koin runs when its type is
 * requested, pulling its constructor argument from the scope with scope.get. A ViewModel resolves
 * its repository this way, and each repository resolves the one shared RemoteDataSource. The
 * ViewModel definitions depend on types that only repositoryModule declares, so both modules have
 * to be loaded together, which is what the appModules list is for.
 */
package app.di;

import app.repository.MainRepository;
import app.repository.SplashRepository;
import app.repository.datasource.RemoteDataSource;

import com.talleto.wifi.heart.partner.vm.MainViewModel;
import com.talleto.wifi.heart.partner.vm.SplashViewModel;

import java.util.List;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.dsl.ModuleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * 应用依赖注入模块
 */
public final class AppModules {

    /**
     * ViewModel 模块配置
     * 注册 ViewModel 定义
     */
    public static final org.koin.core.module.Module viewModelModule = ModuleKt.module(false, false, moduleObj -> {
        // The module builder hands over the Module as an untyped argument, so it is cast and
        // null-checked before any definition is declared on it.
        org.koin.core.module.Module module = (org.koin.core.module.Module) moduleObj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // 注册 SplashViewModel，依赖 SplashRepository
        final Function2 splashViewModelDefinition = (scopeObj, parametersObj) -> {
            org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObj;
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObj;
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // Looks up SplashRepository by class alone, with no qualifier and no parameters, so
            // the lookup only succeeds when repositoryModule is loaded in the same container.
            return new SplashViewModel((SplashRepository) scope.get(Reflection.getOrCreateKotlinClass(SplashRepository.class), null, null));
        };
        // A Factory kind builds a new ViewModel on every request. The same kind value is reused
        // for MainViewModel below.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        // The null qualifier keys this definition by its class only, which matches the unqualified
        // scope.get calls made against it.
        org.koin.core.definition.BeanDefinition splashViewModelBean = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SplashViewModel.class));
                // The definition lambda and the kind must both be set on the bean before
                // declareDefinition registers it.
                splashViewModelBean.setDefinition(splashViewModelDefinition);
                splashViewModelBean.setKind(kind);
        // ViewModel beans are then given to ModuleExtKt.setIsViewModel, while the repository
        // beans are not, so copy this pair when adding a ViewModel.
        module.declareDefinition(splashViewModelBean, new org.koin.core.definition.Options(false, false));
        ModuleExtKt.setIsViewModel(splashViewModelBean);

        // 注册 MainViewModel，依赖 MainRepository
        final Function2 mainViewModelDefinition = (scopeObj, parametersObj) -> {
            org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObj;
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObj;
            Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // Each new MainViewModel receives the same MainRepository instance, because that
            // repository is declared as a single.
            return new MainViewModel((MainRepository) scope.get(Reflection.getOrCreateKotlinClass(MainRepository.class), null, null));
        };
        org.koin.core.definition.BeanDefinition mainViewModelBean = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
                mainViewModelBean.setDefinition(mainViewModelDefinition);
                mainViewModelBean.setKind(kind);
        module.declareDefinition(mainViewModelBean, new org.koin.core.definition.Options(false, false));
        ModuleExtKt.setIsViewModel(mainViewModelBean);
        // The builder lambda has a Kotlin Unit return type, so it returns Unit.INSTANCE rather
        // than null.
        return Unit.INSTANCE;
    });
    
    /**
     * Repository 模块配置
     * 注册数据源与 Repository 单例
     */
    public static final org.koin.core.module.Module repositoryModule = ModuleKt.module(false, false, moduleObj -> {
        org.koin.core.module.Module module = (org.koin.core.module.Module) moduleObj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // One Single kind is shared by all three definitions in this module, so each type gets one
        // instance per Koin container, built on its first request.
        final org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Single;
        // 注册 RemoteDataSource 单例
        final Function2 remoteDataSourceDefinition = (scopeObj, parametersObj) -> {
            org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObj;
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObj;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // RemoteDataSource has no dependencies and ignores the definition parameters.
            return new RemoteDataSource();
        };
        org.koin.core.definition.BeanDefinition remoteDataSourceBean = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(RemoteDataSource.class));
                remoteDataSourceBean.setDefinition(remoteDataSourceDefinition);
                remoteDataSourceBean.setKind(kind);
        // With both Options flags false, this single is not created eagerly at startup and does
        // not override an existing definition for the same class.
        module.declareDefinition(remoteDataSourceBean, new org.koin.core.definition.Options(false, false));

        // 注册 SplashRepository 单例，依赖 RemoteDataSource
        final Function2 splashRepositoryDefinition = (scopeObj, parametersObj) -> {
            org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObj;
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObj;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // The lookup runs when SplashRepository is first requested, not when it is declared,
            // so it does not matter that RemoteDataSource is declared earlier in this module.
            return new SplashRepository((RemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null));
        };
        org.koin.core.definition.BeanDefinition splashRepositoryBean = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SplashRepository.class));
        splashRepositoryBean.setDefinition(splashRepositoryDefinition);
        splashRepositoryBean.setKind(kind);
        module.declareDefinition(splashRepositoryBean, new org.koin.core.definition.Options(false, false));

        // 注册 MainRepository 单例，依赖 RemoteDataSource
        final Function2 mainRepositoryDefinition = (scopeObj, parametersObj) -> {
            org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeObj;
            org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObj;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            // MainRepository resolves the same RemoteDataSource singleton as SplashRepository, so
            // both repositories share one data source instance.
            return new MainRepository((RemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null));
        };
        org.koin.core.definition.BeanDefinition mainRepositoryBean = new org.koin.core.definition.BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MainRepository.class));
        mainRepositoryBean.setDefinition(mainRepositoryDefinition);
        mainRepositoryBean.setKind(kind);
        module.declareDefinition(mainRepositoryBean, new org.koin.core.definition.Options(false, false));
        return Unit.INSTANCE;
    });
 
    /**
     * 所有应用模块列表
     * 包含所有需要注册的依赖注入模块
     */
    public static final List<org.koin.core.module.Module> appModules =
            kotlin.collections.CollectionsKt.listOf(new org.koin.core.module.Module[]{viewModelModule, repositoryModule});
 
}
