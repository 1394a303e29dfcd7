package org.bukkit.plugin;

/** Stand-in for the Bukkit API: a service registered with the server, such as an economy. */
public class RegisteredServiceProvider<T> {
    /**
     * Holds only the provider, with no priority.
     */
    private final T provider;

    public RegisteredServiceProvider(T provider) { this.provider = provider; }

    public T getProvider() { return provider; }
}
