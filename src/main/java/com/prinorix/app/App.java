package com.prinorix.app;

import android.app.Application;

import app.core.config.locator.ServiceLocator;

/** The application: it holds the services that the screens share. */
public class App extends Application {
    public static App instance;

    public ServiceLocator services;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        services = new ServiceLocator(this);
    }
}
