/*
 * Creates a new SplitInstallManager on each get call from four injected providers: a context, a
 * file, a split config and an executor. The executor provider is not resolved here. It is wrapped
 * as a handle and passed on.
 */
package splitinstall.session;

import splitcore.ContextProvider;
import splitcore.SplitConfig;

import providers.Provider;
import providers.ProviderHandle;
import providers.ProviderHandles;

import android.content.Context;

import java.io.File;

public final class SplitInstallManagerProvider implements Provider {

    private final Provider configProvider;
    private final Provider fileProvider;
    private final Provider configProvider2;
    private final Provider executorProvider;

    public SplitInstallManagerProvider(Provider configProvider, Provider fileProvider, Provider configProvider2, Provider executorProvider) {
        this.configProvider = configProvider;
        this.fileProvider = fileProvider;
        this.configProvider2 = configProvider2;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        Provider configProvider = this.configProvider;

        // The first provider must also implement ContextProvider, because the context comes from
        // that interface rather than from get. Any other provider type fails the cast.
        Context context = ((ContextProvider)configProvider).getContext();

        Provider fileProvider = this.fileProvider;

        File file = (File) fileProvider.get();
        fileProvider = this.configProvider2;

        SplitConfig configProvider2 = (SplitConfig) fileProvider.get();
        fileProvider = this.executorProvider;

        ProviderHandle executorProvider = ProviderHandles.wrap(fileProvider);

        SplitInstallManager splitInstallManager = new SplitInstallManager(context, file, configProvider2, executorProvider);

        return splitInstallManager;
    }
}
