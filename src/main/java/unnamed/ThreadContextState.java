/*
 * Static holder that, when the class loads, reads logging configuration and picks the process-wide
 * ThreadContextMap. It records inheritability and map settings on other classes and decides
 * whether the context stack and map are enabled. It then chooses a map in order: a no-op map when
 * the map is disabled, a class named by log4j2.threadContextMap, a class from a registered
 * provider whose factory matches LogManagerState.factory, and otherwise a built-in map.
 * readOnlyContextMap is set from that same chosen map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.spi.ReadOnlyThreadContextMap;
import org.apache.logging.log4j.spi.ThreadContextMap;

public abstract class ThreadContextState {
    public static final Map emptyContextData = Collections.EMPTY_MAP;
    public static final ReadOnlyThreadContextMap readOnlyContextMap;
    public static ThreadContextMap contextMap;
    public static final boolean stackEnabled;

    static {
        new ThreadContextBootstrap(null);
        StatusLog statusLogger = ThreadContextMapConfig.logger;
        PropertySource configurator = PropertySource.INSTANCE;
        configurator.getInt(16, "log4j2.ThreadContext.initial.capacity");
        SortedContextMap.inheritable = configurator.getBoolean("isThreadContextMapInheritable", false);
        configurator.getInt(16, "log4j2.ThreadContext.initial.capacity");
        ThreadLocalContextMap.inheritable = configurator.getBoolean("isThreadContextMapInheritable", false);
        BasicContextMap.init();
        ThreadContextMapConfig.mapClassName = configurator.getString("log4j2.threadContextMap");
        ThreadContextMapConfig.garbageFree = configurator.getBoolean("log4j2.garbagefree.threadContextMap", false);
        contextMap = null;
        boolean disableThreadContext = configurator.getBoolean("disableThreadContext", false);
        // disableThreadContext turns off both the stack and the map, while
        // disableThreadContextStack true on its own disables only the stack.
        stackEnabled = !configurator.getBoolean("disableThreadContextStack", false) && !disableThreadContext;
        int mapEnabled = !configurator.getBoolean("disableThreadContextMap", false) && !disableThreadContext ? 1 : 0;
        new ContextStack(stackEnabled);
        ThreadContextMap map;
        // When the map is disabled, no configured or provider class is loaded.
        if (mapEnabled == 0) {
            map = new NoOpContextMap();
            contextMap = map;
        } else {
            HashSet registeredProviders = ProviderRegistry.providers;
            ClassLoader loader = ClassLoaderHelper.getClassLoader();
            map = null;
            String mapClassName = ThreadContextMapConfig.mapClassName;
            if (mapClassName != null) {
                try {
                    Class<ThreadContextMap> mapInterface = ThreadContextMap.class;
                    Class mapClass = loader.loadClass(mapClassName);
                    // A loaded class that does not implement ThreadContextMap is passed over
                    // without logging, leaving map null so the provider search runs.
                    if (mapInterface.isAssignableFrom(mapClass)) {
                        map = (ThreadContextMap) mapClass.newInstance();
                    }
                } catch (ClassNotFoundException e) {
                    // A missing class and a failure to instantiate are logged with different
                    // messages; either way map stays null.
                    ThreadContextMapConfig.logger.error("Unable to locate configured ThreadContextMap {}", mapClassName);
                } catch (Exception e) {
                    ThreadContextMapConfig.logger.error("Unable to create configured ThreadContextMap {}", mapClassName, e);
                }
            }
            if (map == null) {
                ProviderRegistry.load();
                HashSet pluginSet = ProviderRegistry.providers;
                // With no registered providers, or with no LogManagerState.factory, the search is
                // skipped and the fallback below applies.
                if (!pluginSet.isEmpty()) {
                    if (LogManagerState.factory != null) {
                        String name = LogManagerState.factory.getClass().getName();
                        ProviderRegistry.load();
                        Iterator it = pluginSet.iterator();
                        while (it.hasNext()) {
                            PropertyItem plugin = (PropertyItem) it.next();
                            // Only providers whose factoryClassName equals the active factory's
                            // class name are considered.
                            if (name.equals(plugin.factoryClassName)) {
                                String pluginClassName = plugin.mapClassName;
                                Class pluginClass;
                                if (pluginClassName != null) {
                                    // A provider that names no map class, or whose loader
                                    // reference yields null, is skipped.
                                    ClassLoader pluginLoader = (ClassLoader) plugin.loaderRef.get();
                                    if (pluginLoader != null) {
                                        try {
                                            Class<ThreadContextMap> pluginMapInterface = ThreadContextMap.class;
                                            Class loadedPluginClass = pluginLoader.loadClass(pluginClassName);
                                            if (pluginMapInterface.isAssignableFrom(loadedPluginClass)) {
                                                pluginClass = loadedPluginClass.asSubclass(ThreadContextMap.class);
                                            } else {
                                                pluginClass = null;
                                            }
                                        } catch (Exception e) {
                                            PropertyItem.logger.error("Unable to create class {} specified in {}", pluginClassName, plugin.source.toString(), e);
                                            pluginClass = null;
                                        }
                                    } else {
                                        pluginClass = null;
                                    }
                                } else {
                                    pluginClass = null;
                                }
                                if (pluginClass != null) {
                                    try {
                                        map = (ThreadContextMap) pluginClass.newInstance();
                                        // The first provider class that instantiates successfully
                                        // ends the search.
                                        break;
                                    } catch (Exception e) {
                                        StatusLog configLogger = ThreadContextMapConfig.logger;
                                        String configuredClass = plugin.mapClassName;
                                        configLogger.error("Unable to locate or load configured ThreadContextMap {}", configuredClass, e);
                                        // A failed instantiation sets the fallback map but does
                                        // not leave the loop, so a later matching provider can
                                        // still replace it.
                                        map = RuntimeFlags.threadLocalsEnabled ? (ThreadContextMapConfig.garbageFree ? new ThreadLocalContextMap() : new SortedContextMap()) : new BasicContextMap(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Fall back to a built-in map implementation
            if (map == null) {
                // threadLocalsEnabled with garbageFree gives ThreadLocalContextMap,
                // threadLocalsEnabled alone gives SortedContextMap, and otherwise
                // BasicContextMap(true) is used.
                map = RuntimeFlags.threadLocalsEnabled ? (ThreadContextMapConfig.garbageFree ? new ThreadLocalContextMap() : new SortedContextMap()) : new BasicContextMap(true);
            }
            contextMap = map;
        }
        // The no-op and fallback maps go through the same check, so readOnlyContextMap is null
        // whenever the chosen map lacks that interface.
        if (map instanceof ReadOnlyThreadContextMap) {
            readOnlyContextMap = (ReadOnlyThreadContextMap) map;
        } else {
            readOnlyContextMap = null;
        }
    }
}
