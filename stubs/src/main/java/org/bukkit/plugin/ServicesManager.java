package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Bukkit API: the services registered with the server, one provider a service. */
public class ServicesManager {
    private final Map<Class<?>, Object> providers = new HashMap<>();

    /**
     * A later register replaces the earlier provider; there is no plugin or priority.
     */
    public <T> void register(Class<T> service, T provider) { providers.put(service, provider); }

    /** The registered provider, or null when none is. */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = service.cast(providers.get(service));
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }
}
