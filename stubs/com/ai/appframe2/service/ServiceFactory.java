/*
 * Stand-in for appframe2's ServiceFactory, which cannot be had here. It reads the service
 * configuration file appframe-services.properties on the class path (key: service name, value:
 * implementation class name) and creates the implementation through its no-arg constructor.
 */
package com.ai.appframe2.service;

import java.io.InputStream;
import java.util.Properties;

public class ServiceFactory {

    public static final String SERVICE_PROPERTIES = "appframe-services.properties";

    public static Object getService(String name) throws Exception {
        Properties properties = new Properties();
        try (InputStream is = ServiceFactory.class.getClassLoader().getResourceAsStream(SERVICE_PROPERTIES)) {
            if (is == null) {
                throw new IllegalStateException(SERVICE_PROPERTIES + " is not on the class path");
            }
            properties.load(is);
        }
        String className = properties.getProperty(name);
        if (className == null) {
            throw new IllegalStateException("no service configured for " + name + " in " + SERVICE_PROPERTIES);
        }
        return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
    }
}
