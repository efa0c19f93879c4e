/*
 * Holds one lazily created ZoomState shared by the mod's hooks. ensureInitialized loads
 * ZoomifyConfig first and then builds the state around ZoomKeyBinding.ZOOM_KEY, so whichever
 * caller runs first creates it.
 */
package net.quabedex.zoomify;

import net.fabricmc.api.ClientModInitializer;
import net.quabedex.zoomify.config.ZoomifyConfig;
import net.quabedex.zoomify.input.ZoomKeyBinding;
import net.quabedex.zoomify.zoom.ZoomState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZoomifyClient implements ClientModInitializer {
	public static final String MOD_ID = "zoomify";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Null until ensureInitialized runs, so getZoomState can return null before then.
	 */
	private static ZoomState zoomState;

	public static ZoomState getZoomState() {
		return zoomState;
	}

	/**
	 * Calls after the first do nothing, so the config is loaded only once through this path.
	 */
	public static void ensureInitialized() {
		if (zoomState == null) {
			ZoomifyConfig.load();
			zoomState = new ZoomState(ZoomKeyBinding.ZOOM_KEY);
		}
	}

	@Override
	public void onInitializeClient() {
		ensureInitialized();
		LOGGER.info("Zoomify client initialized");
	}
}
