package com.galtenia;

import java.util.List;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(GalteNia.MODID)
public class GalteNia {
    public static final String MODID = "galtenia";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * The values are logged once, when the config loads; the mixins read each value again on every call,
     * so these lines may not match later behaviour.
     */
    public GalteNia() {
        // Register config
        GalteNiaConfig.register();

        LOGGER.info("GalteNia initialized");
        FMLJavaModLoadingContext.get().getModEventBus().addListener((ModConfigEvent.Loading event) -> {
            LOGGER.info("  Trigger checks disabled: {}", GalteNiaConfig.disableTriggers.get());
            LOGGER.info("  Prevent loading: {}", GalteNiaConfig.preventLoading.get());
            LOGGER.info("  Hide GUI: {}", GalteNiaConfig.hideGui.get());

            List<? extends String> allowed = GalteNiaConfig.allowedNamespaces.get();
            // An empty list means no namespace is exempted from preventLoading, so no namespace line
            // is logged.
            if (!allowed.isEmpty()) {
                LOGGER.info("  Allowed namespaces: {}", String.join(", ", allowed));
            }
        });
    }
}
