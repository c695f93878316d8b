package com.prinorix.app;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.config.locator.ServiceLocator;
import app.core.session.UserSession;
import app.navigation.LinkOpener;

/** The application: it holds the services that the screens share. */
public class App extends Application {
    public static App instance;
    public static App INSTANCE;

    /** The services, under each name the screens read them by (one object). */
    public ServiceLocator services;
    public final app.core.config.AppLifecycle lifecycle = new app.core.config.AppLifecycle();
    public ServiceLocator appContext;
    public ServiceLocator component;
    public ServiceLocator components;
    public ServiceLocator context;
    public ServiceLocator dataManager;
    public ServiceLocator themeManager;
    /** The analytics, as the offering screen asks for them. */
    public final java8.util.function.Supplier<app.core.analytics.AnalyticsTracker> analyticsProvider = () -> services.analytics();
    /** Set once the start has loaded the config, style and sections. */
    public final AtomicBoolean initialized = new AtomicBoolean();
    /** True until the main screen's first start in this process. */
    public boolean isColdStart = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        services = new ServiceLocator(this);
        appContext = services;
        component = services;
        components = services;
        context = services;
        dataManager = services;
        themeManager = services;
    }

    /** The signed-in user's id, or null. */
    public String getUserToken() {
        return UserSession.getUid();
    }

    public String getAccountId() {
        return getUserToken();
    }

    /** Reads the signed-in user again from the service. */
    public void refreshUser() {
        UserSession.current.load(this, user -> { });
    }

    /** A paid user without an account is asked to make one. */
    public void createAccount() {
        LinkOpener.open("loginregister");
    }
}
