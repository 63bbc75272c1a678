/*
 * Root singleton component that combines the app, activity, network and service modules. It is
 * built by handing it the Application and is then used to inject App.
 */
package com.alvanix.free.injection;

import android.app.Application;

import com.alvanix.free.App;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        ActivityBuilder.class,
        NetworkModule.class,
        ServiceBuilder.class
})
public interface AppComponent {
    void inject(App app);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
