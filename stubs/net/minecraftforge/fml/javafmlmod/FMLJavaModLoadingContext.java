// Stand-in for Forge's FMLJavaModLoadingContext and mod event bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;
import java.util.function.*;

public class FMLJavaModLoadingContext {
    public static final List<Consumer> LISTENERS = new ArrayList<>();

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }
    public FMLJavaModLoadingContext getModEventBus() { return this; }
    /**
     * Unlike Forge's bus, events are not filtered by type.
     */
    public <T> void addListener(Consumer<T> listener) { LISTENERS.add(listener); }
}
